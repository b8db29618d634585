/*
 * Maps one cursor row to a T by reading 13 columns, indexes 0 through 12, and handing them in
 * order to a mapper whose parameter types are fixed by its function type. Kind 0, kind 1 and every
 * other kind read the columns identically. Columns 1, 3, 8 and 12 are read through ColumnMappers,
 * which is given the value of the column just before, so each pair must be read in this order.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlCursor
import util.ColumnMappers

class CursorMapper13<out T : Any>(
  val mapper:
    (
      Long?,
      Long?,
      Long?,
      Long?,
      Long?,
      String,
      Double,
      Long?,
      Long?,
      Double,
      String,
      Long?,
      Long?,
    ) -> T,
  val kind: Int,
    ) : (SqlCursor) -> T {

  override fun invoke(cursor: SqlCursor): T = when (kind) {
    0 -> {
      val c0 = cursor.getLong(0)
      val c1 = ColumnMappers.readLongAfterLong(c0, cursor, 1)

      val c2 = cursor.getLong(2)
      val c3 = ColumnMappers.readLongAfterLong(c2, cursor, 3)

      val c4 = cursor.getLong(4)
        // Columns 5 and 10, the strings, and columns 6 and 9, the doubles, are required. The !!
        // throws NullPointerException on NULL, which matches the mapper's non-null String and
        // Double parameters.
        val c5 = cursor.getString(5)!!

      val c6 = cursor.getDouble(6)!!
      val c7 = cursor.getLong(7)
      val c8 = ColumnMappers.readLongAfterLong(c7, cursor, 8)

      val c9 = cursor.getDouble(9)!!
      val c10 = cursor.getString(10)!!

      val c11 = cursor.getLong(11)
      val c12 = ColumnMappers.readLongAfterLong(c11, cursor, 12)
      // with(mapper) only makes mapper the receiver, so this invoke is the mapper's own call with
      // the 13 values in column order.
      with(mapper) {
        invoke(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12)
      }
    }
    1 -> {
      val c0 = cursor.getLong(0)
      val c1 = ColumnMappers.readLongAfterLong(c0, cursor, 1)

      val c2 = cursor.getLong(2)
      val c3 = ColumnMappers.readLongAfterLong(c2, cursor, 3)

      val c4 = cursor.getLong(4)
        val c5 = cursor.getString(5)!!

      val c6 = cursor.getDouble(6)!!
      val c7 = cursor.getLong(7)
      val c8 = ColumnMappers.readLongAfterLong(c7, cursor, 8)

      val c9 = cursor.getDouble(9)!!
      val c10 = cursor.getString(10)!!

      val c11 = cursor.getLong(11)
      val c12 = ColumnMappers.readLongAfterLong(c11, cursor, 12)
      with(mapper) {
        invoke(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12)
      }
    }
    else -> {
      val c0 = cursor.getLong(0)
      val c1 = ColumnMappers.readLongAfterLong(c0, cursor, 1)

      val c2 = cursor.getLong(2)
      val c3 = ColumnMappers.readLongAfterLong(c2, cursor, 3)

      val c4 = cursor.getLong(4)
        val c5 = cursor.getString(5)!!

      val c6 = cursor.getDouble(6)!!
      val c7 = cursor.getLong(7)
      val c8 = ColumnMappers.readLongAfterLong(c7, cursor, 8)

      val c9 = cursor.getDouble(9)!!
      val c10 = cursor.getString(10)!!

      val c11 = cursor.getLong(11)
      val c12 = ColumnMappers.readLongAfterLong(c11, cursor, 12)
      with(mapper) {
        invoke(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12)
      }
    }
  }
}
