package eu.kanade.presentation.library.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.TravelExplore
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.category.displayName
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryAnime
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.TabText
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.EmptyScreenAction

/**
 * The library's pages, one per category, with a tab per category above them when
 * [showPageTabs] and there is more than one. Each page lays out [getLibraryForPage] as
 * [getDisplayMode] says; a click opens an anime (or, in selection mode, picks it), a long click
 * picks it, or picks the range up to it.
 */
@Composable
fun LibraryContent(
    categories: List<Category>,
    searchQuery: String?,
    selection: List<LibraryAnime>,
    contentPadding: PaddingValues,
    currentPage: () -> Int,
    hasActiveFilters: Boolean,
    showPageTabs: Boolean,
    onChangeCurrentPage: (Int) -> Unit,
    onAnimeClicked: (Long) -> Unit,
    onToggleSelection: (LibraryAnime) -> Unit,
    onToggleRangeSelection: (LibraryAnime) -> Unit,
    getNumberOfAnimeForCategory: (Category) -> Int?,
    getDisplayMode: (Int) -> LibraryDisplayMode,
    onGlobalSearchClicked: () -> Unit,
    getColumnsForOrientation: (Boolean) -> Int,
    getLibraryForPage: (Int) -> List<LibraryAnime>,
    onContinueWatchingClicked: ((LibraryAnime) -> Unit)?,
    getShowUnviewedBadge: (Int) -> Boolean,
) {
    val layoutDirection = LocalLayoutDirection.current
    Column(
        modifier = Modifier.padding(
            top = contentPadding.calculateTopPadding(),
            start = contentPadding.calculateStartPadding(layoutDirection),
            end = contentPadding.calculateEndPadding(layoutDirection),
        ),
    ) {
        val initialPage = currentPage().coerceIn(0, (categories.size - 1).coerceAtLeast(0))
        val pagerState = rememberPagerState(initialPage) { categories.size }
        val scope = rememberCoroutineScope()

        if (showPageTabs && categories.size > 1) {
            PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(categories.size - 1), edgePadding = 0.dp) {
                categories.forEachIndexed { index, category ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { TabText(text = category.displayName(), badgeCount = getNumberOfAnimeForCategory(category)) },
                    )
                }
            }
        }

        LaunchedEffect(pagerState.currentPage) {
            onChangeCurrentPage(pagerState.currentPage)
        }

        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val items = getLibraryForPage(page)
            if (items.isEmpty()) {
                EmptyScreen(
                    stringRes = if (searchQuery.isNullOrEmpty() && !hasActiveFilters) {
                        MR.strings.information_empty_category
                    } else {
                        MR.strings.no_results_found
                    },
                    actions = if (!searchQuery.isNullOrEmpty()) {
                        persistentListOf(
                            EmptyScreenAction(MR.strings.action_global_search, Icons.Outlined.TravelExplore, onGlobalSearchClicked),
                        )
                    } else {
                        null
                    },
                )
                return@HorizontalPager
            }
            val onClick = { item: LibraryAnime ->
                if (selection.isNotEmpty()) onToggleSelection(item) else onAnimeClicked(item.anime.id)
            }
            val onLongClick = { item: LibraryAnime ->
                if (selection.isNotEmpty()) onToggleRangeSelection(item) else onToggleSelection(item)
            }
            val isSelected = { item: LibraryAnime -> selection.any { it.anime.id == item.anime.id } }
            val showUnviewed = getShowUnviewedBadge(page)
            val itemPadding = PaddingValues(
                start = itemSpacing.dp,
                end = itemSpacing.dp,
                top = itemSpacing.dp,
                bottom = contentPadding.calculateBottomPadding() + itemSpacing.dp,
            )
            when (val mode = getDisplayMode(page)) {
                LibraryDisplayMode.List -> LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = itemPadding) {
                    items(items, key = { it.anime.id }) { item ->
                        AnimeListItem(
                            selected = isSelected(item),
                            title = item.anime.title,
                            cover = item.cover(),
                            onClick = { onClick(item) },
                            onLongClick = { onLongClick(item) },
                            badge = { if (showUnviewed) UnviewedBadge(item.unseenCount) },
                            onActionClick = onContinueWatchingClicked?.let { { it(item) } },
                        )
                    }
                }
                else -> LazyVerticalGrid(
                    modifier = Modifier.fillMaxSize(),
                    columns = getColumnsForOrientation(false).let { if (it > 0) GridCells.Fixed(it) else GridCells.Adaptive(128.dp) },
                    contentPadding = itemPadding,
                    verticalArrangement = Arrangement.spacedBy(itemSpacing.dp),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing.dp),
                ) {
                    items(items, key = { it.anime.id }) { item ->
                        if (mode == LibraryDisplayMode.ComfortableGrid) {
                            AnimeGridItem(
                                selected = isSelected(item),
                                title = item.anime.title,
                                onClick = { onClick(item) },
                                onLongClick = { onLongClick(item) },
                                cover = item.cover(),
                                coverBadgeStart = { if (showUnviewed) UnviewedBadge(item.unseenCount) },
                                onActionClick = onContinueWatchingClicked?.let { { it(item) } },
                            )
                        } else {
                            CommonAnimeItem(
                                cover = item.cover(),
                                onClick = { onClick(item) },
                                onLongClick = { onLongClick(item) },
                                selected = isSelected(item),
                                title = item.anime.title.takeIf { mode == LibraryDisplayMode.CompactGrid },
                                onCoverClick = onContinueWatchingClicked?.let { { it(item) } },
                                badge = { if (showUnviewed) UnviewedBadge(item.unseenCount) },
                            )
                        }
                    }
                }
            }
        }
    }
}

private fun LibraryAnime.cover() = AnimeCover(anime.id, anime.source, anime.thumbnailUrl)
