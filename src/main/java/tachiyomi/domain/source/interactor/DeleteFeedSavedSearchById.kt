/*
 * Deletes one feed entry by its id, handing the call straight to the feed repository.
 */
package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.repository.FeedSavedSearchRepository

class DeleteFeedSavedSearchById(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(feedId: Long) = repository.deleteFeed(feedId)
}
