/*
 * Gives the feed categories from the repository, either once as a list or as a flow for callers
 * that must follow changes.
 */
package tachiyomi.domain.source.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** The feed's categories in their order. */
class GetFeedSavedSearchCategories(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(): List<FeedSavedSearchCategory> = repository.getCategories()

    fun subscribeAll(): Flow<List<FeedSavedSearchCategory>> = repository.subscribeCategories()
}
