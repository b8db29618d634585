/*
 * Lays out the library screen's body: a column padded by the top and side insets, then the
 * category tabs when they are shown, then the pages. One pager state is created here and shared by
 * all of them. The tabs read its current page and scroll it on a tap, an effect reports each page
 * change upward, and the page content is built on the same state. Item clicks are routed by
 * whether a selection exists, so the same gestures either open an anime or edit the selection. The
 * cover helper at the end builds the cover model that the page items draw.
 */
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import eu.kanade.presentation.browse.BrowseLibraryContent
import androidx.compose.runtime.currentComposer
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryAnime
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.i18n.MR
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
    // The pages have no continue-watching button (the app passes none).
    @Suppress("UNUSED_PARAMETER") onContinueWatchingClicked: ((LibraryAnime) -> Unit)?,
    getShowUnviewedBadge: (Int) -> Boolean,
) {
    // The layout direction is needed because start and end padding resolve to left or right by
    // direction; in a right-to-left layout the start inset lands on the right.
    val layoutDirection = LocalLayoutDirection.current
    // Only the top, start and end parts of contentPadding are applied to the column. The bottom is
    // not padded here, so the pages can scroll under the bottom inset.
    Column(
        modifier = Modifier.padding(
            top = contentPadding.calculateTopPadding(),
            start = contentPadding.calculateStartPadding(layoutDirection),
            end = contentPadding.calculateEndPadding(layoutDirection),
        ),
    ) {
        // Clamps the stored page into range. With 3 categories, a stored page of 5 becomes 2. With
        // no categories, coerceAtLeast(0) turns the upper bound -1 into 0, so coerceIn gets the
        // range 0..0 instead of an empty range, which would make it throw.
        val initialPage = currentPage().coerceIn(0, (categories.size - 1).coerceAtLeast(0))
        // initialPage is used only when the state is first remembered. The page count is read
        // through the lambda, so it follows later changes to the category list.
        val pagerState = rememberPagerState(initialPage) { categories.size }
        // animateScrollToPage is a suspend call, so tab taps launch it in this composition-bound
        // scope; the animation is cancelled if the content leaves composition.
        val scope = rememberCoroutineScope()

        // A single category gets no tab row, even when showPageTabs is true.
        if (showPageTabs && categories.size > 1) {
            LibraryTabs(categories, pagerState, getNumberOfAnimeForCategory) { index ->
                scope.launch { pagerState.animateScrollToPage(index) }
            }
        }

        // Keyed on the current page, the effect restarts on each page change and once on first
        // composition, so the caller always learns the page being shown, including the clamped
        // initial page.
        LaunchedEffect(pagerState.currentPage) {
            onChangeCurrentPage(pagerState.currentPage)
        }

        // The pages through the lambda of LibraryPager (bottom padding only; the
        // column above takes the rest).
        BrowseLibraryContent(
            pagerState, contentPadding, hasActiveFilters, selection, searchQuery, onGlobalSearchClicked,
            getDisplayMode, getColumnsForOrientation, getLibraryForPage,
            { item: LibraryAnime -> if (selection.isNotEmpty()) onToggleSelection(item) else onAnimeClicked(item.anime.id) },
            { item: LibraryAnime -> if (selection.isNotEmpty()) onToggleRangeSelection(item) else onToggleSelection(item) },
            getShowUnviewedBadge,
        ).invoke(currentComposer, 0)
    }
}

/**
 * Builds the cover model that the page items draw from the anime's id, source and thumbnail URL.
 */
internal fun LibraryAnime.cover() = AnimeCover(anime.id, anime.source, anime.thumbnailUrl)
