package tachiyomi.data.history

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date
import kotlinx.coroutines.flow.Flow
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.history.repository.HistoryRepository

/**
 * The watch history over the history table, joined to the episodes and anime it belongs to. An
 * entry whose last_seen is null or 0 has been removed from the history and is not listed.
 */
class HistoryRepositoryImpl(
    private val handler: DatabaseHandler,
    private val driver: SqlDriver,
) : HistoryRepository {

    override fun getHistory(): Flow<List<HistoryWithRelations>> = handler.subscribeToList { LatestHistoryQuery() }

    override suspend fun resetHistory(historyId: Long) {
        write("UPDATE history SET last_seen = 0 WHERE _id = ?", historyId)
    }

    override suspend fun resetHistoryByAnimeId(animeId: Long) {
        write(
            "UPDATE history SET last_seen = 0 WHERE episode_id IN (SELECT _id FROM episodes WHERE anime_id = ?)",
            animeId,
        )
    }

    override suspend fun deleteAllHistory() {
        write("DELETE FROM history", null)
    }

    override suspend fun upsertHistory(episodeId: Long, seenAt: Long, watchedMs: Long) {
        handler.await {
            driver.execute(
                null,
                "INSERT INTO history(episode_id, last_seen, time_watch) VALUES (?, ?, ?) " +
                    "ON CONFLICT(episode_id) DO UPDATE SET last_seen = excluded.last_seen, " +
                    "time_watch = time_watch + excluded.time_watch",
                3,
            ) {
                bindLong(0, episodeId)
                bindLong(1, seenAt)
                bindLong(2, watchedMs)
            }
            driver.notifyListeners("history")
        }
    }

    /** Runs [sql] on the database thread with [id] as its one parameter, then tells the history queries. */
    private suspend fun write(sql: String, id: Long?) {
        handler.await {
            driver.execute(null, sql, if (id == null) 0 else 1) {
                if (id != null) bindLong(0, id)
            }
            driver.notifyListeners("history")
        }
    }

    /**
     * One row per anime: its history entry seen last (SQLite takes the other columns from the row
     * holding max(last_seen)), the latest first.
     */
    private inner class LatestHistoryQuery : Query<HistoryWithRelations>(::map) {
        override fun addListener(listener: Listener) {
            driver.addListener("history", "episodes", "animes", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("history", "episodes", "animes", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                null,
                """
                |SELECT H._id, E.anime_id, H.episode_id, A.title, E.episode_number, max(H.last_seen) AS seen_at
                |FROM history H
                |JOIN episodes E ON H.episode_id = E._id
                |JOIN animes A ON E.anime_id = A._id
                |WHERE H.last_seen > 0
                |GROUP BY E.anime_id
                |ORDER BY seen_at DESC
                """.trimMargin(),
                mapper,
                0,
            )

        override fun toString(): String = "history:getLatestHistory"
    }

    private fun map(cursor: SqlCursor): HistoryWithRelations {
        return HistoryWithRelations(
            id = cursor.getLong(0)!!,
            episodeId = cursor.getLong(2)!!,
            animeId = cursor.getLong(1)!!,
            title = cursor.getString(3)!!,
            episodeNumber = cursor.getDouble(4)!!,
            seenAt = cursor.getLong(5)?.let(::Date),
        )
    }
}
