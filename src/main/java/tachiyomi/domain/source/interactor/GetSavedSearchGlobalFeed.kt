package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.model.SavedSearch
import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** The saved searches that a category's global feed entries point at. */
class GetSavedSearchGlobalFeed(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(categoryId: Long): List<SavedSearch> = repository.getGlobalFeedSavedSearchesByCategory(categoryId)
}
