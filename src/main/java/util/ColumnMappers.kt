package util

import app.cash.sqldelight.db.SqlCursor

/**
 * Reads of one column that follow the read of a NOT NULL column: the value just read must be
 * present, then the next column is read.
 */
object ColumnMappers {
    fun readLongAfterLong(previous: Long?, cursor: SqlCursor, index: Int): Long? {
        checkNotNull(previous)
        return cursor.getLong(index)
    }

    fun readLongAfterBoolean(previous: Boolean?, cursor: SqlCursor, index: Int): Long? {
        checkNotNull(previous)
        return cursor.getLong(index)
    }
}
