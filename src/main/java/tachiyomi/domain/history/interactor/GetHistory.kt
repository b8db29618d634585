/*
 * Passes the repository's history flow on unchanged; each emission is a whole list of entries with
 * their episode and anime.
 */
package tachiyomi.domain.history.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.history.repository.HistoryRepository

class GetHistory(
    private val repository: HistoryRepository,
) {

    fun subscribe(): Flow<List<HistoryWithRelations>> = repository.getHistory()
}
