/*
 * Gives typed read and write access to the episodes table on top of a SqlDriver. Every read except
 * the merged one comes as a pair. One overload builds Episodes rows, and a generic overload passes
 * the 17 cursor columns, in select order, to a caller mapper and returns a Query backed by one of
 * the inner query classes. Those query classes run their SELECT only when executed, and they
 * listen on each table their SQL reads. Because of this, insertEpisode and updateEpisode, which
 * notify "episodes" after writing, make observed queries re-run. The scanlator-aware reads also
 * join excluded_scanlators, and the merged read joins merged.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl, which supplies the notifyQueries call used by both writers. The one
 * driver passed in backs every statement and every listener registration in this class.
 */
public class EpisodesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Delegates to the generic overload with a lambda that copies the columns into Episodes in
   * select-list order. The returned Query is lazy, so no SQL runs until it is executed or
   * observed.
   */
  public fun getEpisodeById(episodeId: Long): Query<Episodes> = getEpisodeById(episodeId) {
        _id, anime_id, url, name, scanlator, seen, bookmark, fillermark, last_second_seen,
        total_seconds, episode_number, source_order, date_fetch, date_upload, last_modified_at,
        version, is_syncing ->
    Episodes(
      _id,
      anime_id,
      url,
      name,
      scanlator,
      seen,
      bookmark,
      fillermark,
      last_second_seen,
      total_seconds,
      episode_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at,
      version,
      is_syncing
    )
  }

  /**
   * Cursor indexes 0 to 16 follow the SELECT in GetEpisodeByIdQuery. Only index 4 (scanlator) is
   * read as nullable, so a NULL in any other column makes its !! throw NullPointerException while
   * mapping. Changing the select list means changing these indexes and the mapper's parameter
   * types together.
   */
  public fun <T : Any> getEpisodeById(episodeId: Long, mapper: (
    kotlin.Long,
    kotlin.Long,
    kotlin.String,
    kotlin.String,
    kotlin.String?,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Long,
    kotlin.Long,
    kotlin.Double,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
  ) -> T): Query<T> = GetEpisodeByIdQuery(episodeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getDouble(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!
    )
  }

  /**
   * Filters on url alone, so if rows of different anime share a url, all of them come back;
   * getEpisodeByUrlAndAnimeId narrows the match to one anime.
   */
  public fun getEpisodeByUrl(episodeUrl: String): Query<Episodes> =
      getEpisodeByUrl(episodeUrl) {
          _id, anime_id, url, name, scanlator, seen, bookmark, fillermark, last_second_seen,
          total_seconds, episode_number, source_order, date_fetch, date_upload, last_modified_at,
          version, is_syncing ->
    Episodes(
      _id,
      anime_id,
      url,
      name,
      scanlator,
      seen,
      bookmark,
      fillermark,
      last_second_seen,
      total_seconds,
      episode_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at,
      version,
      is_syncing
    )
  }

  /**
   * Uses the same column order and nullability rules as the getEpisodeById mapper; only the query
   * object and its bound url differ.
   */
  public fun <T : Any> getEpisodeByUrl(episodeUrl: String, mapper: (
    kotlin.Long,
    kotlin.Long,
    kotlin.String,
    kotlin.String,
    kotlin.String?,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Long,
    kotlin.Long,
    kotlin.Double,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
  ) -> T): Query<T> = GetEpisodeByUrlQuery(episodeUrl) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getDouble(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!
    )
  }

  /**
   * Builds Episodes rows for the url-and-anime lookup by delegating to the generic overload below.
   */
  public fun getEpisodeByUrlAndAnimeId(episodeUrl: String, animeId: Long): Query<Episodes> =
      getEpisodeByUrlAndAnimeId(episodeUrl, animeId) {
          _id, anime_id, url, name, scanlator, seen, bookmark, fillermark, last_second_seen,
          total_seconds, episode_number, source_order, date_fetch, date_upload, last_modified_at,
          version, is_syncing ->
    Episodes(
      _id,
      anime_id,
      url,
      name,
      scanlator,
      seen,
      bookmark,
      fillermark,
      last_second_seen,
      total_seconds,
      episode_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at,
      version,
      is_syncing
    )
  }

  /**
   * Both conditions must hold. Binding follows placeholder order, url at index 0 and anime id at
   * index 1, so swapping the arguments of GetEpisodeByUrlAndAnimeIdQuery would compare the wrong
   * columns.
   */
  public fun <T : Any> getEpisodeByUrlAndAnimeId(
    episodeUrl: String,
    animeId: Long,
    mapper: (
      kotlin.Long,
      kotlin.Long,
      kotlin.String,
      kotlin.String,
      kotlin.String?,
      kotlin.Boolean,
      kotlin.Boolean,
      kotlin.Boolean,
      kotlin.Long,
      kotlin.Long,
      kotlin.Double,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
    ) -> T,
  ): Query<T> = GetEpisodeByUrlAndAnimeIdQuery(episodeUrl, animeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getDouble(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!
    )
  }

  // A scanlator filter of 0 returns episodes of excluded scanlators as well.
  public fun getEpisodesByAnimeId(anime_id: Long): Query<Episodes> = getEpisodesByAnimeId(anime_id, 0L) {
        // anime_id_ holds the row's column value. The trailing underscore keeps it apart from the
        // enclosing anime_id parameter, and both hold the same id since the query filters on it.
        _id, anime_id_, url, name, scanlator, seen, bookmark, fillermark, last_second_seen,
        total_seconds, episode_number, source_order, date_fetch, date_upload, last_modified_at,
        version, is_syncing ->
    Episodes(
      _id,
      anime_id_,
      url,
      name,
      scanlator,
      seen,
      bookmark,
      fillermark,
      last_second_seen,
      total_seconds,
      episode_number,
      source_order,
      date_fetch,
      date_upload,
      last_modified_at,
      version,
      is_syncing
    )
  }

  /**
   * Any non-zero scanlator_filter drops rows whose scanlator is listed in excluded_scanlators for
   * the same anime. For example, with filter 1 and scanlator "A" excluded for anime 5, A's
   * episodes of anime 5 are hidden. Episodes with a NULL scanlator are kept, because NULL never
   * satisfies the join's equality, so ES.scanlator stays NULL for them.
   */
  public fun <T : Any> getEpisodesByAnimeId(
    anime_id: Long,
    scanlator_filter: Long,
    mapper: (
      kotlin.Long,
      kotlin.Long,
      kotlin.String,
      kotlin.String,
      kotlin.String?,
      kotlin.Boolean,
      kotlin.Boolean,
      kotlin.Boolean,
      kotlin.Long,
      kotlin.Long,
      kotlin.Double,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
      kotlin.Long,
    ) -> T,
  ): Query<T> = GetEpisodesByAnimeIdQuery(anime_id, scanlator_filter) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getDouble(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!
    )
  }

  /**
   * Returns episodes of every anime listed under merge_id in the merged table. Exclusions are
   * looked up by the merge id, not by each member anime, so an exclusion stored against a member's
   * own id has no effect here. There is no Episodes-building overload; callers always supply a
   * mapper.
   */
  public fun <T : Any> getMergedEpisodesByAnimeId(merge_id: Long, scanlator_filter: Long, mapper: (
    kotlin.Long,
    kotlin.Long,
    kotlin.String,
    kotlin.String,
    kotlin.String?,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Long,
    kotlin.Long,
    kotlin.Double,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
    kotlin.Long,
  ) -> T): Query<T> = GetMergedEpisodesByAnimeIdQuery(merge_id, scanlator_filter) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getDouble(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!
    )
  }

  /**
   * last_modified_at and is_syncing are written as literal 0, so the caller cannot set them on
   * insert, and _id is not listed, so it is left to the database. After the statement,
   * notifyQueries tells listeners on "episodes" to re-run.
   */
  public fun insertEpisode(
    anime_id: Long,
    url: String,
    name: String,
    scanlator: String?,
    seen: Boolean,
    bookmark: Boolean,
    fillermark: Boolean,
    last_second_seen: Long,
    total_seconds: Long,
    episode_number: Double,
    source_order: Long,
    date_fetch: Long,
    date_upload: Long,
    version: Long,
  ) {
    // 14 is the placeholder count and must match the bind calls below, which follow the column
    // list from index 0 to 13; adding a column needs a new placeholder, a new bind and a larger
    // count.
    driver.execute(-1154375574, """
        |INSERT INTO episodes(anime_id, url, name, scanlator, seen, bookmark, fillermark, last_second_seen, total_seconds, episode_number, source_order, date_fetch, date_upload, last_modified_at, version, is_syncing)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, 0)
        """.trimMargin(), 14) {
          bindLong(0, anime_id)
          bindString(1, url)
          bindString(2, name)
          // scanlator is the only nullable argument, so it is the only column this insert can
          // store as SQL NULL.
          bindString(3, scanlator)
          bindBoolean(4, seen)
          bindBoolean(5, bookmark)
          bindBoolean(6, fillermark)
          bindLong(7, last_second_seen)
          bindLong(8, total_seconds)
          bindDouble(9, episode_number)
          bindLong(10, source_order)
          bindLong(11, date_fetch)
          bindLong(12, date_upload)
          bindLong(13, version)
        }
    // Only the "episodes" key is emitted. Queries that also watch excluded_scanlators or merged
    // are still refreshed, because each of them listens on "episodes" too.
    notifyQueries(-1154375574) { emit ->
      emit("episodes")
    }
  }

  /**
   * Each argument left null keeps the stored value through coalesce, so this method can never set
   * a column to NULL, scanlator included. For example, passing only seen = true and id = 7 with
   * everything else null changes seen on row 7 and nothing else. Unlike insertEpisode, this can
   * write is_syncing. last_modified_at is not in the SET list.
   */
  public fun updateEpisode(
    animeId: Long?,
    url: String?,
    name: String?,
    scanlator: String?,
    seen: Boolean?,
    bookmark: Boolean?,
    fillermark: Boolean?,
    lastSecondSeen: Long?,
    totalSeconds: Long?,
    episodeNumber: Double?,
    sourceOrder: Long?,
    dateFetch: Long?,
    dateUpload: Long?,
    version: Long?,
    isSyncing: Long?,
    id: Long,
  ) {
    // 16 placeholders: 15 coalesce values in SET order, then the _id in WHERE, which is why id is
    // bound last at index 15.
    driver.execute(-809429382, """
        |UPDATE episodes
        |SET anime_id = coalesce(?, anime_id),
        |    url = coalesce(?, url),
        |    name = coalesce(?, name),
        |    scanlator = coalesce(?, scanlator),
        |    seen = coalesce(?, seen),
        |    bookmark = coalesce(?, bookmark),
        |    -- AM (FILLERMARK) -->
        |    fillermark = coalesce(?, fillermark),
        |    -- <-- AM (FILLERMARK)
        |    last_second_seen = coalesce(?, last_second_seen),
        |    total_seconds = coalesce(?, total_seconds),
        |    episode_number = coalesce(?, episode_number),
        |    source_order = coalesce(?, source_order),
        |    date_fetch = coalesce(?, date_fetch),
        |    date_upload = coalesce(?, date_upload),
        |    version = coalesce(?, version),
        |    is_syncing = coalesce(?, is_syncing)
        |WHERE _id = ?
        """.trimMargin(), 16) {
          bindLong(0, animeId)
          bindString(1, url)
          bindString(2, name)
          bindString(3, scanlator)
          bindBoolean(4, seen)
          bindBoolean(5, bookmark)
          bindBoolean(6, fillermark)
          bindLong(7, lastSecondSeen)
          bindLong(8, totalSeconds)
          bindDouble(9, episodeNumber)
          bindLong(10, sourceOrder)
          bindLong(11, dateFetch)
          bindLong(12, dateUpload)
          bindLong(13, version)
          bindLong(14, isSyncing)
          // If no row has this id, nothing is changed, yet notifyQueries below still runs, so
          // listeners re-query anyway.
          bindLong(15, id)
        }
    notifyQueries(-809429382) { emit ->
      emit("episodes")
    }
  }

  /**
   * Keeps the bound id as a public field and runs its SELECT each time execute is called.
   * Listeners attach to the "episodes" key only, since no other table is read.
   */
  inner class GetEpisodeByIdQuery<out T : Any>(
    public val episodeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("episodes", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("episodes", listener = listener)
    }

    /**
     * The driver passes each row's cursor to the mapper; the order of the select list fixes the
     * cursor indexes read in getEpisodeById.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1802959848, """
    |SELECT episodes._id, episodes.anime_id, episodes.url, episodes.name, episodes.scanlator, episodes.seen, episodes.bookmark, episodes.fillermark, episodes.last_second_seen, episodes.total_seconds, episodes.episode_number, episodes.source_order, episodes.date_fetch, episodes.date_upload, episodes.last_modified_at, episodes.version, episodes.is_syncing
    |FROM episodes
    |WHERE _id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, episodeId)
    }

    override fun toString(): String = "episodes.sq:getEpisodeById"
  }

  /**
   * Same shape as GetEpisodeByIdQuery but keyed on url, and it also watches only "episodes".
   */
  inner class GetEpisodeByUrlQuery<out T : Any>(
    public val episodeUrl: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("episodes", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("episodes", listener = listener)
    }

    /**
     * The single placeholder takes episodeUrl. Every row whose url equals it is returned, whatever
     * its anime_id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(57192514, """
    |SELECT episodes._id, episodes.anime_id, episodes.url, episodes.name, episodes.scanlator, episodes.seen, episodes.bookmark, episodes.fillermark, episodes.last_second_seen, episodes.total_seconds, episodes.episode_number, episodes.source_order, episodes.date_fetch, episodes.date_upload, episodes.last_modified_at, episodes.version, episodes.is_syncing
    |FROM episodes
    |WHERE url = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, episodeUrl)
    }

    override fun toString(): String = "episodes.sq:getEpisodeByUrl"
  }

  /**
   * Holds both keys so the statement can bind them in the order the WHERE clause lists them.
   */
  inner class GetEpisodeByUrlAndAnimeIdQuery<out T : Any>(
    public val episodeUrl: String,
    public val animeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("episodes", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("episodes", listener = listener)
    }

    /**
     * Two placeholders: url first, then anime_id, matching the binds below.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-9794374, """
    |SELECT episodes._id, episodes.anime_id, episodes.url, episodes.name, episodes.scanlator, episodes.seen, episodes.bookmark, episodes.fillermark, episodes.last_second_seen, episodes.total_seconds, episodes.episode_number, episodes.source_order, episodes.date_fetch, episodes.date_upload, episodes.last_modified_at, episodes.version, episodes.is_syncing
    |FROM episodes
    |WHERE url = ?
    |AND anime_id = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, episodeUrl)
      bindLong(1, animeId)
    }

    override fun toString(): String = "episodes.sq:getEpisodeByUrlAndAnimeId"
  }

  /**
   * Listens on both "episodes" and "excluded_scanlators", because adding or removing an exclusion
   * changes which rows the filtered join returns even when no episode changed.
   */
  inner class GetEpisodesByAnimeIdQuery<out T : Any>(
    public val animeId: Long,
    public val scanlatorFilter: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("episodes", "excluded_scanlators", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("episodes", "excluded_scanlators", listener = listener)
    }

    /**
     * The LEFT JOIN keeps every episode of the anime and leaves ES.scanlator NULL when no
     * exclusion matches. With filter 0, the first OR branch is true for every row, so exclusions
     * are ignored. With any other value, only unmatched rows pass.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(259871899, """
    |SELECT EP._id, EP.anime_id, EP.url, EP.name, EP.scanlator, EP.seen, EP.bookmark, EP.fillermark, EP.last_second_seen, EP.total_seconds, EP.episode_number, EP.source_order, EP.date_fetch, EP.date_upload, EP.last_modified_at, EP.version, EP.is_syncing
    |FROM episodes EP
    |LEFT JOIN excluded_scanlators ES
    |ON EP.anime_id = ES.anime_id
    |AND EP.scanlator = ES.scanlator
    |WHERE EP.anime_id = ?
    |AND (
    |    ? = 0
    |    OR ES.scanlator IS NULL
    |)
    """.trimMargin(), mapper, 2) {
      bindLong(0, animeId)
      bindLong(1, scanlatorFilter)
    }

    override fun toString(): String = "episodes.sq:getEpisodesByAnimeId"
  }

  /**
   * Listens on "episodes", "merged" and "excluded_scanlators", the three tables the SQL reads, so
   * a change to membership, episodes or exclusions re-runs it.
   */
  inner class GetMergedEpisodesByAnimeIdQuery<out T : Any>(
    public val mergeId: Long,
    public val scanlatorFilter: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("episodes", "merged", "excluded_scanlators", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("episodes", "merged", "excluded_scanlators", listener = listener)
    }

    /**
     * The subquery picks the member anime of one merge entry, the inner JOIN pulls their episodes,
     * and the LEFT JOIN checks exclusions against the merge id. A merge id with no rows in merged
     * yields an empty result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1029613937, """
    |SELECT EP._id, EP.anime_id, EP.url, EP.name, EP.scanlator, EP.seen, EP.bookmark, EP.fillermark, EP.last_second_seen, EP.total_seconds, EP.episode_number, EP.source_order, EP.date_fetch, EP.date_upload, EP.last_modified_at, EP.version, EP.is_syncing
    |FROM (
    |    SELECT anime_id,merge_id FROM merged WHERE merge_id = ?
    |) AS A
    |JOIN episodes EP
    |ON EP.anime_id = A.anime_id
    |LEFT JOIN excluded_scanlators ES
    |ON A.merge_id = ES.anime_id
    |AND EP.scanlator = ES.scanlator
    |WHERE A.merge_id = ?
    |AND (
    |    ? = 0
    |    OR ES.scanlator IS NULL
    |)
    """.trimMargin(), mapper, 3) {
      // mergeId fills two placeholders, index 0 in the subquery and index 1 in the outer WHERE,
      // and the filter takes index 2; the count of 3 above must match.
      bindLong(0, mergeId)
      bindLong(1, mergeId)
      bindLong(2, scanlatorFilter)
    }

    override fun toString(): String = "episodes.sq:getMergedEpisodesByAnimeId"
  }

  // Stub query: every member except toString throws.
  private inner class GetBookmarkedEpisodesByAnimeIdQuery<out T : Any> :
      Query<T>({ throw NullPointerException() }) {
    override fun addListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun removeListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        throw NullPointerException()

    override fun toString(): String = "episodes.sq:getBookmarkedEpisodesByAnimeId"
  }

  // Stub query: every member except toString throws.
  private inner class GetFillermarkedEpisodesByAnimeIdQuery<out T : Any> :
      Query<T>({ throw NullPointerException() }) {
    override fun addListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun removeListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        throw NullPointerException()

    override fun toString(): String = "episodes.sq:getFillermarkedEpisodesByAnimeId"
  }

  // Stub query: every member except toString throws.
  private inner class GetScanlatorsByAnimeIdQuery<out T : Any> :
      Query<T>({ throw NullPointerException() }) {
    override fun addListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun removeListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        throw NullPointerException()

    override fun toString(): String = "episodes.sq:getScanlatorsByAnimeId"
  }

  // Stub query: every member except toString throws.
  private inner class GetScanlatorsByMergeIdQuery<out T : Any> :
      Query<T>({ throw NullPointerException() }) {
    override fun addListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun removeListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        throw NullPointerException()

    override fun toString(): String = "episodes.sq:getScanlatorsByMergeId"
  }
}
