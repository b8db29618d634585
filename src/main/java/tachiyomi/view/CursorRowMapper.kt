/*
 * Reads eleven columns of a SqlCursor row by position and hands them, in order, to the mapper
 * stored at construction.
 */
package tachiyomi.view

import java.util.Date
import app.cash.sqldelight.db.SqlCursor
import tachiyomi.data.DateColumnAdapter

private class CursorRowMapper<R>(
  private val mapper: (Long, Long, Long, String, String?, Long, Boolean, Long, Double, Date?, Long) -> R,
) : Function1<SqlCursor, R> {
  override fun invoke(cursor: SqlCursor): R {
    // Only columns 4 and 9 may be NULL. A non-null column 9 becomes a Date through
    // DateColumnAdapter, and a NULL in any other column throws at its !!.
    return mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7)!!,
      cursor.getDouble(8)!!,
      cursor.getLong(9)?.let { DateColumnAdapter.decode(it) },
      cursor.getLong(10)!!,
    )
  }
}
