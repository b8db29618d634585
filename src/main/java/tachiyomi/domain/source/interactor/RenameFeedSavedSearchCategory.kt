/*
 * Renames the feed category with the given id, handing the new name straight to the repository.
 */
package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.repository.FeedSavedSearchRepository

class RenameFeedSavedSearchCategory(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(categoryId: Long, name: String) = repository.renameCategory(categoryId, name)
}
