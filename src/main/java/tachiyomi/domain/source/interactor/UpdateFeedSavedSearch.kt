package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** Changes what a feed entry shows, or moves it one place up or down in its category. */
class UpdateFeedSavedSearch(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(feed: FeedSavedSearch, type: FeedSavedSearch.Type, savedSearch: Long?) =
        repository.updateFeedSearch(feed.id, type, savedSearch)

    suspend fun move(feeds: List<FeedSavedSearch>, feedId: Long, up: Boolean) {
        val ids = feeds.map { it.id }.toMutableList()
        val from = ids.indexOf(feedId)
        val to = if (up) from - 1 else from + 1
        if (from == -1 || to !in ids.indices) return
        ids.add(to, ids.removeAt(from))
        repository.reorderFeeds(ids)
    }
}
