/*
 * Renders one pager page of the feed screen for the category at that page index. It looks up that
 * category's list in the state's items map by category id. No entry shows a loading screen. An
 * empty list shows a message with a button wired to onRetry. Otherwise a LazyColumn is filled by
 * FeedListLambda in kind 0. Top padding changes with the number of categories.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.i18n.sy.SYMR
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

class FeedPagerContent(
    val categories: List<FeedSavedSearchCategory>,
    val contentPadding: PaddingValues,
    val onClick: (Anime) -> Unit,
    val pagerState: State<FeedScreenModel.State>,
    val onRetry: () -> Unit,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // A page index past the end of the category list renders nothing.
        val category = categories.getOrNull(page) ?: return
        // Reading the state value during composition makes the page recompose when the state
        // changes. A missing entry is treated as still loading.
        val feedList = pagerState.value.items[category.id]

        // With several categories the tab row already covers the top inset
        val listPadding = if (categories.size > 1) {
            // Example: with a 48.dp bottom inset, the list gets 16.dp at the sides, 8.dp on top
            // and 56.dp at the bottom. The single-category branch also adds the top inset to its
            // 8.dp.
            PaddingValues(16.dp, 8.dp, 16.dp, contentPadding.calculateBottomPadding() + 8.dp)
        } else {
            PaddingValues(
                16.dp,
                contentPadding.calculateTopPadding() + 8.dp,
                16.dp,
                contentPadding.calculateBottomPadding() + 8.dp,
            )
        }
        // The loading screen follows the same rule, so it skips the top inset when the tab row is
        // shown.
        val topPadding = if (categories.size > 1) {
            0.dp
        } else {
            contentPadding.calculateTopPadding()
        }

        return when {
            feedList == null -> {
                LoadingScreen(modifier = Modifier.padding(top = topPadding))
            }
            // An empty result shows a button to manage the feed instead of a blank page.
            feedList.isEmpty() -> {
                // Bottom padding keeps the centred message and button clear of the bottom inset.
                Column(
                    modifier = Modifier.fillMaxSize().padding(bottom = contentPadding.calculateBottomPadding()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With fill set to false, the weight lets the message take at most the
                    // leftover height. The button is measured first, so it keeps its room.
                    EmptyScreen(
                        stringRes = SYMR.strings.feed_empty,
                        modifier = Modifier.weight(1f, fill = false),
                    )
                    Button(
                        onClick = onRetry,
                        modifier = Modifier.padding(top = 16.dp),
                        content = FeedEmptyButtonContent,
                    )
                }
            }
            else -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = listPadding,
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // Kind 0 casts every element to FeedScreenModel.FeedItem, so the list must
                    // hold only those.
                    FeedListLambda(0, feedList, onClick).invoke(this)
                }
            }
        }
    }
}
