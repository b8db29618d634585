/*
 * Runs two read-only queries on updatesView, each returning at most 500 rows whose dateUpload is
 * later than a cutoff the caller passes in, and one of them keeps only unseen episodes. Each
 * public method builds an inner Query that holds the cutoff and a cursor adapter, which reads
 * sixteen columns by position into the caller's mapper. Running a query binds its parameters in
 * placeholder order. Listeners attach to the animes, episodes and merged tables, so any change in
 * those tables notifies observers.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.Query as d_2
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlCursor as a_2
import app.cash.sqldelight.db.SqlDriver

/**
 * Transaction support comes from TransacterImpl, and every query this class creates runs on the
 * same driver.
 */
public class UpdatesViewQueries public constructor(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The mapper's parameters follow the SELECT column order. Only columns 4 (scanlator) and 12
   * (thumbnailUrl) may be NULL, and a NULL in any other column fails at its !!.
   */
  public fun <T : Any> getUpdatesBySeenStatus(
    dateUpload: Long,
    mapper: (
      animeId: Long,
      animeTitle: String,
      episodeId: Long,
      episodeName: String,
      scanlator: String?,
      seen: Boolean,
      bookmark: Boolean,
      fillermark: Boolean,
      last_second_seen: Long,
      totalSeconds: Long,
      source: Long,
      favorite: Boolean,
      thumbnailUrl: String?,
      coverLastModified: Long,
      dateUpload: Long,
      datefetch: Long,
    ) -> T,
  ): d_2<T> = GetUpdatesBySeenStatusQuery(dateUpload) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
    )
  }

  /**
   * Maps columns exactly as getUpdatesBySeenStatus does, but rows are not filtered on seen, so
   * seen and unseen episodes both appear.
   */
  public fun <T : Any> getRecentUpdates(
    dateUpload: Long,
    mapper: (
      animeId: Long,
      animeTitle: String,
      episodeId: Long,
      episodeName: String,
      scanlator: String?,
      seen: Boolean,
      bookmark: Boolean,
      fillermark: Boolean,
      last_second_seen: Long,
      totalSeconds: Long,
      source: Long,
      favorite: Boolean,
      thumbnailUrl: String?,
      coverLastModified: Long,
      dateUpload: Long,
      datefetch: Long,
    ) -> T,
  ): d_2<T> = GetRecentUpdatesQuery(dateUpload) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getString(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
    )
  }

  /**
   * Holds the cutoff, and the row adapter is passed to the Query base class.
   */
  public inner class GetUpdatesBySeenStatusQuery<out T : Any>(
    public val dateUpload: Long,
    mapper: (a_2) -> T,
  ) : d_2<T>(mapper) {
    /**
     * This fixed cap is bound as the third parameter, so at most 500 rows come back however many
     * rows match.
     */
    public val limit: Long = 500

    override fun addListener(listener: Query.Listener) {
      // The listener is registered on all three tables, so a write to any of them notifies it,
      // even when the changed rows are not in this result.
      driver.addListener(*arrayOf("animes", "episodes", "merged"), listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(*arrayOf("animes", "episodes", "merged"), listener = listener)
    }

    /**
     * The 3 is the number of ? placeholders, and the binder below fills them by zero-based index.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      -1064890907,
      """
          |SELECT updatesView.animeId, updatesView.animeTitle, updatesView.episodeId, updatesView.episodeName, updatesView.scanlator, updatesView.seen, updatesView.bookmark, updatesView.fillermark, updatesView.last_second_seen, updatesView.totalSeconds, updatesView.source, updatesView.favorite, updatesView.thumbnailUrl, updatesView.coverLastModified, updatesView.dateUpload, updatesView.datefetch
          |FROM updatesView
          |WHERE seen = ?
          |AND dateUpload > ?
          |LIMIT ?
          """.trimMargin(),
      mapper,
      3,
    ) {
      // seen is always bound as false, so only unseen episodes are returned. For example, a cutoff
      // of 1000 matches unseen rows with dateUpload 1001 or later.
      bindBoolean(0, false)
      bindLong(1, dateUpload)
      bindLong(2, limit)
    }

    override fun toString(): String = "updatesView.sq:getUpdatesBySeenStatus"
  }

  /**
   * Uses the same listener tables and limit as GetUpdatesBySeenStatusQuery. Only the WHERE clause
   * and the parameter count differ.
   */
  public inner class GetRecentUpdatesQuery<out T : Any>(
    public val dateUpload: Long,
    mapper: (a_2) -> T,
  ) : d_2<T>(mapper) {
    public val limit: Long = 500

    override fun addListener(listener: Query.Listener) {
      driver.addListener(*arrayOf("animes", "episodes", "merged"), listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(*arrayOf("animes", "episodes", "merged"), listener = listener)
    }

    /**
     * The 2 matches the two placeholders: index 0 takes the cutoff and index 1 takes the 500-row
     * limit.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      573471014,
      """
          |SELECT updatesView.animeId, updatesView.animeTitle, updatesView.episodeId, updatesView.episodeName, updatesView.scanlator, updatesView.seen, updatesView.bookmark, updatesView.fillermark, updatesView.last_second_seen, updatesView.totalSeconds, updatesView.source, updatesView.favorite, updatesView.thumbnailUrl, updatesView.coverLastModified, updatesView.dateUpload, updatesView.datefetch
          |FROM updatesView
          |WHERE dateUpload > ?
          |LIMIT ?
          """.trimMargin(),
      mapper,
      2,
    ) {
      // The comparison is strict, so a row whose dateUpload equals the cutoff is left out.
      bindLong(0, dateUpload)
      bindLong(1, limit)
    }

    override fun toString(): String = "updatesView.sq:getRecentUpdates"
  }
}
