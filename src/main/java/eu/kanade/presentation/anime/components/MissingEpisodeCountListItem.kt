/*
 * Draws the marker for a gap in an episode list and works out the size of such a gap.
 * missingEpisodeCount counts the whole numbers strictly between two episode numbers. The list item
 * writes a count like that between two dividers.
 */
package eu.kanade.presentation.anime.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.util.secondaryItemAlpha

/** The row between two episodes whose numbers leave [count] episodes out. */
@Composable
fun MissingEpisodeCountListItem(count: Int, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Padding.dp, vertical = 8.dp)
            .secondaryItemAlpha(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both dividers have weight 1, so they share the width left after the text equally and
        // keep the text centred.
        HorizontalDivider(modifier = Modifier.weight(1f))
        Text(
            text = LocalContext.current.pluralStringResource(MR.plurals.missing_episodes, count, count),
            style = MaterialTheme.typography.labelMedium,
        )
        HorizontalDivider(modifier = Modifier.weight(1f))
    }
}

/** How many episode numbers lie between [a] and [b] (0 when either is unknown, i.e. negative). */
fun missingEpisodeCount(a: Double, b: Double): Int {
    // The order of a and b does not matter, because the next line takes their max and min.
    if (a < 0 || b < 0) return 0
    // Fractions are dropped before subtracting. For example, 3.0 and 7.5 give 7 - 3 - 1 = 3
    // missing (4, 5 and 6), while 5.0 and 5.5 give -1.
    val gap = kotlin.math.floor(maxOf(a, b)).toLong() - kotlin.math.floor(minOf(a, b)).toLong() - 1
    // Neighbouring or equal numbers give 0 or -1, and this line raises those to 0, so the result
    // is never negative.
    return gap.coerceAtLeast(0).toInt()
}
