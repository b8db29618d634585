package eu.kanade.presentation.library.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import tachiyomi.domain.category.model.Category

/**
 * The library's category tabs over its pager: the page shown is the selected tab; a tab's label is
 * the category's name with its count (CategoryTabLambda); a tap calls [onTabItemClick] with its index.
 */
@Composable
fun LibraryTabs(
    categories: List<Category>,
    pagerState: PagerState,
    getNumberOfItemsForCategory: (Category) -> Int?,
    onTabItemClick: (Int) -> Unit,
) {
    PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(categories.size - 1), edgePadding = 0.dp) {
        categories.forEachIndexed { index, category ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { onTabItemClick(index) },
                text = { CategoryTabLambda(getNumberOfItemsForCategory, category).invoke(currentComposer, 0) },
            )
        }
    }
}
