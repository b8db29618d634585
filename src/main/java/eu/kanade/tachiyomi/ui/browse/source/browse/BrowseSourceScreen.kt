/*
 * Shows one source's browse screen. Content builds BrowseSourceScreenModel for the id and listing
 * query, shows an empty screen when the model found no installed catalogue source, and otherwise
 * wires the toolbar, the anime grid and the filter dialog to the model. The model owns the
 * listing, filters, typed query and loaded anime; this screen keeps only a copy of the display
 * mode and whether the filter dialog shows. Listing switches, refreshes and filter applies all go
 * through setListing (search calls it), which cancels the current load, empties the list and
 * starts again at page one.
 */
package eu.kanade.tachiyomi.ui.browse.source.browse

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.browse.BrowseLoadState
import eu.kanade.presentation.browse.components.BrowseSourceToolbar
import eu.kanade.presentation.browse.components.SourceFilterDialog
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel.Listing
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.screens.EmptyScreen
import eu.kanade.presentation.browse.BrowseSourceScreen as BrowseSourceContent

/**
 * Browsing the source [sourceId]: its popular listing (or, by [listingQuery], its latest one or a
 * search), with its filters, as a grid or a list. An anime opens its details screen; a long press
 * adds it to the library or takes it out.
 */
class BrowseSourceScreen(
    private val sourceId: Long,
    private val listingQuery: String?,
) : Screen {

    /**
     * Both the id and the query are in the key, so the same source opened with another listing or
     * search is a separate screen entry with its own key, for example "browse-source-5-null" for
     * source 5 with no query.
     */
    override val key: ScreenKey = "browse-source-$sourceId-$listingQuery"

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val screenModel = rememberScreenModel { BrowseSourceScreenModel(sourceId, listingQuery) }
        val state by screenModel.state.collectAsState()
        val source = screenModel.source
        // The model resolves the source once when it is built and loads nothing when it is null,
        // so returning here skips the toolbar, grid and dialog entirely.
        if (source == null) {
            EmptyScreen(message = context.getString(MR.strings.source_not_installed.resourceId, sourceId.toString()))
            return
        }
        val snackbarHostState = remember { SnackbarHostState() }
        // The display mode is held twice: the model's property stores it in preferences, while
        // this state makes the toolbar and grid recompose, which reading the property alone would
        // not do. The change handler below writes both.
        var displayMode by remember { mutableStateOf(screenModel.displayMode) }
        var showFilters by remember { mutableStateOf(false) }

        Scaffold(
            topBar = {
                BrowseSourceToolbar(
                    searchQuery = state.toolbarQuery,
                    onSearchQueryChange = screenModel::setToolbarQuery,
                    source = source,
                    displayMode = displayMode,
                    onDisplayModeChange = {
                        screenModel.displayMode = it
                        displayMode = it
                    },
                    navigateUp = navigator::pop,
                    onWebViewClick = {
                        (source as? AnimeHttpSource)?.let {
                            // Only an AnimeHttpSource has a base URL, so for any other source kind
                            // the web view action does nothing; the URL opens in whatever app
                            // handles ACTION_VIEW.
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(it.baseUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            )
                        }
                    },
                    onHelpClick = {},
                    onSettingsClick = {},
                    onSearch = { screenModel.search(query = it) },
                    onFilterClick = { showFilters = true },
                    onPopularClick = { screenModel.setListing(Listing.Popular) },
                    onLatestClick = { screenModel.setListing(Listing.Latest) },
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { contentPadding ->
            BrowseSourceContent(
                source = source,
                animeList = state.animes,
                columns = GridCells.Adaptive(128.dp),
                loadState = when {
                    // isLoading is checked before error; loadNextPage clears error in the same
                    // update that sets isLoading, so a retry shows loading rather than the old
                    // error.
                    state.isLoading -> BrowseLoadState.LOADING
                    // While an error is set, onItemShown asks for no more pages, so only onRetry
                    // (loadNextPage) tries the failed page again; onRefresh instead restarts the
                    // current listing from page one.
                    state.error != null -> BrowseLoadState.ERROR
                    else -> BrowseLoadState.IDLE
                },
                displayMode = displayMode,
                snackbarHostState = snackbarHostState,
                contentPadding = contentPadding,
                onRetry = screenModel::loadNextPage,
                onRefresh = { screenModel.setListing(state.listing) },
                onFilterClick = { showFilters = true },
                onAnimeClick = { navigator.push(AnimeScreen(it.id)) },
                onAnimeLongClick = screenModel::changeAnimeFavorite,
                errorMessages = listOfNotNull(state.error),
                onItemShown = screenModel::onItemShown,
            )
        }

        // Nothing loads while the dialog is open: onReset only puts back the source's default
        // filters, and onFilter runs search() with the typed query and the current filters.
        // Dismissing closes the dialog without a search.
        if (showFilters) {
            SourceFilterDialog(
                filters = state.filters,
                onReset = screenModel::resetFilters,
                onFilter = {
                    showFilters = false
                    screenModel.search()
                },
                onDismissRequest = { showFilters = false },
            )
        }
    }
}
