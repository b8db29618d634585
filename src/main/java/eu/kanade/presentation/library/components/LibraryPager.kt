/*
 * Draws the library's category pages. LibraryPager turns the device orientation into a column
 * count and hands everything to the pager wrapper; TabsContentLambda then calls LibraryPage with
 * each page index. LibraryPage reads the page's items once and shows the empty screen when there
 * are none. Otherwise it picks a list or a grid from the page's display mode, and all three item
 * kinds share the same click handlers, selection test and badge flag. LibraryPagerEmptyScreen
 * picks its message and its search action from the query and filter state.
 */
package eu.kanade.presentation.library.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.TravelExplore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.library.model.LibraryAnime
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.EmptyScreenAction

/**
 * The library's category pages: each lays out [getLibraryForPage] as [getDisplayMode] says (the
 * grids with [getColumnsForOrientation] columns, or as wide as fits), [selectedAnime] marked, with
 * the unviewed badge where [getShowUnviewedBadge]; an empty page says why, and offers
 * [onGlobalSearchClicked] while [searchQuery] is set. [contentPadding] pads the items.
 */
@Composable
fun LibraryPager(
    state: PagerState,
    contentPadding: PaddingValues,
    hasActiveFilters: Boolean,
    selectedAnime: List<LibraryAnime>,
    searchQuery: String?,
    onGlobalSearchClicked: () -> Unit,
    getDisplayMode: (Int) -> LibraryDisplayMode,
    getColumnsForOrientation: (Boolean) -> Int,
    getLibraryForPage: (Int) -> List<LibraryAnime>,
    onClickAnime: (LibraryAnime) -> Unit,
    onLongClickAnime: (LibraryAnime) -> Unit,
    getShowUnviewedBadge: (Int) -> Boolean,
) {
    // The pager (LibraryTabsLambda) over its page content (TabsContentLambda,
    // which draws LibraryPage); the columns come as the lambda's int, no columns setting state.
    LibraryTabsLambda(
        state, getLibraryForPage, searchQuery, hasActiveFilters, contentPadding, onGlobalSearchClicked,
        getDisplayMode, selectedAnime, onClickAnime, onLongClickAnime, getShowUnviewedBadge, null,
    ).invoke(getColumnsForOrientation(LocalContext.current.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE), currentComposer, 0)
}

/** One category page of [LibraryPager]: [page]'s list, or why it is empty. */
@Composable
fun LibraryPage(
    page: Int,
    contentPadding: PaddingValues,
    hasActiveFilters: Boolean,
    selectedAnime: List<LibraryAnime>,
    searchQuery: String?,
    onGlobalSearchClicked: () -> Unit,
    getDisplayMode: (Int) -> LibraryDisplayMode,
    columns: Int,
    getLibraryForPage: (Int) -> List<LibraryAnime>,
    onClickAnime: (LibraryAnime) -> Unit,
    onLongClickAnime: (LibraryAnime) -> Unit,
    getShowUnviewedBadge: (Int) -> Boolean,
) {
        // The page's items are read once per composition. An empty list shows the empty screen,
        // and the return skips building any list.
        val items = getLibraryForPage(page)
        if (items.isEmpty()) {
            LibraryPagerEmptyScreen(searchQuery, hasActiveFilters, contentPadding, onGlobalSearchClicked)
            return
        }
        val onClick = onClickAnime
        val onLongClick = onLongClickAnime
        // Selection is matched by anime id rather than object equality, so an item whose counts
        // changed still shows as selected. The check scans the whole selection for each item it
        // tests.
        val isSelected = { item: LibraryAnime -> selectedAnime.any { it.anime.id == item.anime.id } }
        // The badge flag is read once per page and shared by every item on it.
        val showUnviewed = getShowUnviewedBadge(page)
        // Items get itemSpacing on every side, and the caller's bottom inset is added to the
        // bottom. With a 56.dp bottom inset, the last row ends 56.dp plus itemSpacing above the
        // edge, clear of any bar drawn there.
        val itemPadding = PaddingValues(
            start = itemSpacing.dp,
            end = itemSpacing.dp,
            top = itemSpacing.dp,
            bottom = contentPadding.calculateBottomPadding() + itemSpacing.dp,
        )
        // List mode gets a column and every other mode gets a grid; mode is bound so the grid
        // items can tell the grid modes apart. A columns value above 0 fixes the grid's column
        // count. A value of 0 or less lets the grid fit as many cells at least 128.dp wide as the
        // width allows.
        when (val mode = getDisplayMode(page)) {
            LibraryDisplayMode.List -> LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = itemPadding) {
                // Keying by anime id keeps each row's state with its anime when the list reorders.
                // Lazy lists reject duplicate keys, so each anime may appear only once per page.
                items(items, key = { it.anime.id }) { item ->
                    AnimeListItem(
                        selected = isSelected(item),
                        title = item.anime.title,
                        cover = item.cover(),
                        onClick = { onClick(item) },
                        onLongClick = { onLongClick(item) },
                        badge = { if (showUnviewed) UnviewedBadge(item.unseenCount) },
                    )
                }
            }
            else -> LazyVerticalGrid(
                modifier = Modifier.fillMaxSize(),
                columns = columns.let { if (it > 0) GridCells.Fixed(it) else GridCells.Adaptive(128.dp) },
                contentPadding = itemPadding,
                verticalArrangement = Arrangement.spacedBy(itemSpacing.dp),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing.dp),
            ) {
                // Grid cells use the same id key as the list, so switching between grid modes
                // keeps the items identified the same way.
                items(items, key = { it.anime.id }) { item ->
                    if (mode == LibraryDisplayMode.ComfortableGrid) {
                        // The comfortable grid gets its own item, with the unviewed badge placed
                        // at the cover's start.
                        AnimeGridItem(
                            selected = isSelected(item),
                            title = item.anime.title,
                            onClick = { onClick(item) },
                            onLongClick = { onLongClick(item) },
                            cover = item.cover(),
                            coverBadgeStart = { if (showUnviewed) UnviewedBadge(item.unseenCount) },
                            )
                    } else {
                        // The compact and cover-only grids share one item. Only CompactGrid passes
                        // a title; any other mode passes null, so the cover shows no title strip.
                        CommonAnimeItem(
                            cover = item.cover(),
                            onClick = { onClick(item) },
                            onLongClick = { onLongClick(item) },
                            selected = isSelected(item),
                            title = item.anime.title.takeIf { mode == LibraryDisplayMode.CompactGrid },
                            badge = { if (showUnviewed) UnviewedBadge(item.unseenCount) },
                        )
                    }
                }
            }
        }
}

/**
 * Why a library page is empty: the category has nothing, or nothing matches [searchQuery] or the
 * filters ([hasActiveFilters]); while searching it offers [onGlobalSearchClicked].
 */
@Composable
fun LibraryPagerEmptyScreen(
    searchQuery: String?,
    hasActiveFilters: Boolean,
    contentPadding: PaddingValues,
    onGlobalSearchClicked: () -> Unit,
) {
    // Unlike the lists, the empty screen is padded by the whole contentPadding.
    EmptyScreen(
        modifier = Modifier.padding(contentPadding),
        stringRes = if (searchQuery.isNullOrEmpty() && !hasActiveFilters) {
            // Chosen only when the query is null or empty and no filter is active.
            MR.strings.information_empty_category
        } else {
            // A non-empty query or any active filter means items exist but none match.
            MR.strings.no_results_found
        },
        actions = if (!searchQuery.isNullOrEmpty()) {
            // A global search is offered only for a non-empty query, so an open but blank search
            // field offers none.
            persistentListOf(
                EmptyScreenAction(MR.strings.action_global_search, Icons.Outlined.TravelExplore, onGlobalSearchClicked),
            )
        } else {
            // Without a query there is no action button at all, even when filters are active.
            null
        },
    )
}
