/*
 * Draws the search for a replacement when migrating an anime; with fromSourceId null it serves as
 * global search. The toolbar reads query, progress, total, source filter and the results toggle
 * from SearchScreenModel.State and sends edits back through the callbacks. The body lists
 * state.filteredItems through GlobalSearchContent.
 */
package eu.kanade.presentation.browse

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import eu.kanade.presentation.browse.components.GlobalSearchToolbar
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SearchScreenModel
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SourceFilter
import tachiyomi.domain.anime.model.Anime
import tachiyomi.presentation.core.components.material.Scaffold

/**
 * The search for a library anime's new entry: like global search, with the source it comes from
 * ([fromSourceId]) first; picking a result migrates to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MigrateSearchScreen(
    state: SearchScreenModel.State,
    fromSourceId: Long?,
    navigateUp: () -> Unit,
    onChangeSearchQuery: (String?) -> Unit,
    onSearch: (String) -> Unit,
    onChangeSearchFilter: (SourceFilter) -> Unit,
    onToggleResults: () -> Unit,
    getAnime: @Composable (Anime) -> State<Anime>,
    onClickSource: (AnimeCatalogueSource) -> Unit,
    onClickItem: (Anime) -> Unit,
    onLongClickItem: (Anime) -> Unit,
) {
    // Only filteredItems reach the list, so sources removed by the filter or by the results toggle
    // are not drawn. fromSourceId goes on to GlobalSearchContent to put that source's row first.
    // The scaffold's scroll behaviour is handed to the toolbar.
    Scaffold(
        topBar = { scrollBehavior ->
            GlobalSearchToolbar(
                searchQuery = state.searchQuery,
                progress = state.progress,
                total = state.total,
                navigateUp = navigateUp,
                onChangeSearchQuery = onChangeSearchQuery,
                onSearch = onSearch,
                sourceFilter = state.sourceFilter,
                onChangeSearchFilter = onChangeSearchFilter,
                onlyShowHasResults = state.onlyShowHasResults,
                onToggleResults = onToggleResults,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { paddingValues ->
        GlobalSearchContent(
            items = state.filteredItems,
            contentPadding = paddingValues,
            getAnime = getAnime,
            onClickSource = onClickSource,
            onClickItem = onClickItem,
            onLongClickItem = onLongClickItem,
            fromSourceId = fromSourceId,
        )
    }
}
