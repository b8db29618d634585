package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** Adds a global feed entry at the end of a category. */
class InsertFeedSavedSearch(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(source: Long, type: FeedSavedSearch.Type, savedSearch: Long?, categoryId: Long) =
        repository.insertFeed(source, type, savedSearch, categoryId)
}
