package tachiyomi.domain.history.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.history.model.HistoryWithRelations

interface HistoryRepository {

    /** The episode seen last of each anime, the latest first. */
    fun getHistory(): Flow<List<HistoryWithRelations>>

    /** Forgets when the episode of history entry [historyId] was seen. */
    suspend fun resetHistory(historyId: Long)

    /** Forgets when any episode of anime [animeId] was seen. */
    suspend fun resetHistoryByAnimeId(animeId: Long)

    /** Deletes the whole history. */
    suspend fun deleteAllHistory()

    /** Records that episode [episodeId] was seen at [seenAt] (ms), adding [watchedMs] to its watch time. */
    suspend fun upsertHistory(episodeId: Long, seenAt: Long, watchedMs: Long)
}
