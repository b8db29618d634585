package tachiyomi.domain.history.interactor

import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.history.repository.HistoryRepository

class RemoveHistory(
    private val repository: HistoryRepository,
) {

    /** Deletes the whole history. */
    suspend fun awaitAll() {
        repository.deleteAllHistory()
    }

    /** Removes the seen date of [history]'s episode only. */
    suspend fun await(history: HistoryWithRelations) {
        repository.resetHistory(history.id)
    }

    /** Removes the seen date of every episode of anime [animeId]. */
    suspend fun await(animeId: Long) {
        repository.resetHistoryByAnimeId(animeId)
    }
}
