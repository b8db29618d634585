/*
 * Hosts global search. The screen builds GlobalSearchScreenModel with the starting query, which
 * searches at once when that query is not blank, and hands its state and callbacks to the shared
 * search content. A source's row opens that source's browse screen carrying the current query, and
 * an anime opens its details screen. globalSearchAction is the bar button that pushes a search
 * with no query.
 */
package eu.kanade.tachiyomi.ui.browse.source.globalsearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.TravelExplore
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreen
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import eu.kanade.presentation.browse.GlobalSearchScreen as GlobalSearchContent

/** Global search over the enabled sources, starting with [searchQuery] when it is given. */
class GlobalSearchScreen(
    val searchQuery: String = "",
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { GlobalSearchScreenModel(searchQuery) }
        val state by screenModel.state.collectAsState()

        // onClickSource passes state.searchQuery as the listing query, which Listing.valueOf turns
        // into a search for that text, or the popular listing when it is null. getAnime subscribes
        // to each stored anime, so a library change shows in its row.
        GlobalSearchContent(
            state = state,
            navigateUp = navigator::pop,
            onChangeSearchQuery = screenModel::updateSearchQuery,
            onSearch = { screenModel.search() },
            onChangeSearchFilter = screenModel::setSourceFilter,
            onToggleResults = screenModel::toggleFilterResults,
            getAnime = { screenModel.getAnimeState(it) },
            onClickSource = { navigator.push(BrowseSourceScreen(it.id, state.searchQuery)) },
            onClickItem = { navigator.push(AnimeScreen(it.id)) },
            onLongClickItem = { navigator.push(AnimeScreen(it.id)) },
        )
    }
}

/** The bar action that opens global search (the sources tab shows it). */
@Composable
fun globalSearchAction(navigator: Navigator): AppBar.Action = AppBar.Action(
    title = stringResource(MR.strings.action_global_search),
    icon = Icons.Outlined.TravelExplore,
    onClick = { navigator.push(GlobalSearchScreen()) },
)
