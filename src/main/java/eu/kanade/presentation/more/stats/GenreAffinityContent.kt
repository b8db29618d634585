/*
 * Lays out the genre affinity section from up to the first six genres of the affinity data. It
 * draws them as a radar chart when there are at least three. With fewer than three, it lists them
 * as separate rows instead.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.more.stats.data.StatsData
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.components.material.padding

@Composable
fun genreAffinitySection(affinity: StatsData.GenreAffinity) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.padding.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // take(6) returns every entry when fewer than six exist, so the size check below sees
        // anywhere from zero to six genres.
        val sortedGenres = affinity.sortedGenres.take(6)

        // Radar chart for top genres
        if (sortedGenres.size >= 3) {
            // Each genre's score becomes a Float radar value and its name becomes the matching
            // label. Both lists keep the same index order, so each spoke lines up with its label.
            genreRadar(
                values = sortedGenres.map { it.second.toFloat() },
                labels = sortedGenres.map { it.first },
                modifier = Modifier
                    .size(240.dp)
                    .padding(Padding().large),
            )
        } else {
            // Not enough genres for a radar chart; list them instead
            for ((genre, score) in sortedGenres) {
                // Every row gets the first entry's score as its reference value. For example, with
                // scores 9 and 4, both rows are measured against 9.
                genreAffinityItem(genre, score, sortedGenres.firstOrNull()?.second ?: 1)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
