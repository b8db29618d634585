/*
 * Global search screens. GlobalSearchScreen reuses MigrateSearchScreen with no source to put
 * first. GlobalSearchContent lays out the per-source result rows that MigrateSearchScreen places
 * under its toolbar. Each row carries the source's name and upper-cased language, with a body
 * chosen from that source's SearchItemResult. Clicking the row header reports the source; clicking
 * or long-pressing a card reports the anime.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import eu.kanade.presentation.browse.components.GlobalSearchCardRow
import eu.kanade.presentation.browse.components.GlobalSearchEmptyResultItem
import eu.kanade.presentation.browse.components.GlobalSearchErrorResultItem
import eu.kanade.presentation.browse.components.GlobalSearchLoadingResultItem
import eu.kanade.presentation.browse.components.GlobalSearchResultItem
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SearchItemResult
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SearchScreenModel
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SourceFilter
import tachiyomi.domain.anime.model.Anime

/** Global search: the search bar over one row of results per asked source. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlobalSearchScreen(
    state: SearchScreenModel.State,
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
    // The same screen as the migration's search, with no source to list first.
    MigrateSearchScreen(
        state, null, navigateUp, onChangeSearchQuery, onSearch, onChangeSearchFilter, onToggleResults, getAnime,
        onClickSource, onClickItem, onLongClickItem,
    )
}

/** The rows of a search, [fromSourceId]'s first when given: each source's results, loading, error or nothing found. */
@Composable
internal fun GlobalSearchContent(
    items: Map<AnimeCatalogueSource, SearchItemResult>,
    contentPadding: PaddingValues,
    getAnime: @Composable (Anime) -> State<Anime>,
    onClickSource: (AnimeCatalogueSource) -> Unit,
    onClickItem: (Anime) -> Unit,
    onLongClickItem: (Anime) -> Unit,
    fromSourceId: Long? = null,
) {
    // sortedByDescending on a Boolean puts true first, so the fromSourceId source leads. The sort
    // is stable, so the rest keep the map's iteration order. With fromSourceId null, no Long id
    // matches and the order is unchanged.
    val rows = items.entries.sortedByDescending { it.key.id == fromSourceId }
    LazyColumn(contentPadding = contentPadding) {
        // Rows are keyed by source id; the map cannot hold a source twice.
        items(rows, key = { it.key.id }) { (source, result) ->
            GlobalSearchResultItem(
                title = source.name,
                subtitle = source.lang.uppercase(),
                onClick = { onClickSource(source) },
            ) {
                // Loading shows a placeholder and Error shows its throwable's message, which may
                // be null. Success shows the empty item when isEmpty is true, and the cards
                // otherwise.
                when (result) {
                    SearchItemResult.Loading -> GlobalSearchLoadingResultItem()
                    is SearchItemResult.Error -> GlobalSearchErrorResultItem(result.throwable.message)
                    is SearchItemResult.Success -> if (result.isEmpty) {
                        GlobalSearchEmptyResultItem()
                    } else {
                        GlobalSearchCardRow(
                            titles = result.result,
                            getAnime = getAnime,
                            onClick = onClickItem,
                            onLongClick = onLongClickItem,
                        )
                    }
                }
            }
        }
    }
}
