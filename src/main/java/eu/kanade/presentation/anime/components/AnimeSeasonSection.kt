package eu.kanade.presentation.anime.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import eu.kanade.presentation.anime.AnimeComposeLambda
import tachiyomi.domain.anime.model.Season

/**
 * The details screen's "Series Seasons" row: a heading with the LibraryBooks icon, then the seasons
 * side by side, the open one badged "Current"; a season is opened with [onSeasonClick]. Drawn by
 * the body of it (AnimeComposeLambda's kind 2), padded above and below.
 */
@Composable
fun AnimeSeasonSection(
    seasons: List<Season>,
    onSeasonClick: (Season) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        AnimeComposeLambda(2, seasons, onSeasonClick, true).invoke(currentComposer, 0)
    }
}
