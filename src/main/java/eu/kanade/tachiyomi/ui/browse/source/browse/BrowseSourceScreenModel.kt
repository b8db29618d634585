package eu.kanade.tachiyomi.ui.browse.source.browse

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.network.model.NodeStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.interactor.SetAnimeFavorite
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.domain.source.service.SourceHealthCache
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Browsing one source: its popular or latest listing, or a search with its filters, a page at a
 * time. Each anime found is stored (as a non-library anime) so that it can be opened and added to
 * the library. Opening a source makes it the source used last.
 */
class BrowseSourceScreenModel(
    val sourceId: Long,
    listingQuery: String?,
    sourceManager: SourceManager = Injekt.get(),
    private val sourcePreferences: SourcePreferences = Injekt.get(),
    private val networkToLocalAnime: NetworkToLocalAnime = Injekt.get(),
    private val setAnimeFavorite: SetAnimeFavorite = Injekt.get(),
) : StateScreenModel<BrowseSourceScreenModel.State>(State(Listing.valueOf(listingQuery))) {

    /** The source, or null when no installed source has [sourceId]. */
    val source: AnimeCatalogueSource? = sourceManager.get(sourceId) as? AnimeCatalogueSource

    private var loadJob: Job? = null

    init {
        if (source != null) {
            sourcePreferences.lastUsedSource().set(sourceId)
            val listing = state.value.listing
            val filters = if (listing is Listing.Search && listing.filters.isNotEmpty()) listing.filters else source.getFilterList()
            mutableState.update {
                it.copy(
                    listing = if (listing is Listing.Search) listing.copy(filters = filters) else listing,
                    filters = filters,
                    toolbarQuery = (listing as? Listing.Search)?.query,
                )
            }
            loadNextPage()
        }
    }

    /** The layout of the listing, as the user last picked it. */
    var displayMode: LibraryDisplayMode
        get() = LibraryDisplayMode.deserialize(sourcePreferences.sourceDisplayMode().get())
        set(value) = sourcePreferences.sourceDisplayMode().set(value.name)

    /** Loads the page after those loaded, unless one is loading or the last was loaded. */
    fun loadNextPage() {
        val source = source ?: return
        val current = state.value
        if (current.isLoading || !current.hasNextPage) return
        val listing = current.listing
        val page = current.page + 1
        mutableState.update { it.copy(isLoading = true, error = null) }
        loadJob = screenModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    val animesPage: AnimesPage = when (listing) {
                        Listing.Popular -> source.getPopularAnime(page)
                        Listing.Latest -> source.getLatestUpdates(page)
                        is Listing.Search -> source.getSearchAnime(page, listing.query.orEmpty(), listing.filters)
                    }
                    animesPage to animesPage.animes.map { networkToLocalAnime.await(it.toDomainAnime(sourceId)) }
                }
                SourceHealthCache.update(sourceId, NodeStatus.OPERATIONAL)
                val (animesPage, animes) = result
                mutableState.update {
                    it.copy(
                        animes = (it.animes + animes).distinctBy { anime -> anime.id },
                        page = page,
                        // A page that brings nothing ends the listing, whatever the source says.
                        hasNextPage = animesPage.hasNextPage && animes.isNotEmpty(),
                        isLoading = false,
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                SourceHealthCache.update(sourceId, NodeStatus.OFFLINE)
                mutableState.update { it.copy(isLoading = false, error = e.message ?: e.toString()) }
            }
        }
    }

    /** Asks for the next page once the anime at [index], the last one loaded, shows. */
    fun onItemShown(index: Int) {
        val current = state.value
        if (index >= current.animes.lastIndex && current.error == null) loadNextPage()
    }

    /** Shows [listing] from its first page. */
    fun setListing(listing: Listing) {
        loadJob?.cancel()
        mutableState.update {
            it.copy(
                listing = listing,
                animes = emptyList(),
                page = 0,
                hasNextPage = true,
                isLoading = false,
                error = null,
                toolbarQuery = if (listing is Listing.Search) it.toolbarQuery else null,
            )
        }
        loadNextPage()
    }

    /** Searches for [query] (by default the one typed) with [filters] (by default those set). */
    fun search(query: String? = null, filters: AnimeFilterList? = null) {
        val current = state.value
        setListing(Listing.Search(query ?: current.toolbarQuery, filters ?: current.filters))
    }

    /** The text in the search field, or null to close it. */
    fun setToolbarQuery(query: String?) {
        mutableState.update { it.copy(toolbarQuery = query) }
    }

    /** Puts back the source's default filters. */
    fun resetFilters() {
        val source = source ?: return
        mutableState.update { it.copy(filters = source.getFilterList()) }
    }

    /** Adds [anime] to the library, or takes it out. */
    fun changeAnimeFavorite(anime: Anime) {
        screenModelScope.launch {
            val favorite = !anime.favorite
            withContext(Dispatchers.IO) { setAnimeFavorite.await(anime.id, favorite) }
            mutableState.update { state ->
                state.copy(animes = state.animes.map { if (it.id == anime.id) it.copy(favorite = favorite) else it })
            }
        }
    }

    /** The listings a source's browse screen shows. */
    sealed class Listing(open val query: String?, open val filters: AnimeFilterList) {
        data object Popular : Listing(QUERY_POPULAR, AnimeFilterList())

        data object Latest : Listing(QUERY_LATEST, AnimeFilterList())

        data class Search(override val query: String?, override val filters: AnimeFilterList) : Listing(query, filters)

        companion object {
            /** Listing queries that stand for the popular and latest listings rather than a search. */
            const val QUERY_POPULAR = "eu.kanade.domain.source.interactor.POPULAR"
            const val QUERY_LATEST = "eu.kanade.domain.source.interactor.LATEST"

            fun valueOf(query: String?): Listing = when (query) {
                QUERY_POPULAR, null -> Popular
                QUERY_LATEST -> Latest
                else -> Search(query, AnimeFilterList())
            }
        }
    }

    data class State(
        val listing: Listing,
        val filters: AnimeFilterList = AnimeFilterList(),
        val toolbarQuery: String? = null,
        val animes: List<Anime> = emptyList(),
        /** Pages loaded so far. */
        val page: Int = 0,
        val hasNextPage: Boolean = true,
        val isLoading: Boolean = false,
        /** Why the last page asked for could not be loaded. */
        val error: String? = null,
    )
}
