/*
 * Keeps the feed management screen's data live and carries out its edits. On creation it
 * subscribes to the categories and the saved searches. Each categories emission also starts one
 * entries subscription per new category and ends those of removed ones, so State holds entries
 * only for current categories. Each edit method launches a coroutine in screenModelScope that
 * calls one or two interactors and returns at once; the screen sees the result only when the
 * subscriptions emit again.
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.source.interactor.DeleteFeedSavedSearchById
import tachiyomi.domain.source.interactor.DeleteFeedSavedSearchCategory
import tachiyomi.domain.source.interactor.GetFeedSavedSearchCategories
import tachiyomi.domain.source.interactor.GetFeedSavedSearchGlobal
import tachiyomi.domain.source.interactor.GetSavedSearches
import tachiyomi.domain.source.interactor.InsertFeedSavedSearch
import tachiyomi.domain.source.interactor.InsertFeedSavedSearchCategory
import tachiyomi.domain.source.interactor.InsertSavedSearch
import tachiyomi.domain.source.interactor.RenameFeedSavedSearchCategory
import tachiyomi.domain.source.interactor.ReorderFeedSavedSearchCategories
import tachiyomi.domain.source.interactor.UpdateFeedSavedSearch
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.domain.source.model.SavedSearch
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The feed's categories, the entries of each and the saved searches they can show, with the edits
 * of the feed management screen.
 */
class FeedManageScreenModel : StateScreenModel<FeedManageScreenModel.State>(State()) {

    /**
     * The interactors come from Injekt when the model is built; the model itself holds no storage
     * code.
     */
    private val getFeedSavedSearchCategories = Injekt.get<GetFeedSavedSearchCategories>()
    private val insertFeedSavedSearchCategory = Injekt.get<InsertFeedSavedSearchCategory>()
    private val renameFeedSavedSearchCategory = Injekt.get<RenameFeedSavedSearchCategory>()
    private val reorderFeedSavedSearchCategories = Injekt.get<ReorderFeedSavedSearchCategories>()
    private val deleteFeedSavedSearchCategory = Injekt.get<DeleteFeedSavedSearchCategory>()
    private val getFeedSavedSearchGlobal = Injekt.get<GetFeedSavedSearchGlobal>()
    private val insertFeedSavedSearch = Injekt.get<InsertFeedSavedSearch>()
    private val deleteFeedSavedSearchById = Injekt.get<DeleteFeedSavedSearchById>()
    private val updateFeedSavedSearch = Injekt.get<UpdateFeedSavedSearch>()
    private val getSavedSearches = Injekt.get<GetSavedSearches>()
    private val insertSavedSearch = Injekt.get<InsertSavedSearch>()

    /**
     * Maps each category id to its running collection; only subscribeFeeds changes this map.
     */
    private val feedJobs = mutableMapOf<Long, Job>()

    init {
        getFeedSavedSearchCategories.subscribeAll()
            .onEach { categories ->
                mutableState.update { it.copy(categories = categories.toImmutableList()) }
                // Runs after the categories are stored, on the same emission.
                subscribeFeeds(categories)
            }
            .launchIn(screenModelScope)
        getSavedSearches.subscribe()
            .onEach { searches -> mutableState.update { it.copy(savedSearches = searches.toImmutableList()) } }
            .launchIn(screenModelScope)
    }

    /**
     * Brings the entry subscriptions in line with the categories. Example: with jobs for ids 1 and
     * 2 and new categories 2 and 3, it cancels 1 and drops its entries, keeps 2 running and starts
     * 3.
     */
    private fun subscribeFeeds(categories: List<FeedSavedSearchCategory>) {
        val ids = categories.map { it.id }.toSet()
        feedJobs.keys.minus(ids).forEach { id ->
            feedJobs.remove(id)?.cancel()
            // Removing the entries as well keeps feedSearches free of deleted categories.
            mutableState.update { it.copy(feedSearches = (it.feedSearches - id).toImmutableMap()) }
        }
        // Only ids without a job get one, so a re-emitted list does not start duplicate
        // collections.
        categories.filter { it.id !in feedJobs }.forEach { category ->
            feedJobs[category.id] = getFeedSavedSearchGlobal.subscribe(category.id)
                .onEach { feeds ->
                    mutableState.update {
                        // Each emission replaces that category's whole list and leaves the other
                        // categories as they are.
                        it.copy(feedSearches = (it.feedSearches + (category.id to feeds.toImmutableList())).toImmutableMap())
                    }
                }
                .launchIn(screenModelScope)
        }
    }

    /**
     * The name is trimmed here, so the stored name has no surrounding spaces.
     */
    fun addCategory(name: String) {
        screenModelScope.launchIO { insertFeedSavedSearchCategory.await(name.trim()) }
    }

    fun renameCategory(category: FeedSavedSearchCategory, name: String) {
        screenModelScope.launchIO { renameFeedSavedSearchCategory.await(category.id, name.trim()) }
    }

    fun moveCategory(category: FeedSavedSearchCategory, up: Boolean) {
        screenModelScope.launchIO {
            // Passes the categories as they stand when the coroutine runs, together with the id
            // and the direction.
            reorderFeedSavedSearchCategories.await(state.value.categories, category.id, up)
        }
    }

    /**
     * Deletes by id; the category and its entries leave State when the subscriptions emit.
     */
    fun deleteCategory(category: FeedSavedSearchCategory) {
        screenModelScope.launchIO { deleteFeedSavedSearchCategory.await(category.id) }
    }

    /** Saves a search of [source] and adds it to the end of the category's feed. */
    fun addSavedSearch(categoryId: Long, source: Long, name: String, query: String) {
        screenModelScope.launchIO {
            // The saved search is stored first because the feed entry then takes the value this
            // insert returns.
            val savedSearch = insertSavedSearch.await(source, name.trim(), query)
            insertFeedSavedSearch.await(source, FeedSavedSearch.Type.SAVED_SEARCH, savedSearch, categoryId)
        }
    }

    /** Adds [source]'s latest updates or popular list to the end of the category's feed. */
    fun addFeed(categoryId: Long, source: Long, type: FeedSavedSearch.Type) {
        screenModelScope.launchIO { insertFeedSavedSearch.await(source, type, null, categoryId) }
    }

    /**
     * Changes an entry's type and saved search in place.
     */
    fun updateFeed(feed: FeedSavedSearch, type: FeedSavedSearch.Type, savedSearch: Long?) {
        screenModelScope.launchIO { updateFeedSavedSearch.await(feed, type, savedSearch) }
    }

    fun moveFeed(feed: FeedSavedSearch, up: Boolean) {
        screenModelScope.launchIO {
            // Looks up the entry's siblings by its category; if they have not loaded, an empty
            // list is passed.
            updateFeedSavedSearch.move(state.value.feedSearches[feed.category].orEmpty(), feed.id, up)
        }
    }

    fun deleteFeed(feed: FeedSavedSearch) {
        screenModelScope.launchIO { deleteFeedSavedSearchById.await(feed.id) }
    }

    /**
     * Starts empty; the subscriptions fill it in.
     */
    data class State(
        @JvmField val categories: ImmutableList<FeedSavedSearchCategory> = persistentListOf(),
        /** Each category's entries, by category id, in feed order. */
        val feedSearches: ImmutableMap<Long, ImmutableList<FeedSavedSearch>> = persistentMapOf(),
        val savedSearches: ImmutableList<SavedSearch> = persistentListOf(),
    )
}
