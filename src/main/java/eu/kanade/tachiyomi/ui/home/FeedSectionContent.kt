/*
 * Renders one feed section as a titled horizontal row of anime. Kind 0 lays out a bold single-line
 * title above a LazyRow whose items come from FeedListLambda in kind 1. That mode expects Anime
 * elements and drops repeated ids. Any other kind hands the same title, feeds and onClick to
 * FeedSection.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tachiyomi.domain.anime.model.Anime

class FeedSectionContent(
    val title: String,
    val feeds: List<*>,
    val onClick: (Anime) -> Unit,
    val kind: Int = 0,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(vertical = 12.dp),
                ) {
                    // A long title is cut to one line with an ellipsis instead of growing the
                    // section's height.
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The 16.dp side padding matches the title's, so the first card lines up with
                    // the title text.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Kind 1 casts each element to Anime, so a list holding anything else
                        // throws here.
                        FeedListLambda(1, feeds, onClick).invoke(this)
                    }
                }
            }
            else -> FeedSection(title = title, feeds = feeds, onClick = onClick)
        }
    }
}
