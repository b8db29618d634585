/*
 * Reads merge groups from the database. One query returns the merged rows that share a merge id.
 * The other joins those rows to animes and returns full anime records. Each public select method
 * wraps a per-row lambda around the caller's mapper and hands it to an inner Query subclass. That
 * subclass holds the bound merge id, runs the SQL through the shared driver when executed, and
 * listens on the tables it reads so observers re-run it after writes. Columns are read by
 * position, so the SELECT column order, the cursor indices and the mapper parameter order must
 * stay in step.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy

/**
 * Holds the merged-table queries. Each query runs through the driver
 * the superclass holds. animesAdapter decodes the genre and update_strategy columns of animes rows.
 */
class MergedQueries(
    driver: SqlDriver,
    private val animesAdapter: Animes.Adapter,
) : TransacterImpl(driver) {

    /**
     * Returns a lazy query: no SQL runs until the Query is executed, and then the mapper is called
     * once per result row. Columns are read by index in SELECT order, and every `!!` read throws a
     * NullPointerException during mapping if that column holds NULL. genre goes through the
     * adapter only when it is non-null, while update_strategy is always decoded from a non-null
     * Long. viewerFlags is filled from the animes.viewer column at index 14.
     */
    fun <T : Any> selectMergedAnimesById(mergeId: Long, mapper: (
        id: Long,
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
        viewerFlags: Long,
        episodeFlags: Long,
        coverLastModified: Long,
        dateAdded: Long,
        filteredScanlators: String?,
        updateStrategy: AnimeUpdateStrategy,
        calculateInterval: Long,
        lastModifiedAt: Long,
        favoriteModifiedAt: Long?,
        version: Long,
        isSyncing: Long,
        parentId: Long?,
        seasonNumber: Double?,
        seasonOrder: Long?,
    ) -> T): Query<T> = SelectMergedAnimesByIdQuery(mergeId) { cursor ->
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
     * Maps each merged row whose merge_id equals mergeId through mapper, reading the 11 columns by
     * index in SELECT order. Only animeId (index 8) may be null; a NULL in any other column fails
     * its `!!` read while the row is mapped. Indices 1, 2 and 5 are read as booleans, and the rest
     * are plain Long or String values with no adapter.
     */
    fun <T : Any> selectByMergeId(mergeId: Long, mapper: (
        id: Long,
        infoAnime: Boolean,
        getEpisodeUpdates: Boolean,
        episodeSortMode: Long,
        episodePriority: Long,
        downloadEpisodes: Boolean,
        mergeId: Long,
        mergeUrl: String,
        animeId: Long?,
        animeUrl: String,
        animeSource: Long,
    ) -> T): Query<T> = SelectByMergeIdQuery(mergeId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getBoolean(1)!!,
            cursor.getBoolean(2)!!,
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getBoolean(5)!!,
            cursor.getLong(6)!!,
            cursor.getString(7)!!,
            cursor.getLong(8),
            cursor.getString(9)!!,
            cursor.getLong(10)!!
        )
    }

    /**
     * Backs selectMergedAnimesById. mergeId is the only bound value and is fixed for the life of
     * the instance, so a different merge id needs a new query object.
     */
    inner class SelectMergedAnimesByIdQuery<out T : Any>(
        public val mergeId: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Registers on both animes and merged, since the result changes when either the link rows
         * or the linked anime rows change. removeListener must name the same tables to undo this.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener(*arrayOf("animes", "merged"), listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener(*arrayOf("animes", "merged"), listener = listener)
        }

        override fun toString(): String = "merged.sq:selectMergedAnimesById"

        /**
         * The subquery collects the anime_id values for the merge, and the inner join keeps only
         * those that match an animes row. Example: merge 5 with merged rows linking anime_id 10,
         * 11 and NULL returns animes rows 10 and 11. A NULL or dangling anime_id drops out, and
         * two merged rows pointing at anime 10 return it twice. The 1 is the parameter count, and
         * bindLong(0, ...) fills the single placeholder.
         */
        override fun <R> execute(function: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                -1011209442,
                """SELECT animes._id, animes.source, animes.url, animes.artist, animes.author, animes.description, animes.genre, animes.title, animes.status, animes.thumbnail_url, animes.favorite, animes.last_update, animes.next_update, animes.initialized, animes.viewer, animes.episode_flags, animes.cover_last_modified, animes.date_added, animes.filtered_scanlators, animes.update_strategy, animes.calculate_interval, animes.last_modified_at, animes.favorite_modified_at, animes.version, animes.is_syncing, animes.parent_id, animes.season_number, animes.season_order
        |FROM (
        |    SELECT anime_id FROM merged WHERE merge_id = ?
        |) AS A
        |JOIN animes
        |ON animes._id = A.anime_id""".trimMargin(),
                function,
                1
            ) { bindLong(0, mergeId) }
    }

    inner class SelectMergedAnimesForDownloadingByIdQuery<out T : Any> protected constructor() : Query<T>({ throw NullPointerException() }) {
        override fun addListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun removeListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun toString(): String = "merged.sq:selectMergedAnimesForDownloadingById"

        override fun <R> execute(function: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            throw NullPointerException()
        }
    }

    inner class SelectMergedAnimesByUrlQuery<out T : Any> protected constructor() : Query<T>({ throw NullPointerException() }) {
        override fun addListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun removeListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun toString(): String = "merged.sq:selectMergedAnimesByUrl"

        override fun <R> execute(function: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            throw NullPointerException()
        }
    }

    /**
     * Backs selectByMergeId. It reads only the merged table, so it listens to merged alone and
     * does not re-run when animes rows change.
     */
    inner class SelectByMergeIdQuery<out T : Any>(
        public val mergeId: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener(*arrayOf("merged"), listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener(*arrayOf("merged"), listener = listener)
        }

        override fun toString(): String = "merged.sq:selectByMergeId"

        /**
         * Returns every merged row of the group, including rows whose anime_id is NULL, which the
         * join above would drop. There is no ORDER BY, so row order is whatever the database
         * yields.
         */
        override fun <R> execute(function: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                237865563,
                "SELECT merged._id, merged.info_anime, merged.get_episode_updates, merged.episode_sort_mode, merged.episode_priority, merged.download_episodes, merged.merge_id, merged.merge_url, merged.anime_id, merged.anime_url, merged.anime_source FROM merged WHERE merge_id = ?",
                function,
                1
            ) { bindLong(0, mergeId) }
    }

    inner class SelectByMergeUrlQuery<out T : Any> protected constructor() : Query<T>({ throw NullPointerException() }) {
        override fun addListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun removeListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun toString(): String = "merged.sq:selectByMergeUrl"

        override fun <R> execute(function: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            throw NullPointerException()
        }
    }

    inner class SelectEpisodesByMergedIdQuery<out T : Any> protected constructor() : Query<T>({ throw NullPointerException() }) {
        override fun addListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun removeListener(listener: Query.Listener) {
            throw NullPointerException()
        }

        override fun toString(): String = "merged.sq:selectEpisodesByMergedId"

        override fun <R> execute(function: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            throw NullPointerException()
        }
    }
}
