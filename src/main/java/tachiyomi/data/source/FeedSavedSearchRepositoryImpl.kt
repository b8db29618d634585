/*
 * Keeps the feed categories and the global feed entries filed under them, through the database
 * handler's generated queries. Reads come either once through await or as a flow from
 * subscribeToList. Categories and feeds each carry an order value: inserts append one past the
 * current largest, and the reorder methods rewrite it from 0 by list position. Deleting a category
 * removes its feeds first, in the same transaction.
 */
package tachiyomi.data.source

import kotlinx.coroutines.flow.Flow
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.domain.source.model.SavedSearch
import tachiyomi.domain.source.repository.FeedSavedSearchRepository

class FeedSavedSearchRepositoryImpl(
    private val handler: DatabaseHandler,
) : FeedSavedSearchRepository {

    override suspend fun getCategories(): List<FeedSavedSearchCategory> {
        return handler.await { feed_categoriesQueries.selectAll(::mapCategory).executeAsList() }
    }

    override fun subscribeCategories(): Flow<List<FeedSavedSearchCategory>> {
        return handler.subscribeToList { feed_categoriesQueries.selectAll(::mapCategory) }
    }

    override suspend fun insertCategory(name: String) {
        handler.await(inTransaction = true) {
            // Reading the largest order runs in the same transaction as the insert. With no
            // categories the max is null, so the first one gets -1 + 1 = 0; orders 0, 1 and 4 give
            // the new one 5.
            val last = feed_categoriesQueries.selectAll(::mapCategory).executeAsList().maxOfOrNull { it.order }
            feed_categoriesQueries.insert(name, (last ?: -1L) + 1)
        }
    }

    override suspend fun renameCategory(id: Long, name: String) {
        handler.await { feed_categoriesQueries.updateName(name, id) }
    }

    override suspend fun reorderCategories(categoryIds: List<Long>) {
        handler.await(inTransaction = true) {
            // Each id gets its index as sort value: ids [7, 3] give 7 order 0 and 3 order 1. Ids
            // left out keep their old value.
            categoryIds.forEachIndexed { index, id -> feed_categoriesQueries.updateSort(index.toLong(), id) }
        }
    }

    override suspend fun deleteCategory(id: Long) {
        handler.await(inTransaction = true) {
            // The category's feeds are deleted before the category, so no feed is left under a
            // removed category.
            feed_saved_searchQueries.deleteByCategory(id)
            feed_categoriesQueries.delete(id)
        }
    }

    override fun subscribeGlobalByCategory(categoryId: Long): Flow<List<FeedSavedSearch>> {
        return handler.subscribeToList { feed_saved_searchQueries.selectGlobalByCategory(categoryId, ::mapFeed) }
    }

    override suspend fun getGlobalByCategory(categoryId: Long): List<FeedSavedSearch> {
        return handler.await { feed_saved_searchQueries.selectGlobalByCategory(categoryId, ::mapFeed).executeAsList() }
    }

    override suspend fun getGlobalFeedSavedSearchesByCategory(categoryId: Long): List<SavedSearch> {
        return handler.await {
            feed_saved_searchQueries.selectGlobalFeedSavedSearchByCategory(categoryId, ::mapSavedSearch).executeAsList()
        }
    }

    override suspend fun insertFeed(source: Long, type: FeedSavedSearch.Type, savedSearch: Long?, categoryId: Long) {
        handler.await(inTransaction = true) {
            // Only the global feeds of this category count toward the next feedOrder, so an empty
            // category starts at 0.
            val last = feed_saved_searchQueries.selectGlobalByCategory(categoryId, ::mapFeed).executeAsList()
                .maxOfOrNull { it.feedOrder }
            // The feed is stored as global (true), and its type is stored as the enum ordinal, so
            // the order of FeedSavedSearch.Type's entries fixes what stored rows mean.
            feed_saved_searchQueries.insert(source, savedSearch, true, (last ?: -1L) + 1, type.ordinal.toLong(), categoryId)
        }
    }

    override suspend fun deleteFeed(id: Long) {
        handler.await { feed_saved_searchQueries.deleteById(id) }
    }

    override suspend fun updateFeedSearch(id: Long, type: FeedSavedSearch.Type, savedSearch: Long?) {
        handler.await { feed_saved_searchQueries.updateSearch(type.ordinal.toLong(), savedSearch, id) }
    }

    override suspend fun reorderFeeds(feedIds: List<Long>) {
        handler.await(inTransaction = true) {
            // As in reorderCategories, the position in feedIds becomes feedOrder.
            feedIds.forEachIndexed { index, id -> feed_saved_searchQueries.updateFeedOrder(index.toLong(), id) }
        }
    }

    private fun mapCategory(id: Long, name: String, sort: Long) = FeedSavedSearchCategory(id, name, sort)

    /**
     * searchType comes from the column as a Long and is narrowed to Int.
     */
    private fun mapFeed(
        id: Long,
        source: Long,
        savedSearch: Long?,
        global: Boolean,
        feedOrder: Long,
        searchType: Long,
        category: Long,
    ) = FeedSavedSearch(id, source, savedSearch, global, feedOrder, searchType.toInt(), category)
}

/**
 * SavedSearchRepositoryImpl also maps its rows with this.
 */
internal fun mapSavedSearch(id: Long, source: Long, name: String, query: String?) = SavedSearch(id, source, name, query)
