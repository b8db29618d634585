/*
 * Builds a home feed of anime lists grouped by feed category and keeps it in screen state. On
 * start it loads the categories, adding a "Global" one if none exist, publishes them, and follows
 * later category changes. For each category id it keeps one collector coroutine in categoryJobs.
 * Each collector waits until the source manager is ready. It then fetches page 1 from every feed
 * entry's source concurrently, converts the results to local anime and stores them in State.items
 * under that category id. When the categories change, jobs for removed ids are cancelled, jobs for
 * new ids are started, and jobs that are already running stay as they are.
 */
package eu.kanade.tachiyomi.ui.home

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.model.SAnime
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.source.interactor.GetFeedSavedSearchCategories
import tachiyomi.domain.source.interactor.GetFeedSavedSearchGlobal
import tachiyomi.domain.source.interactor.GetSavedSearchGlobalFeed
import tachiyomi.domain.source.interactor.InsertFeedSavedSearchCategory
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.domain.source.model.SavedSearch
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class FeedScreenModel : StateScreenModel<FeedScreenModel.State>(State()) {

    /**
     * Resolves sources by id, and its isInitialized flow decides whether a feed is fetched at all.
     */
    private val sourceManager = Injekt.get<SourceManager>()
    private val getFeedSavedSearchGlobal = Injekt.get<GetFeedSavedSearchGlobal>()
    private val getSavedSearchGlobalFeed = Injekt.get<GetSavedSearchGlobalFeed>()
    private val networkToLocalAnime = Injekt.get<NetworkToLocalAnime>()
    private val getAnime = Injekt.get<GetAnime>()
    private val getFeedSavedSearchCategories = Injekt.get<GetFeedSavedSearchCategories>()
    private val insertFeedSavedSearchCategory = Injekt.get<InsertFeedSavedSearchCategory>()

    init {
        screenModelScope.launchIO {
            // Make sure at least the global category exists
            var categories = getFeedSavedSearchCategories.await()
            // An empty category list gets one category inserted, and the list is then read back
            // from storage, so the state holds the stored rows rather than a locally built one.
            if (categories.isEmpty()) {
                insertFeedSavedSearchCategory.await("Global")
                categories = getFeedSavedSearchCategories.await()
            }

            // The categories are published before any feed loads, so the UI can show them while
            // the fetches are still running.
            mutableState.update { it.copy(categories = categories.toImmutableList()) }

            // Start subscriptions for the initial categories
            setupFeedSubscriptions(categories)

            // Keep UI categories in sync if they change
            getFeedSavedSearchCategories.subscribeAll()
            .onEach { newCategories ->
                    mutableState.update { it.copy(categories = newCategories.toImmutableList()) }
                    // Sync subscriptions when categories change
                    setupFeedSubscriptions(newCategories)
                }
            .launchIn(screenModelScope)
        }
    }

    /**
     * Holds one collector job per category id. Whether a key is present is the only check for
     * starting a category, so repeated calls with the same ids start no new jobs.
     */
    private val categoryJobs = mutableMapOf<Long, Job>()

    /**
     * Brings the running jobs in line with the given categories. For example, with jobs for {1, 2}
     * and categories {2, 3}, job 1 is cancelled and removed, job 2 keeps running untouched, and
     * job 3 is started.
     */
    private fun setupFeedSubscriptions(categories: List<FeedSavedSearchCategory>) {
        val newCategoryIds = categories.map { it.id }.toSet()
        // This is a live view of the map's keys. The minus call below builds a separate set, so
        // removing entries inside the loop does not change the collection being iterated.
        val currentCategoryIds = categoryJobs.keys
        
        // Cancel jobs for categories that no longer exist
        currentCategoryIds.minus(newCategoryIds).forEach { id ->
            categoryJobs[id]?.cancel()
            categoryJobs.remove(id)
        }
        
        // Start jobs for new categories
        categories.forEach { category ->
            if (!categoryJobs.containsKey(category.id)) {
                categoryJobs[category.id] = screenModelScope.launchIO {
                    // The combined flow emits when either the category's feed entries or the
                    // source manager's readiness changes. collectLatest cancels a fetch still in
                    // progress when a newer emission arrives, so only the latest result reaches
                    // the state. Emissions that arrive before the source manager is ready are
                    // skipped and leave the state unchanged.
                    combine(
                        getFeedSavedSearchGlobal.subscribe(category.id),
                        sourceManager.isInitialized,
                    ) { feedSavedSearches, isSourceManagerInitialized ->
                        Pair(feedSavedSearches, isSourceManagerInitialized)
                    }.collectLatest { (feedSavedSearches, isInitialized) ->
                        if (!isInitialized) return@collectLatest
                        // Get all saved searches of the category once
                        val savedSearches = getSavedSearchGlobalFeed.await(category.id)
                        // Fetch the feeds concurrently
                        val feedItems = coroutineScope {
                            // Each feed entry gets its own async task. An entry whose source is
                            // missing or is not a catalogue source yields null and is dropped by
                            // filterNotNull, so a category can show fewer items than it has
                            // entries.
                            feedSavedSearches
                                .map { feedSavedSearch ->
                                    async {
                                        val source = sourceManager.get(feedSavedSearch.source) as? AnimeCatalogueSource
                                            ?: return@async null

                                        // The outer catch also covers a failure of the
                                        // popular-anime fallback. Any failed fetch becomes an
                                        // empty list, so one broken source does not abort the
                                        // other entries of the category.
                                        val animeList = try {
                                            when (FeedSavedSearch.Type.fromInt(feedSavedSearch.type)) {
                                                FeedSavedSearch.Type.LATEST_UPDATES -> {
                                                    // Latest updates is the only type that retries with
                                                    // another request when its first request fails.
                                                    try {
                                                        source.getLatestUpdates(1).animes
                                                    } catch (e: Exception) {
                                                        // Fall back to popular anime when latest updates fail
                                                        source.getPopularAnime(1).animes
                                                    }
                                                }
                                                FeedSavedSearch.Type.POPULAR -> {
                                                    source.getPopularAnime(1).animes
                                                }
                                                FeedSavedSearch.Type.SAVED_SEARCH -> {
                                                    // The lookup uses the saved searches that were read
                                                    // once per emission. An entry that points to an id
                                                    // not in that list produces an empty list, not an
                                                    // error.
                                                    val savedSearch = savedSearches.find { it.id == feedSavedSearch.savedSearch }
                                                    if (savedSearch != null) {
                                                        // A null query is sent as an empty string, and the
                                                        // search uses the source's default filter list.
                                                        source.getSearchAnime(1, savedSearch.query ?: "", source.getFilterList()).animes
                                                    } else {
                                                        emptyList()
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Continue with an empty list
                                            emptyList<SAnime>()
                                        }

                                        // Convert the network anime to local anime concurrently
                                        val animeListWheel = animeList
                                            .map { networkAnime ->
                                                async {
                                                    // Each conversion runs concurrently inside the
                                                    // entry's task. The try above does not cover this
                                                    // step.
                                                    val anime = networkAnime.toDomainAnime(source.id)
                                                    networkToLocalAnime(anime)
                                                }
                                            }
                                            .awaitAll()

                                        // Find the matching saved search
                                        val matchingSavedSearch = if (feedSavedSearch.savedSearch != null) {
                                            // Entries with no saved-search id get a null
                                            // savedSearch in their FeedItem.
                                            savedSearches.find { it.id == feedSavedSearch.savedSearch }
                                        } else {
                                            null
                                        }

                                        // distinctBy keeps the first anime for each local id. For
                                        // example, three network results where two map to local id
                                        // 5 become a list of two.
                                        FeedItem(
                                            feed = feedSavedSearch,
                                            source = source,
                                            savedSearch = matchingSavedSearch,
                                            animeList = animeListWheel.distinctBy { it.id }.toImmutableList(),
                                        )
                                    }
                                }
                                .awaitAll()
                                .filterNotNull()
                        }
                        // Only this category's entry is replaced, and other categories' lists are
                        // kept as they are. The immutable map is copied into a mutable one so it
                        // can be edited, then frozen again.
                        mutableState.update { state ->
                            val newItems = state.items.toMutableMap().apply {
                                put(category.id, feedItems.toImmutableList())
                            }
                            state.copy(items = newItems.toImmutableMap())
                        }
                    }
                }
            }
        }
    }

    /**
     * Bundles one feed entry with its resolved source, its matching saved search if any, and the
     * local anime found for it.
     */
    data class FeedItem(
        val feed: FeedSavedSearch,
        val source: AnimeCatalogueSource,
        val savedSearch: SavedSearch?,
        val animeList: ImmutableList<tachiyomi.domain.anime.model.Anime>,
    )

    /**
     * items maps a category id to the feed items last loaded for it. Before the first fetch for a
     * category finishes, that id has no key in the map.
     */
    data class State(
        val items: ImmutableMap<Long, ImmutableList<FeedItem>> = persistentMapOf(),
        val categories: ImmutableList<FeedSavedSearchCategory> = persistentListOf(),
    )
}
