/*
 * Reads and writes tracker entries in anime_sync. The three reads share COLUMNS, so every mapper
 * sees thirteen columns in one order, with library_id the only nullable one. Each read has a form
 * that builds Anime_sync directly, and the two filtered reads also have a generic form taking a
 * custom mapper. Writes bind their values by position and then notify anime_sync, which every read
 * in this class listens on, so any write re-runs all live track queries.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * This order fixes the cursor indices: index 5 is library_id, the one column read with getLong and
 * no !!, since it may hold NULL.
 */
private const val COLUMNS = "anime_sync._id, anime_sync.anime_id, anime_sync.sync_id, " +
  "anime_sync.remote_id, anime_sync.title, anime_sync.library_id, anime_sync.last_episode_seen, " +
  "anime_sync.total_episodes, anime_sync.status, anime_sync.score, anime_sync.remote_url, " +
  "anime_sync.start_date, anime_sync.finish_date"

public class Anime_syncQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Passes the Anime_sync constructor as the mapper; its parameter order matches COLUMNS.
   */
  public fun getTrackById(id: Long): Query<Anime_sync> = getTrackById(id, ::Anime_sync)

  /**
   * Each row is read by index and handed to the mapper; a NULL in any column other than library_id
   * fails on !!.
   */
  public fun <T : Any> getTrackById(id: Long, mapper: (
    _id: Long,
    anime_id: Long,
    sync_id: Long,
    remote_id: Long,
    title: String,
    library_id: Long?,
    last_episode_seen: Double,
    total_episodes: Long,
    status: Long,
    score: Double,
    remote_url: String,
    start_date: Long,
    finish_date: Long,
  ) -> T): Query<T> = GetTrackByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5),
      cursor.getDouble(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getDouble(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!
    )
  }

  public fun getTracksByAnimeId(animeId: Long): Query<Anime_sync> =
      getTracksByAnimeId(animeId, ::Anime_sync)

  /**
   * Same mapping as getTrackById; it differs only in the filter, yielding one row per stored entry
   * for the anime.
   */
  public fun <T : Any> getTracksByAnimeId(animeId: Long, mapper: (
    _id: Long,
    anime_id: Long,
    sync_id: Long,
    remote_id: Long,
    title: String,
    library_id: Long?,
    last_episode_seen: Double,
    total_episodes: Long,
    status: Long,
    score: Double,
    remote_url: String,
    start_date: Long,
    finish_date: Long,
  ) -> T): Query<T> = GetTracksByAnimeIdQuery(animeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5),
      cursor.getDouble(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getDouble(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!
    )
  }

  /**
   * Has no filter and no ORDER BY, so rows come in whatever order SQLite returns, and there is no
   * custom-mapper form.
   */
  public fun getTracks(): Query<Anime_sync> = Query(-1135267432, arrayOf("anime_sync"), driver,
      "anime_sync.sq", "getTracks", "SELECT $COLUMNS FROM anime_sync") { cursor ->
    Anime_sync(
      cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getLong(2)!!, cursor.getLong(3)!!,
      cursor.getString(4)!!, cursor.getLong(5), cursor.getDouble(6)!!, cursor.getLong(7)!!,
      cursor.getLong(8)!!, cursor.getDouble(9)!!, cursor.getString(10)!!, cursor.getLong(11)!!,
      cursor.getLong(12)!!,
    )
  }

  /** Stores an anime's entry on a tracker; an entry already stored for that pair is replaced. */
  public fun insert(
    anime_id: Long,
    sync_id: Long,
    remote_id: Long,
    library_id: Long?,
    title: String,
    last_episode_seen: Double,
    total_episodes: Long,
    status: Long,
    score: Double,
    remote_url: String,
    start_date: Long,
    finish_date: Long,
  ) {
    // The column list puts library_id before title, unlike COLUMNS, so the bind indices follow
    // this statement: library_id at 3, title at 4.
    driver.execute(-1990125318, """
        |INSERT INTO anime_sync(anime_id, sync_id, remote_id, library_id, title, last_episode_seen,
        |    total_episodes, status, score, remote_url, start_date, finish_date)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindLong(0, anime_id)
          bindLong(1, sync_id)
          bindLong(2, remote_id)
          // bindLong takes a nullable value, so an anime with no library id stores NULL here.
          bindLong(3, library_id)
          bindString(4, title)
          bindDouble(5, last_episode_seen)
          bindLong(6, total_episodes)
          bindLong(7, status)
          bindDouble(8, score)
          bindString(9, remote_url)
          bindLong(10, start_date)
          bindLong(11, finish_date)
        }
    notifyQueries(-1990125318) { emit ->
      emit("anime_sync")
    }
  }

  /** Removes an anime's entry on a tracker. */
  public fun delete(anime_id: Long, sync_id: Long) {
    // Matches on the anime and tracker pair, not on _id; when no row matches, nothing is removed
    // but anime_sync is still notified.
    driver.execute(1424187310, """
        |DELETE FROM anime_sync
        |WHERE anime_id = ? AND sync_id = ?
        """.trimMargin(), 2) {
          bindLong(0, anime_id)
          bindLong(1, sync_id)
        }
    notifyQueries(1424187310) { emit ->
      emit("anime_sync")
    }
  }

  /**
   * Keyed by the row's own _id, which is not the anime id; getTracksByAnimeId filters by anime.
   */
  public inner class GetTrackByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("anime_sync", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("anime_sync", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-331459013, """
    |SELECT $COLUMNS
    |FROM anime_sync
    |WHERE _id = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 2))

    override fun toString(): String = "anime_sync.sq:getTrackById"
  }

  /**
   * Listens on the whole anime_sync table, so a write for any anime re-runs this query, not only
   * writes for animeId.
   */
  public inner class GetTracksByAnimeIdQuery<out T : Any>(
    public val animeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("anime_sync", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("anime_sync", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1233230674, """
    |SELECT $COLUMNS
    |FROM anime_sync
    |WHERE anime_id = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 3))

    override fun toString(): String = "anime_sync.sq:getTracksByAnimeId"
  }
}
