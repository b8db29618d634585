/*
 * Binds one anime record's fields to a prepared statement's parameters 0 through 22, in the order
 * they are declared in the constructor, with queries left out. The fields are read-only, so every
 * call binds the same values.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlPreparedStatement
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy

class AnimeStatementBinder(
        val animeId: Long,
        val title: String,
        val url: String,
        val artist: String,
        val author: String,
        val genres: List<String>?,
        val description: String,
        val fetchInterval: Long,
        val thumbnailUrl: String,
        val favorite: Boolean,
        val lastUpdate: Long?,
        val nextUpdate: Long?,
        val initialized: Boolean,
        val viewerFlags: Long,
        val chapterFlags: Long,
        val coverLastModified: Long,
        val dateAdded: Long,
        val queries: AnimesQueries,
        val updateStrategy: AnimeUpdateStrategy,
        val calculatedInterval: Long,
        val lastModifiedAt: Long,
        val episodeFlags: Long?,
        val sortScore: Double?,
        val customCoverId: Long?,
) : (SqlPreparedStatement) -> Unit {

  /**
   * Parameter indexes start at 0 and must match the placeholder order of the SQL this binder is
   * used with. Nullable fields such as lastUpdate, nextUpdate, episodeFlags, sortScore and
   * customCoverId bind as SQL NULL when null.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, animeId)
    statement.bindString(1, title)
    statement.bindString(2, url)
    statement.bindString(3, artist)
    statement.bindString(4, author)
    // Genres are stored as one comma-separated string
    statement.bindString(5, genres?.let { it.joinToString(separator = ", ") })
    statement.bindString(6, description)
    statement.bindLong(7, fetchInterval)
    statement.bindString(8, thumbnailUrl)
    statement.bindBoolean(9, favorite)
    statement.bindLong(10, lastUpdate)
    statement.bindLong(11, nextUpdate)
    statement.bindBoolean(12, initialized)
    statement.bindLong(13, viewerFlags)
    statement.bindLong(14, chapterFlags)
    statement.bindLong(15, coverLastModified)
    statement.bindLong(16, dateAdded)
    // The update strategy is stored by its ordinal
    statement.bindLong(17, updateStrategy.ordinal.toLong())
    statement.bindLong(18, calculatedInterval)
    statement.bindLong(19, lastModifiedAt)
    statement.bindLong(20, episodeFlags)
    statement.bindDouble(21, sortScore)
    statement.bindLong(22, customCoverId)
  }
}
