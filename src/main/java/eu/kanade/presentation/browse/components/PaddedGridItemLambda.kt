package eu.kanade.presentation.browse.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import tachiyomi.domain.anime.model.Anime

/**
 * The rows of a source's listing in list mode: one [BrowseSourceListItem] per anime, marked as in
 * the library when its id is in [libraryIds] and not clickable when it is in [disabledIds];
 * [onItemShown] is told the index of the last row once it is composed. [rowsPerScreen] rows share
 * [containerHeight] pixels (at most 0: rows of the usual height).
 */
class PaddedGridItemLambda(
    private val items: List<Anime>,
    private val onClick: (Anime) -> Unit,
    private val libraryIds: Set<Long>,
    private val disabledIds: Set<Long>,
    private val onLongClick: (Anime) -> Unit,
    private val onItemShown: (Int) -> Unit,
    private val rowsPerScreen: Int,
    private val containerHeight: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(count = items.size, key = AnimeKeyFunction(items, 2).let { keys -> { index: Int -> keys.invoke(index)!! } }) { index ->
            val anime = items[index]
            if (index == items.lastIndex) LaunchedEffect(items.size) { onItemShown(index) }
            BrowseSourceListItem(
                anime = anime,
                inLibrary = anime.favorite || anime.id in libraryIds,
                enabled = anime.id !in disabledIds,
                onClick = { onClick(anime) },
                onLongClick = { onLongClick(anime) },
                rowsPerScreen = rowsPerScreen,
                screenHeight = containerHeight,
            )
        }
    }
}
