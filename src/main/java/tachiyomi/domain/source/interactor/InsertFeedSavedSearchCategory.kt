package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** Adds a feed category after the last one. */
class InsertFeedSavedSearchCategory(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(name: String) = repository.insertCategory(name)
}
