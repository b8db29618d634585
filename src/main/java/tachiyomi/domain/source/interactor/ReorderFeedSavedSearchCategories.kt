package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.domain.source.repository.FeedSavedSearchRepository

/** Moves a category one place up or down among [categories]; at either end nothing moves. */
class ReorderFeedSavedSearchCategories(
    private val repository: FeedSavedSearchRepository,
) {
    suspend fun await(categories: List<FeedSavedSearchCategory>, categoryId: Long, up: Boolean) {
        val ids = categories.map { it.id }.toMutableList()
        val from = ids.indexOf(categoryId)
        val to = if (up) from - 1 else from + 1
        if (from == -1 || to !in ids.indices) return
        ids.add(to, ids.removeAt(from))
        repository.reorderCategories(ids)
    }
}
