/*
 * Draws the feed from FeedScreenModel's state: a pager with one page per category, tabs over it
 * when there are two or more, and each page's content built by FeedPagerContent. Each feed becomes
 * a section of anime tiles. The factory functions further down supply the keys, content types and
 * item bodies for those lists by index, casting the untyped items back to FeedItem or Anime.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.ui.home.FeedScreenModel.FeedItem
import kotlinx.coroutines.launch
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.i18n.sy.SYMR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The feed: one page per category (with a tab row when there are several), each page a list of
 * its feeds, each feed a titled row of anime.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedScreen(
    screenModel: FeedScreenModel,
    onClickAnime: (Anime) -> Unit,
    onClickManage: () -> Unit,
    contentPadding: PaddingValues,
) {
    val state = screenModel.state.collectAsState()
    val categories = state.value.categories
    // An empty category list is shown as loading; the pager below is only built once there is at
    // least one category.
    if (categories.isEmpty()) {
        LoadingScreen(modifier = Modifier.padding(contentPadding))
        return
    }
    // No initial page is given, so the pager opens on the first category; the page count follows
    // categories.size.
    val pagerState = rememberPagerState { categories.size }
    val scope = rememberCoroutineScope()
    // The top padding is applied here only when the tab row is shown; with one category the Column
    // adds none.
    Column(
        modifier = Modifier.padding(top = if (categories.size > 1) contentPadding.calculateTopPadding() else 0.dp),
    ) {
        if (categories.size > 1) {
            // Clamped so the selected tab stays valid if currentPage is past the end after the
            // list shrinks.
            PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(categories.lastIndex)) {
                // Each tab's click animates the pager to its index in the remembered scope, since
                // the scroll is a suspend call.
                categories.forEachIndexed { index, category ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(category.name, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                    )
                }
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            with(FeedPagerContent(categories, contentPadding, onClickAnime, state, onClickManage)) {
                invoke(page)
            }
        }
    }
}

/** One anime of a feed row: a cover-sized tile and the title under it. */
@Composable
fun AnimeFeedItem(anime: Anime, onClick: () -> Unit) {
    // Fixed at 112dp wide; aspectRatio(2f / 3f) makes the tile 168dp tall. The tile is a plain
    // coloured box, and the title below it is cut after two lines.
    Column(modifier = Modifier.width(112.dp).clickable(onClick = onClick)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant),
        )
        Text(
            text = anime.title,
            modifier = Modifier.padding(top = 4.dp),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** A feed row's title and anime. */
@Composable
fun FeedSection(title: String, feeds: List<*>, onClick: (Anime) -> Unit) {
    FeedSectionContent(title, feeds, onClick, 0).invoke()
}

/** The title of a feed: its source, then the saved search's name or the list it shows. */
fun FeedItem.title(): String {
    // Example: a POPULAR entry from a source named X gives X · Popular, and a saved-search entry
    // without its saved search gives X · Saved search.
    val kind = when (FeedSavedSearch.Type.fromInt(feed.type)) {
        FeedSavedSearch.Type.LATEST_UPDATES -> "Latest"
        FeedSavedSearch.Type.POPULAR -> "Popular"
        FeedSavedSearch.Type.SAVED_SEARCH -> savedSearch?.name ?: "Saved search"
    }
    return "${source.name} · $kind"
}

// The keys, content types and contents of the feed lists' items (see FeedListLambda).

fun FeedScreenItems2(keySelector: (Any?) -> Any, items: List<*>): (Int) -> Any = { keySelector(items[it]) }

/**
 * Every feed item shares the content type feed, so the lazy list can reuse their compositions for
 * one another.
 */
fun FeedScreenItems3(items: List<*>): (Int) -> Any? = { "feed" }

/**
 * Each item is read by index and cast to FeedItem, so the list passed in must hold only FeedItems;
 * the item's title and anime go to FeedSectionContent.
 */
fun FeedScreenItems4(items: List<*>, onClick: (Anime) -> Unit): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index] as FeedItem
    FeedSectionContent(item.title(), item.animeList, onClick).invoke()
}

/**
 * Returns the key of the item at an index, as keySelector gives it.
 */
fun FeedScreenIndexedItems1(keySelector: (Any?) -> Any, items: List<*>): (Int) -> Any = { keySelector(items[it]) }

/**
 * All anime tiles share one content type, anime.
 */
fun FeedScreenIndexedItems2(items: List<*>): (Int) -> Any? = { "anime" }

/**
 * Each item is cast to Anime, so the list must hold only Anime; a tile click reports that anime.
 */
fun FeedScreenIndexedItems3(items: List<*>, onClick: (Anime) -> Unit): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val anime = items[index] as Anime
    AnimeFeedItem(anime) { onClick(anime) }
}

/** The feed bar's button that opens the feed's management. */
val FeedTabIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Tune, contentDescription = stringResource(SYMR.strings.feed_manage))
}

/** The label of the button under an empty feed page. */
val FeedEmptyButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(SYMR.strings.feed_manage))
}
