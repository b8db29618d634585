package tachiyomi.domain.source.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.domain.source.model.SavedSearch

/**
 * The feed's categories and the global feed entries in each, in their stored order.
 */
interface FeedSavedSearchRepository {
    suspend fun getCategories(): List<FeedSavedSearchCategory>

    fun subscribeCategories(): Flow<List<FeedSavedSearchCategory>>

    /** Adds a category after the last one. */
    suspend fun insertCategory(name: String)

    suspend fun renameCategory(id: Long, name: String)

    /** Stores the categories' order as their positions in [categoryIds]. */
    suspend fun reorderCategories(categoryIds: List<Long>)

    /** Deletes the category and the feed entries in it. */
    suspend fun deleteCategory(id: Long)

    fun subscribeGlobalByCategory(categoryId: Long): Flow<List<FeedSavedSearch>>

    suspend fun getGlobalByCategory(categoryId: Long): List<FeedSavedSearch>

    /** The saved searches the category's entries point at, in feed order. */
    suspend fun getGlobalFeedSavedSearchesByCategory(categoryId: Long): List<SavedSearch>

    /** Adds a global entry after the last one of its category. */
    suspend fun insertFeed(source: Long, type: FeedSavedSearch.Type, savedSearch: Long?, categoryId: Long)

    suspend fun deleteFeed(id: Long)

    suspend fun updateFeedSearch(id: Long, type: FeedSavedSearch.Type, savedSearch: Long?)

    /** Stores the entries' order as their positions in [feedIds]. */
    suspend fun reorderFeeds(feedIds: List<Long>)
}
