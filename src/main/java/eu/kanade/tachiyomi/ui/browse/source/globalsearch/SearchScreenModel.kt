package eu.kanade.tachiyomi.ui.browse.source.globalsearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.data.Animes
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.interactor.toAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * A search of many sources at once: each source is asked in parallel for the query's first page,
 * and its row shows loading, its results (stored, so they open as anime) or its error. The
 * sources are the enabled catalogue sources of the enabled languages, pinned ones first.
 */
abstract class SearchScreenModel(
    initialState: State = State(),
    private val sourcePreferences: SourcePreferences = Injekt.get(),
    private val sourceManager: SourceManager = Injekt.get(),
    private val networkToLocalAnime: NetworkToLocalAnime = Injekt.get(),
    private val handler: DatabaseHandler = Injekt.get(),
) : StateScreenModel<SearchScreenModel.State>(initialState) {

    private var searchJob: Job? = null

    /** The sources a search may ask: enabled, in an enabled language, pinned first, then by name. */
    open fun getEnabledSources(): List<AnimeCatalogueSource> {
        val languages = sourcePreferences.enabledLanguages().get()
        val disabled = sourcePreferences.disabledSources().get()
        val pinned = sourcePreferences.pinnedSources().get()
        return sourceManager.getCatalogueSources()
            .filter { it.lang in languages && it.id.toString() !in disabled }
            .sortedWith(compareBy({ it.id.toString() !in pinned }, { it.name.lowercase() }))
    }

    private fun getSelectedSources(): List<AnimeCatalogueSource> {
        val sources = getEnabledSources()
        if (state.value.sourceFilter == SourceFilter.All) return sources
        val pinned = sourcePreferences.pinnedSources().get()
        return sources.filter { it.id.toString() in pinned }
    }

    /** The stored anime as it changes (in the library or not), starting from [anime]. */
    @Composable
    fun getAnimeState(anime: Anime): androidx.compose.runtime.State<Anime> = produceState(anime, anime.id) {
        handler.subscribeToList { animesQueries.getAnimeById(anime.id, ::Animes) }
            .collect { rows -> rows.firstOrNull()?.let { value = it.toAnime() } }
    }

    fun updateSearchQuery(query: String?) {
        mutableState.update { it.copy(searchQuery = query) }
    }

    fun setSourceFilter(filter: SourceFilter) {
        mutableState.update { it.copy(sourceFilter = filter) }
        search()
    }

    fun toggleFilterResults() {
        mutableState.update { it.copy(onlyShowHasResults = !it.onlyShowHasResults) }
    }

    /** Asks every selected source for the current query, all at once; a new search drops the last. */
    fun search() {
        val query = state.value.searchQuery?.trim()
        if (query.isNullOrEmpty()) return
        searchJob?.cancel()
        val sources = getSelectedSources()
        mutableState.update { state -> state.copy(items = sources.associateWith { SearchItemResult.Loading }) }
        searchJob = screenModelScope.launchIO {
            sources.map { source ->
                async {
                    val result = try {
                        val page = source.getSearchAnime(1, query, source.getFilterList())
                        SearchItemResult.Success(page.animes.map { networkToLocalAnime.await(it.toDomainAnime(source.id)) })
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SearchItemResult.Error(e)
                    }
                    ensureActive()
                    mutableState.update { state ->
                        if (source in state.items) state.copy(items = state.items + (source to result)) else state
                    }
                }
            }.awaitAll()
        }
    }

    data class State(
        val fromSourceId: Long? = null,
        val searchQuery: String? = null,
        val sourceFilter: SourceFilter = SourceFilter.All,
        val onlyShowHasResults: Boolean = false,
        /** Each asked source's result, in the order the rows show. */
        val items: Map<AnimeCatalogueSource, SearchItemResult> = emptyMap(),
    ) {
        val progress: Int = items.count { it.value !is SearchItemResult.Loading }
        val total: Int = items.size
        val filteredItems: Map<AnimeCatalogueSource, SearchItemResult> =
            if (onlyShowHasResults) items.filterValues { it is SearchItemResult.Success && !it.isEmpty } else items
    }
}

/** One source's part of a search. */
sealed interface SearchItemResult {
    data object Loading : SearchItemResult

    data class Error(val throwable: Throwable) : SearchItemResult

    data class Success(val result: List<Anime>) : SearchItemResult {
        val isEmpty: Boolean get() = result.isEmpty()
    }
}
