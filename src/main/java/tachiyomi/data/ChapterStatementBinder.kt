/*
 * Binds one chapter record's 13 constructor values, in declaration order, to prepared statement
 * parameters 0 through 12. Every field except url, title and flags is nullable and binds as NULL
 * when null.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlPreparedStatement

class ChapterStatementBinder(
        val sourceId: Long?,
        val parentId: Long?,
        val sortKey: Long?,
        val lastModified: Long?,
        val url: String,
        val chapterNumber: Double?,
        val readAt: Long?,
        val lastPageRead: Long?,
        val score: Double?,
        val title: String,
        val dateFetch: Long?,
        val dateUpload: Long?,
        val flags: Long
) : (SqlPreparedStatement) -> Unit {

  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, sourceId)
    statement.bindLong(1, parentId)
    statement.bindLong(2, sortKey)
    statement.bindLong(3, lastModified)
    statement.bindString(4, url)
    // chapterNumber and score are the only values bound as doubles.
    statement.bindDouble(5, chapterNumber)
    statement.bindLong(6, readAt)
    statement.bindLong(7, lastPageRead)
    statement.bindDouble(8, score)
    statement.bindString(9, title)
    statement.bindLong(10, dateFetch)
    statement.bindLong(11, dateUpload)
    statement.bindLong(12, flags)
  }
}
