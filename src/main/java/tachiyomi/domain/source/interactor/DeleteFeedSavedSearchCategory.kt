package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** Deletes a feed category with the feed entries in it. */
class DeleteFeedSavedSearchCategory(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(categoryId: Long) = repository.deleteCategory(categoryId)
}
