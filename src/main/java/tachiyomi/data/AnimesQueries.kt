/*
 * Wraps the animes table of an SQLDelight database. Each read method builds a Query whose row
 * mapper pulls 28 columns by position, turns genre and update_strategy back into Kotlin values
 * through animesAdapter, and passes everything to a mapper the caller supplies. Reads register
 * listeners on the animes table through the driver. The write methods run their statement and then
 * call notifyQueries with the tables they touch, so every live Query listening on one of those
 * tables is told to run again. The column positions in each mapper must match the SELECT lists in
 * the inner query classes, and the writes bind values in the 0-based order of their placeholders.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy

/**
 * Gets the driver, transactions and notifyQueries from TransacterImpl. animesAdapter supplies the
 * two column adapters used both when reading and when writing: genre between List<String> and a
 * stored String, and update_strategy between AnimeUpdateStrategy and a stored Long.
 */
class AnimesQueries(
    driver: SqlDriver,
    val animesAdapter: Animes.Adapter,
) : TransacterImpl(driver) {
    /**
     * Reads the row with the given _id. The lambda runs once per row and reads columns 0 to 27 in
     * the SELECT order of GetAnimeByIdQuery. A `!!` column that comes back NULL throws, and
     * nullable columns pass through unchanged. Genre is decoded only when it is not NULL, while
     * update_strategy is always decoded from its Long.
     */
    public fun getAnimeById(animeId: Long, mapper: (
        _id: Long,
        source: Long,
        url: String,
        artist: String?,
        author: String?,
        description: String?,
        genre: List<String>?,
        title: String,
        status: Long,
        thumbnail_url: String?,
        favorite: Boolean,
        last_update: Long?,
        next_update: Long?,
        initialized: Boolean,
        viewer: Long,
        episode_flags: Long,
        cover_last_modified: Long,
        date_added: Long,
        filtered_scanlators: String?,
        update_strategy: AnimeUpdateStrategy,
        calculate_interval: Long,
        last_modified_at: Long,
        favorite_modified_at: Long?,
        version: Long,
        is_syncing: Long,
        parent_id: Long?,
        season_number: Double?,
        season_order: Long?,
    ) -> Animes): Query<Animes> = GetAnimeByIdQuery(animeId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)?.let { animesAdapter.genreAdapter.decode(it) },
        cursor.getString(7)!!,
        cursor.getLong(8)!!,
        cursor.getString(9),
        cursor.getBoolean(10)!!,
        cursor.getLong(11),
        cursor.getLong(12),
        cursor.getBoolean(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getLong(17)!!,
        cursor.getString(18),
        animesAdapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getLong(22),
        cursor.getLong(23)!!,
        cursor.getLong(24)!!,
        cursor.getLong(25),
        cursor.getDouble(26),
        cursor.getLong(27)
      )
    }

    /**
     * Uses the same row mapping as getAnimeById for a lookup by url and source. The SQL caps this
     * lookup at one row, so two rows that share url and source still give a single result,
     * whichever one the database returns first.
     */
    public fun getAnimeByUrlAndSource(
      url: String,
      sourceId: Long,
      mapper: (
        _id: Long,
        source: Long,
        url: String,
        artist: String?,
        author: String?,
        description: String?,
        genre: List<String>?,
        title: String,
        status: Long,
        thumbnail_url: String?,
        favorite: Boolean,
        last_update: Long?,
        next_update: Long?,
        initialized: Boolean,
        viewer: Long,
        episode_flags: Long,
        cover_last_modified: Long,
        date_added: Long,
        filtered_scanlators: String?,
        update_strategy: AnimeUpdateStrategy,
        calculate_interval: Long,
        last_modified_at: Long,
        favorite_modified_at: Long?,
        version: Long,
        is_syncing: Long,
        parent_id: Long?,
        season_number: Double?,
        season_order: Long?,
      ) -> Animes,
    ): Query<Animes> = GetAnimeByUrlAndSourceQuery(url, sourceId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)?.let { animesAdapter.genreAdapter.decode(it) },
        cursor.getString(7)!!,
        cursor.getLong(8)!!,
        cursor.getString(9),
        cursor.getBoolean(10)!!,
        cursor.getLong(11),
        cursor.getLong(12),
        cursor.getBoolean(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getLong(17)!!,
        cursor.getString(18),
        animesAdapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getLong(22),
        cursor.getLong(23)!!,
        cursor.getLong(24)!!,
        cursor.getLong(25),
        cursor.getDouble(26),
        cursor.getLong(27)
      )
    }

    /**
     * Returns favorites whose next_update is at or after the given value and whose status is in
     * statuses, soonest first. A null next_update binds NULL, and `next_update >= NULL` is never
     * true in SQL, so that call yields no rows. An empty statuses collection produces an empty IN
     * list, which matches nothing.
     */
    public fun getUpcomingAnime(
      next_update: Long?,
      statuses: Collection<Long>,
      mapper: (
        _id: Long,
        source: Long,
        url: String,
        artist: String?,
        author: String?,
        description: String?,
        genre: List<String>?,
        title: String,
        status: Long,
        thumbnail_url: String?,
        favorite: Boolean,
        last_update: Long?,
        next_update: Long?,
        initialized: Boolean,
        viewer: Long,
        episode_flags: Long,
        cover_last_modified: Long,
        date_added: Long,
        filtered_scanlators: String?,
        update_strategy: AnimeUpdateStrategy,
        calculate_interval: Long,
        last_modified_at: Long,
        favorite_modified_at: Long?,
        version: Long,
        is_syncing: Long,
        parent_id: Long?,
        season_number: Double?,
        season_order: Long?,
      ) -> Animes,
    ): Query<Animes> = GetUpcomingAnimeQuery(next_update, statuses) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)?.let { animesAdapter.genreAdapter.decode(it) },
        cursor.getString(7)!!,
        cursor.getLong(8)!!,
        cursor.getString(9),
        cursor.getBoolean(10)!!,
        cursor.getLong(11),
        cursor.getLong(12),
        cursor.getBoolean(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getLong(17)!!,
        cursor.getString(18),
        animesAdapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getLong(22),
        cursor.getLong(23)!!,
        cursor.getLong(24)!!,
        cursor.getLong(25),
        cursor.getDouble(26),
        cursor.getLong(27)
      )
    }

    /**
     * Finds other favorites whose title matches title once the stored title is lowercased.
     * excludedId keeps the anime being checked out of its own result.
     */
    public fun getDuplicateLibraryAnime(
      title: String,
      excludedId: Long,
      mapper: (
        _id: Long,
        source: Long,
        url: String,
        artist: String?,
        author: String?,
        description: String?,
        genre: List<String>?,
        title: String,
        status: Long,
        thumbnail_url: String?,
        favorite: Boolean,
        last_update: Long?,
        next_update: Long?,
        initialized: Boolean,
        viewer: Long,
        episode_flags: Long,
        cover_last_modified: Long,
        date_added: Long,
        filtered_scanlators: String?,
        update_strategy: AnimeUpdateStrategy,
        calculate_interval: Long,
        last_modified_at: Long,
        favorite_modified_at: Long?,
        version: Long,
        is_syncing: Long,
        parent_id: Long?,
        season_number: Double?,
        season_order: Long?,
      ) -> Animes,
    ): Query<Animes> = GetDuplicateLibraryAnimeQuery(title, excludedId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)?.let { animesAdapter.genreAdapter.decode(it) },
        cursor.getString(7)!!,
        cursor.getLong(8)!!,
        cursor.getString(9),
        cursor.getBoolean(10)!!,
        cursor.getLong(11),
        cursor.getLong(12),
        cursor.getBoolean(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getLong(17)!!,
        cursor.getString(18),
        animesAdapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getLong(22),
        cursor.getLong(23)!!,
        cursor.getLong(24)!!,
        cursor.getLong(25),
        cursor.getDouble(26),
        cursor.getLong(27)
      )
    }

    /**
     * Lists the favorites of one source. The query drops that source's non-favorites with favorite
     * = 1.
     */
    public fun getFavoriteBySourceId(sourceId: Long, mapper: (
        _id: Long,
        source: Long,
        url: String,
        artist: String?,
        author: String?,
        description: String?,
        genre: List<String>?,
        title: String,
        status: Long,
        thumbnail_url: String?,
        favorite: Boolean,
        last_update: Long?,
        next_update: Long?,
        initialized: Boolean,
        viewer: Long,
        episode_flags: Long,
        cover_last_modified: Long,
        date_added: Long,
        filtered_scanlators: String?,
        update_strategy: AnimeUpdateStrategy,
        calculate_interval: Long,
        last_modified_at: Long,
        favorite_modified_at: Long?,
        version: Long,
        is_syncing: Long,
        parent_id: Long?,
        season_number: Double?,
        season_order: Long?,
    ) -> Animes): Query<Animes> = GetFavoriteBySourceIdQuery(sourceId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)?.let { animesAdapter.genreAdapter.decode(it) },
        cursor.getString(7)!!,
        cursor.getLong(8)!!,
        cursor.getString(9),
        cursor.getBoolean(10)!!,
        cursor.getLong(11),
        cursor.getLong(12),
        cursor.getBoolean(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getLong(17)!!,
        cursor.getString(18),
        animesAdapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getLong(22),
        cursor.getLong(23)!!,
        cursor.getLong(24)!!,
        cursor.getLong(25),
        cursor.getDouble(26),
        cursor.getLong(27)
      )
    }

    /**
     * Counts the non-favorites of each source in one grouped pass. It gives one (source,
     * anime_count) row per source that has at least one non-favorite, so a source holding only
     * favorites does not appear. The inline Query is keyed on animes, so it refreshes after any
     * write that emits that table.
     */
    public fun getSourceIdsWithNonLibraryAnime(): Query<GetSourceIdsWithNonLibraryAnime> = Query(-579975295, arrayOf("animes"), driver, "animes.sq", "getSourceIdsWithNonLibraryAnime", "SELECT source, COUNT(*) AS anime_count\nFROM animes\nWHERE favorite = 0\nGROUP BY source") { cursor ->
      GetSourceIdsWithNonLibraryAnime(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!
      )
    }

    /**
     * Mirrors the count above for favorites: one row per source that holds at least one favorite,
     * with the count in the second column.
     */
    public fun getSourceIdWithFavoriteCount(): Query<GetSourceIdWithFavoriteCount> = Query(337711449, arrayOf("animes"), driver, "animes.sq", "getSourceIdWithFavoriteCount", "SELECT\nsource,\ncount(*)\nFROM animes\nWHERE favorite = 1\nGROUP BY source") { cursor ->
      GetSourceIdWithFavoriteCount(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!
      )
    }

    /**
     * Reads source and url from every row with no filter, so the result grows with the whole
     * table.
     */
    public fun getAllAnimeSourceAndUrl(): Query<GetAllAnimeSourceAndUrl> = Query(1929308708, arrayOf("animes"), driver, "animes.sq", "getAllAnimeSourceAndUrl", "SELECT source, url\nFROM animes") { cursor ->
      GetAllAnimeSourceAndUrl(
        cursor.getLong(0)!!,
        cursor.getString(1)!!
      )
    }

    /**
     * Takes sourceId first but passes url first to the query class, which matches that class's
     * placeholder order.
     */
    public fun getIdByUrlAndSource(sourceId: Long, url: String): Query<Long> =
        GetIdByUrlAndSourceQuery(url, sourceId) { cursor ->
      cursor.getLong(0)!!
    }

    /**
     * Lists the rows whose parent_id equals parentId, ordered by season_number. A null parentId
     * lists the rows that have no parent, through the IS form chosen in GetSeasonsByParentIdQuery.
     */
    public fun getSeasonsByParentId(parentId: Long?, mapper: (
        _id: Long,
        source: Long,
        url: String,
        artist: String?,
        author: String?,
        description: String?,
        genre: List<String>?,
        title: String,
        status: Long,
        thumbnail_url: String?,
        favorite: Boolean,
        last_update: Long?,
        next_update: Long?,
        initialized: Boolean,
        viewer: Long,
        episode_flags: Long,
        cover_last_modified: Long,
        date_added: Long,
        filtered_scanlators: String?,
        update_strategy: AnimeUpdateStrategy,
        calculate_interval: Long,
        last_modified_at: Long,
        favorite_modified_at: Long?,
        version: Long,
        is_syncing: Long,
        parent_id: Long?,
        season_number: Double?,
        season_order: Long?,
    ) -> Animes): Query<Animes> = GetSeasonsByParentIdQuery(parentId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)?.let { animesAdapter.genreAdapter.decode(it) },
        cursor.getString(7)!!,
        cursor.getLong(8)!!,
        cursor.getString(9),
        cursor.getBoolean(10)!!,
        cursor.getLong(11),
        cursor.getLong(12),
        cursor.getBoolean(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15)!!,
        cursor.getLong(16)!!,
        cursor.getLong(17)!!,
        cursor.getString(18),
        animesAdapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
        cursor.getLong(20)!!,
        cursor.getLong(21)!!,
        cursor.getLong(22),
        cursor.getLong(23)!!,
        cursor.getLong(24)!!,
        cursor.getLong(25),
        cursor.getDouble(26),
        cursor.getLong(27)
      )
    }

    /**
     * Inserts one row from 23 bound values. filtered_scanlators, favorite_modified_at and
     * is_syncing are not in the column list, so the values they get come from the schema and not
     * from this call. Genre goes through the adapter before binding, and a null genre binds NULL.
     */
    public fun insertAnime(
      source: Long,
      url: String,
      artist: String?,
      author: String?,
      description: String?,
      genre: List<String>?,
      title: String,
      status: Long,
      thumbnailUrl: String?,
      favorite: Boolean,
      lastUpdate: Long?,
      nextUpdate: Long?,
      initialized: Boolean,
      viewer: Long,
      episodeFlags: Long,
      coverLastModified: Long,
      dateAdded: Long,
      updateStrategy: AnimeUpdateStrategy,
      calculateInterval: Long,
      version: Long,
      parentId: Long?,
      seasonNumber: Double?,
      seasonOrder: Long?,
    ) {
      // last_modified_at is always inserted as 0
      driver.execute(147076881, """
          |INSERT INTO animes(source, url, artist, author, description, genre, title, status, thumbnail_url, favorite, last_update, next_update, initialized, viewer, episode_flags, cover_last_modified, date_added, update_strategy, calculate_interval, last_modified_at, version, parent_id, season_number, season_order)
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?)
          """.trimMargin(), 23) {
            // Bind indices are 0-based and follow the placeholder order in the SQL. A shifted
            // index puts a value into the wrong column, and nothing flags it when the types happen
            // to agree.
            bindLong(0, source)
            bindString(1, url)
            bindString(2, artist)
            bindString(3, author)
            bindString(4, description)
            bindString(5, genre?.let { animesAdapter.genreAdapter.encode(it) })
            bindString(6, title)
            bindLong(7, status)
            bindString(8, thumbnailUrl)
            bindBoolean(9, favorite)
            bindLong(10, lastUpdate)
            bindLong(11, nextUpdate)
            bindBoolean(12, initialized)
            bindLong(13, viewer)
            bindLong(14, episodeFlags)
            bindLong(15, coverLastModified)
            bindLong(16, dateAdded)
            // The strategy is stored as the Long that the adapter produces. updateAnime takes that
            // Long directly, so callers of the update must encode it themselves.
            bindLong(17, animesAdapter.update_strategyAdapter.encode(updateStrategy))
            bindLong(18, calculateInterval)
            // Because the literal fills the 20th VALUES slot, every bind from here on is one lower
            // than its column position. For example, version is bind 19 but fills the 21st column,
            // and seasonOrder is bind 22 but fills the 24th.
            bindLong(19, version)
            bindLong(20, parentId)
            bindDouble(21, seasonNumber)
            bindLong(22, seasonOrder)
          }
      // Runs after the write, so a listener that queries again sees the new row. Listeners on
      // animes, episodes and history are all told to run again.
      notifyQueries(147076881) { emit ->
        emit("animes")
        emit("episodes")
        emit("history")
      }
    }

    /**
     * Patches one row by _id. Every SET uses coalesce(?, column), so a null argument keeps the
     * stored value and only non-null arguments change anything. This means a nullable column such
     * as parent_id or next_update cannot be set to NULL through this method. Unlike insertAnime,
     * genre and updateStrategy arrive already in their stored String and Long forms, with no
     * adapter step. last_modified_at, favorite_modified_at and filtered_scanlators are not in the
     * SET list.
     */
    public fun updateAnime(
      source: Long?,
      url: String?,
      artist: String?,
      author: String?,
      description: String?,
      genre: String?,
      title: String?,
      status: Long?,
      thumbnailUrl: String?,
      favorite: Boolean?,
      lastUpdate: Long?,
      nextUpdate: Long?,
      initialized: Boolean?,
      viewer: Long?,
      episodeFlags: Long?,
      coverLastModified: Long?,
      dateAdded: Long?,
      updateStrategy: Long?,
      calculateInterval: Long?,
      version: Long?,
      isSyncing: Long?,
      parentId: Long?,
      seasonNumber: Double?,
      seasonOrder: Long?,
      animeId: Long,
    ): QueryResult<Long> {
      // Example: passing only favorite = true and animeId = 5 binds NULL in the other 23 value
      // slots, so only the favorite column of row 5 changes. An animeId that matches no row
      // changes nothing.
      val result = driver.execute(492023073,
          """
          |UPDATE animes SET
          |    source = coalesce(?, source),
          |    url = coalesce(?, url),
          |    artist = coalesce(?, artist),
          |    author = coalesce(?, author),
          |    description = coalesce(?, description),
          |    genre = coalesce(?, genre),
          |    title = coalesce(?, title),
          |    status = coalesce(?, status),
          |    thumbnail_url = coalesce(?, thumbnail_url),
          |    favorite = coalesce(?, favorite),
          |    last_update = coalesce(?, last_update),
          |    next_update = coalesce(?, next_update),
          |    initialized = coalesce(?, initialized),
          |    viewer = coalesce(?, viewer),
          |    episode_flags = coalesce(?, episode_flags),
          |    cover_last_modified = coalesce(?, cover_last_modified),
          |    date_added = coalesce(?, date_added),
          |    update_strategy = coalesce(?, update_strategy),
          |    calculate_interval = coalesce(?, calculate_interval),
          |    version = coalesce(?, version),
          |    is_syncing = coalesce(?, is_syncing),
          |    parent_id = coalesce(?, parent_id),
          |    season_number = coalesce(?, season_number),
          |    season_order = coalesce(?, season_order)
          |WHERE _id = ?
          """.trimMargin(), 25) {
            bindLong(0, source)
            bindString(1, url)
            bindString(2, artist)
            bindString(3, author)
            bindString(4, description)
            // Genre is bound as the caller gives it, so it must already be in the encoded form
            // that genreAdapter reads back.
            bindString(5, genre)
            bindString(6, title)
            bindLong(7, status)
            bindString(8, thumbnailUrl)
            // A null favorite binds NULL here, and the coalesce then keeps the stored flag.
            bindBoolean(9, favorite)
            bindLong(10, lastUpdate)
            bindLong(11, nextUpdate)
            bindBoolean(12, initialized)
            bindLong(13, viewer)
            bindLong(14, episodeFlags)
            bindLong(15, coverLastModified)
            bindLong(16, dateAdded)
            bindLong(17, updateStrategy)
            bindLong(18, calculateInterval)
            bindLong(19, version)
            bindLong(20, isSyncing)
            bindLong(21, parentId)
            bindDouble(22, seasonNumber)
            bindLong(23, seasonOrder)
            // The WHERE placeholder is the 25th and last, matching the parameter count of 25
            // passed to execute.
            bindLong(24, animeId)
          }
      // Emits the same three tables as insertAnime, so live reads on animes run again after an
      // update.
      notifyQueries(492023073) { emit ->
        emit("animes")
        emit("episodes")
        emit("history")
      }
      // Hands back the driver's result for the statement. The notification has already gone out by
      // this point.
      return result
    }

    /**
     * Deletes the non-favorites of the given sources; favorites stay. Their episodes, history,
     * category links and excluded scanlators go with them through the schema's ON DELETE CASCADE.
     * An empty collection deletes nothing.
     */
    public fun deleteAnimesNotInLibraryBySourceIds(sourceIds: Collection<Long>): QueryResult<Long> {
      // createArguments builds one placeholder per id inside parentheses. For example, three ids
      // give (?, ?, ?).
      val sourceIdsIndexes = createArguments(count = sourceIds.size)
      // The SQL text depends on how many ids there are, so the statement gets a null identifier
      // and the driver does not reuse a cached prepared statement for it.
      val result = driver.execute(null, """
          |DELETE FROM animes
          |WHERE favorite = 0 AND source IN $sourceIdsIndexes
          """.trimMargin(), sourceIds.size) {
            // Ids bind in iteration order starting at index 0. A duplicate id only repeats a value
            // in the IN list and changes nothing.
            sourceIds.forEachIndexed { index, sourceId ->
              bindLong(index, sourceId)
            }
          }
      // Unlike insert and update, this emits animes_categories and excluded_scanlators as well, so
      // listeners on those tables also run again after the delete.
      notifyQueries(-1349386441) { emit ->
        emit("animes")
        emit("animes_categories")
        emit("episodes")
        emit("excluded_scanlators")
        emit("history")
      }
      return result
    }

    /**
     * Each read class keeps its arguments as public fields. The Query base class calls execute
     * with a cursor-walking mapper, which applies the per-row mapper given to this constructor.
     */
    inner class GetAnimeByIdQuery<out T : Any>(
      public val animeId: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Registers on the animes key only, so a write that emits only other tables does not make
       * this query run again.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("animes", listener = listener)
      }

      /**
       * Removal is by table key and listener, so it needs the same listener object that was added.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("animes", listener = listener)
      }

      /**
       * The column order of this SELECT is what the mapper in getAnimeById reads by index. Adding
       * or moving a column means changing both places, and the other full-row queries as well.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(155925000,
          """
          |SELECT animes._id, animes.source, animes.url, animes.artist, animes.author, animes.description, animes.genre, animes.title, animes.status, animes.thumbnail_url, animes.favorite, animes.last_update, animes.next_update, animes.initialized, animes.viewer, animes.episode_flags, animes.cover_last_modified, animes.date_added, animes.filtered_scanlators, animes.update_strategy, animes.calculate_interval, animes.last_modified_at, animes.favorite_modified_at, animes.version, animes.is_syncing, animes.parent_id, animes.season_number, animes.season_order
          |FROM animes
          |WHERE _id = ?
          """.trimMargin(), mapper, 1) {
            // Binds the only placeholder, which is the row id.
            bindLong(0, animeId)
          }

      override fun toString(): String = "animes.sq:getAnimeById"
    }

    /**
     * Holds url and sourceId for the lookup behind getAnimeByUrlAndSource.
     */
    inner class GetAnimeByUrlAndSourceQuery<out T : Any>(
      public val url: String,
      public val sourceId: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener) {
        driver.addListener("animes", listener = listener)
      }

      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("animes", listener = listener)
      }

      /**
       * LIMIT 1 means the result never has more than one row, so a caller asking for exactly one
       * row never sees several.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(-1257799472,
          """
          |SELECT animes._id, animes.source, animes.url, animes.artist, animes.author, animes.description, animes.genre, animes.title, animes.status, animes.thumbnail_url, animes.favorite, animes.last_update, animes.next_update, animes.initialized, animes.viewer, animes.episode_flags, animes.cover_last_modified, animes.date_added, animes.filtered_scanlators, animes.update_strategy, animes.calculate_interval, animes.last_modified_at, animes.favorite_modified_at, animes.version, animes.is_syncing, animes.parent_id, animes.season_number, animes.season_order
          |FROM animes
          |WHERE url = ?
          |AND source = ?
          |LIMIT 1
          """.trimMargin(), mapper, 2) {
            // url is bound first and sourceId second, following the order of the WHERE clause.
            bindString(0, url)
            bindLong(1, sourceId)
          }

      override fun toString(): String = "animes.sq:getAnimeByUrlAndSource"
    }

    // Placeholder query: every operation throws.
    inner class GetBySourceQuery<out T : Any> protected constructor() : Query<T>({ throw NullPointerException() }) {
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = throw NullPointerException()

      override fun addListener(listener: Query.Listener) {
        throw NullPointerException()
      }

      override fun removeListener(listener: Query.Listener) {
        throw NullPointerException()
      }

      override fun toString(): String = "animes.sq:getBySource"
    }

    /**
     * statuses is read each time execute runs, so the SQL text and the bind count follow its size
     * at that moment.
     */
    inner class GetUpcomingAnimeQuery<out T : Any>(
      public val next_update: Long?,
      public val statuses: Collection<Long>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener) {
        driver.addListener("animes", listener = listener)
      }

      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("animes", listener = listener)
      }

      /**
       * The identifier is null because the length of the IN list changes the SQL text. For
       * example, two statuses give `status IN (?, ?)` and three parameters in all.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(null, """
          |SELECT animes._id, animes.source, animes.url, animes.artist, animes.author, animes.description, animes.genre, animes.title, animes.status, animes.thumbnail_url, animes.favorite, animes.last_update, animes.next_update, animes.initialized, animes.viewer, animes.episode_flags, animes.cover_last_modified, animes.date_added, animes.filtered_scanlators, animes.update_strategy, animes.calculate_interval, animes.last_modified_at, animes.favorite_modified_at, animes.version, animes.is_syncing, animes.parent_id, animes.season_number, animes.season_order
          |FROM animes
          |WHERE next_update >= ?
          |AND favorite = 1
          |AND status IN ${ createArguments(statuses.size) }
          |ORDER BY next_update ASC
          """.trimMargin(), mapper, 1 + statuses.size) {
            // next_update takes index 0 and the statuses fill indices from 1 up. For statuses [1,
            // 2] the binds are 0 = next_update, 1 = 1 and 2 = 2.
            bindLong(0, next_update)
            statuses.forEachIndexed { index, statuses_ ->
              bindLong(index + 1, statuses_)
            }
          }

      override fun toString(): String = "animes.sq:getUpcomingAnime"
    }

    /**
     * Excluding by _id lets the check run for an anime that is already stored without it matching
     * itself.
     */
    inner class GetDuplicateLibraryAnimeQuery<out T : Any>(
      public val title: String,
      public val excludedId: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener) {
        driver.addListener("animes", listener = listener)
      }

      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("animes", listener = listener)
      }

      /**
       * Only the stored title goes through LOWER, so the bound title must already be lowercase.
       * For example, a stored "My Show" matches the argument "my show" but not "My Show".
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(1435333062,
          """
          |SELECT animes._id, animes.source, animes.url, animes.artist, animes.author, animes.description, animes.genre, animes.title, animes.status, animes.thumbnail_url, animes.favorite, animes.last_update, animes.next_update, animes.initialized, animes.viewer, animes.episode_flags, animes.cover_last_modified, animes.date_added, animes.filtered_scanlators, animes.update_strategy, animes.calculate_interval, animes.last_modified_at, animes.favorite_modified_at, animes.version, animes.is_syncing, animes.parent_id, animes.season_number, animes.season_order
          |FROM animes
          |WHERE favorite = 1
          |AND LOWER(title) = ?
          |AND _id != ?
          """.trimMargin(), mapper, 2) {
            bindString(0, title)
            bindLong(1, excludedId)
          }

      override fun toString(): String = "animes.sq:getDuplicateLibraryAnime"
    }

    inner class GetFavoriteBySourceIdQuery<out T : Any>(
      public val sourceId: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener) {
        driver.addListener("animes", listener = listener)
      }

      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("animes", listener = listener)
      }

      /**
       * favorite = 1 keeps only the library entries of the source.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(1722221927,
          """
          |SELECT animes._id, animes.source, animes.url, animes.artist, animes.author, animes.description, animes.genre, animes.title, animes.status, animes.thumbnail_url, animes.favorite, animes.last_update, animes.next_update, animes.initialized, animes.viewer, animes.episode_flags, animes.cover_last_modified, animes.date_added, animes.filtered_scanlators, animes.update_strategy, animes.calculate_interval, animes.last_modified_at, animes.favorite_modified_at, animes.version, animes.is_syncing, animes.parent_id, animes.season_number, animes.season_order
          |FROM animes
          |WHERE favorite = 1
          |AND source = ?
          """.trimMargin(), mapper, 1) {
            bindLong(0, sourceId)
          }

      override fun toString(): String = "animes.sq:getFavoriteBySourceId"
    }

    /**
     * Selects only _id, so the mapper for this query reads column 0 and nothing else.
     */
    inner class GetIdByUrlAndSourceQuery<out T : Any>(
      public val url: String,
      public val sourceId: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener) {
        driver.addListener("animes", listener = listener)
      }

      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("animes", listener = listener)
      }

      /**
       * Unlike GetAnimeByUrlAndSourceQuery, this query has no LIMIT. Several rows with the same
       * url and source would each return an id, and asking for exactly one result would then
       * throw.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(1098481203, """
          |SELECT _id
          |FROM animes
          |WHERE url = ? AND source = ?
          """.trimMargin(), mapper, 2) {
            bindString(0, url)
            bindLong(1, sourceId)
          }

      override fun toString(): String = "animes.sq:getIdByUrlAndSource"
    }

    /**
     * parentId is fixed when the query is built, and each execute chooses between IS and = from
     * it.
     */
    inner class GetSeasonsByParentIdQuery<out T : Any>(
      public val parentId: Long?,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Query.Listener) {
        driver.addListener("animes", listener = listener)
      }

      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("animes", listener = listener)
      }

      /**
       * With a null parentId the SQL reads `parent_id IS ?`, and binding NULL matches the rows
       * that have no parent, whereas `parent_id = NULL` would match nothing. Because the text
       * differs between the two forms, no fixed statement identifier is used.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(null, """
          |SELECT animes._id, animes.source, animes.url, animes.artist, animes.author, animes.description, animes.genre, animes.title, animes.status, animes.thumbnail_url, animes.favorite, animes.last_update, animes.next_update, animes.initialized, animes.viewer, animes.episode_flags, animes.cover_last_modified, animes.date_added, animes.filtered_scanlators, animes.update_strategy, animes.calculate_interval, animes.last_modified_at, animes.favorite_modified_at, animes.version, animes.is_syncing, animes.parent_id, animes.season_number, animes.season_order
          |FROM animes
          |WHERE parent_id ${ if (parentId == null) "IS" else "=" } ?
          |ORDER BY season_number ASC
          """.trimMargin(), mapper, 1) {
            // bindLong accepts null, which the IS form needs in order to match rows without a
            // parent.
            bindLong(0, parentId)
          }

      override fun toString(): String = "animes.sq:getSeasonsByParentId"
    }
}
