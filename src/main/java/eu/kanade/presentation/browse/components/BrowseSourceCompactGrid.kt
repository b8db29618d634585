/*
 * Lays out a source's anime as a compact grid followed by full-width footer rows. Each cell is
 * keyed through AnimeKeyFunction over the list, asks for more once the last anime is composed, and
 * is marked as in the library when the anime is a favorite or its id is in libraryIds.
 * BrowseSourceCompactGridItem draws a cell and drops its clicks while not enabled.
 */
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
import eu.kanade.presentation.library.components.CommonAnimeItem
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.Badge
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A source's listing as a grid of covers with the titles over their foot; the parameters are those
 * of [BrowseSourceComfortableGrid].
 */
@Composable
fun BrowseSourceCompactGrid(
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
        // AnimeKeyFunction is given the list and 1; its result is asserted non-null with !!, so a
        // null key throws here.
        items(count = animeList.size, key = AnimeKeyFunction(animeList, 1).let { keys -> { index: Int -> keys.invoke(index)!! } }) { index ->
            val anime = animeList[index]
            // Keyed on the list's size, the effect runs once per size: when the next page
            // lengthens the list the new last item reports again, but recomposing the same last
            // item does not.
            if (index == animeList.lastIndex) LaunchedEffect(animeList.size) { onItemShown(index) }
            BrowseSourceCompactGridItem(
                anime,
                anime.favorite || anime.id in libraryIds,
                true,
                { onAnimeClick(anime) },
                { onAnimeLongClick(anime) },
            )
        }
        // maxLineSpan makes each footer fill a whole row whatever the column count.
        footer.forEach { item -> item(span = { GridItemSpan(maxLineSpan) }) { item() } }
    }
}

/** One anime of the compact grid; [inLibrary] badges it. */
@Composable
fun BrowseSourceCompactGridItem(
    anime: Anime,
    inLibrary: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    CommonAnimeItem(
        cover = AnimeCover(anime.id, anime.source, anime.thumbnailUrl),
        onClick = { if (enabled) onClick() },
        onLongClick = { if (enabled) onLongClick() },
        selected = false,
        title = anime.title,
        badge = { if (inLibrary) Badge(stringResource(MR.strings.in_library)) },
    )
}
