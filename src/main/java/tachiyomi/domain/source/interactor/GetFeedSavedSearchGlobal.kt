/*
 * Gives one category's global feed entries from the repository, either once or as a flow; both
 * calls pass the category id through unchanged.
 */
package tachiyomi.domain.source.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** The global feed entries of a category, in feed order. */
class GetFeedSavedSearchGlobal(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(categoryId: Long): List<FeedSavedSearch> = repository.getGlobalByCategory(categoryId)

    fun subscribe(categoryId: Long): Flow<List<FeedSavedSearch>> = repository.subscribeGlobalByCategory(categoryId)
}
