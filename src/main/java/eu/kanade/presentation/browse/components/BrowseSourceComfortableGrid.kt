package eu.kanade.presentation.browse.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.plus
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.library.components.AnimeGridItem
import eu.kanade.presentation.library.components.ItemAlpha
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.Badge
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A source's listing as a grid of covers with the titles under them. [footer] items span the whole
 * width after the anime; [onItemShown] is told the index of the last anime once it is composed, so
 * that the next page can load; anime whose id is in [libraryIds] are marked as in the library.
 */
@Composable
fun BrowseSourceComfortableGrid(
    animeList: List<Anime>,
    columns: GridCells,
    contentPadding: PaddingValues,
    onAnimeClick: (Anime) -> Unit,
    onAnimeLongClick: (Anime) -> Unit,
    footer: List<@Composable () -> Unit>,
    libraryIds: Set<Long>,
    onItemShown: (Int) -> Unit,
) {
    LazyVerticalGrid(
        columns = columns,
        contentPadding = contentPadding + PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(count = animeList.size, key = AnimeKeyFunction(animeList, 0).let { keys -> { index: Int -> keys.invoke(index)!! } }) { index ->
            val anime = animeList[index]
            if (index == animeList.lastIndex) LaunchedEffect(animeList.size) { onItemShown(index) }
            BrowseSourceComfortableGridItem(
                anime = anime,
                inLibrary = anime.favorite || anime.id in libraryIds,
                onClick = { onAnimeClick(anime) },
                onLongClick = { onAnimeLongClick(anime) },
            )
        }
        footer.forEach { item -> item(span = { GridItemSpan(maxLineSpan) }) { item() } }
    }
}

/** One anime of the comfortable grid; [inLibrary] dims its cover and badges it. */
@Composable
fun BrowseSourceComfortableGridItem(
    anime: Anime,
    inLibrary: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    AnimeGridItem(
        selected = false,
        title = anime.title,
        onClick = { if (enabled) onClick() },
        onLongClick = { if (enabled) onLongClick() },
        cover = AnimeCover(anime.id, anime.source, anime.thumbnailUrl),
        coverAlpha = if (inLibrary) ItemAlpha else 1f,
        coverBadgeStart = { if (inLibrary) Badge(stringResource(MR.strings.in_library)) },
    )
}
