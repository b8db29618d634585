/*
 * Reads history rows by joining history with episodes, either for every episode of one anime or
 * for one episode checked against its current URL. Both selects decode last_seen through the Date
 * adapter given to the constructor. Both listen on both tables, so a notified change to either
 * makes them run again.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

public class HistoryQueries(
  driver: SqlDriver,
  private val historyAdapter: History.Adapter,
) : TransacterImpl(driver) {
  public fun getHistoryByAnimeId(animeId: Long): Query<History> =
      getHistoryByAnimeId(animeId, ::History)

  /**
   * Column 2 is decoded only when it is non-null, so a row without last_seen maps to a null Date
   * instead of going through the adapter.
   */
  public fun <T : Any> getHistoryByAnimeId(animeId: Long, mapper: (
    _id: Long,
    episode_id: Long,
    last_seen: Date?,
    time_watch: Long,
  ) -> T): Query<T> = GetHistoryByAnimeIdQuery(animeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)?.let { historyAdapter.last_seenAdapter.decode(it) },
      cursor.getLong(3)!!
    )
  }

  public fun getHistoryByEpisodeUrl(episodeId: Long, episodeUrl: String): Query<History> =
      getHistoryByEpisodeUrl(episodeId, episodeUrl, ::History)

  /**
   * Arguments follow the order of the SQL placeholders: the episode id first, then the URL.
   */
  public fun <T : Any> getHistoryByEpisodeUrl(
    episodeId: Long,
    episodeUrl: String,
    mapper: (
      _id: Long,
      episode_id: Long,
      last_seen: Date?,
      time_watch: Long,
    ) -> T,
  ): Query<T> = GetHistoryByEpisodeUrlQuery(episodeId, episodeUrl) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)?.let { historyAdapter.last_seenAdapter.decode(it) },
      cursor.getLong(3)!!
    )
  }

  /**
   * History rows of the anime's episodes.
   */
  public inner class GetHistoryByAnimeIdQuery<out T : Any>(
    public val animeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listens on episodes too, because a change there can change which history rows match the
      // anime.
      driver.addListener("history", "episodes", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("history", "episodes", listener = listener)
    }

    /**
     * Example: an anime has episodes 10, 11 and 12, and only 10 and 12 have history rows. The
     * query yields two rows, since the inner join adds nothing for an episode without history.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1092064536, """
    |SELECT H._id, H.episode_id, H.last_seen, H.time_watch
    |FROM history H
    |JOIN episodes E
    |ON H.episode_id = E._id
    |WHERE E.anime_id = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 24))

    override fun toString(): String = "history.sq:getHistoryByAnimeId"
  }

  /**
   * The history row of the episode with this id, found only while the episode still has this URL.
   */
  public inner class GetHistoryByEpisodeUrlQuery<out T : Any>(
    public val episodeId: Long,
    public val episodeUrl: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("history", "episodes", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("history", "episodes", listener = listener)
    }

    /**
     * history.episode_id is UNIQUE in the schema, so this returns at most one row. It returns none
     * when the episode's url differs from episodeUrl.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(552725611, """
    |SELECT H._id, H.episode_id, H.last_seen, H.time_watch
    |FROM history H
    |JOIN episodes E
    |ON H.episode_id = E._id
    |WHERE H.episode_id = ? AND E.url = ?
    """.trimMargin(), mapper, 2, QueryParamBinder(this, 25))

    override fun toString(): String = "history.sq:getHistoryByEpisodeUrl"
  }
}
