/*
 * Turns one row of a SqlCursor into a T by reading 28 columns, indexes 0 through 27, decoding a
 * few of them, and passing them in column order to a FunctionN mapper. The caller supplies the
 * mapper and a kind number. The branches for kind 0, kind 1 and any other kind read the columns
 * identically, so kind does not change the result. Reads run top to bottom because several later
 * reads through ColumnMappers take the value read just before them.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN
import util.ColumnMappers

/**
 * The mapper is called through FunctionN's vararg invoke, so its arity and parameter types are not
 * checked at compile time; it must accept exactly 28 values in the order c0 to c27.
 */
class AnimeCursorMapper<out T : Any>(
  val mapper: FunctionN<T>,
  val queries: AnimesQueries,
  val kind: Int,
) :
  (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T =
    when (kind) {
      0 -> {
        val c0 = cursor.getLong(0)
        // c0 is passed in along with the cursor, so column 0 must be read before column 1; the
        // same pairing holds for columns 13-14, 15-16, 20-21 and 23-24.
        val c1 = ColumnMappers.readLongAfterLong(c0, cursor, 1)
        // The !! makes a NULL in column 2 throw NullPointerException instead of reaching the
        // mapper; columns 7, 8, 10, 17 and 19 are required the same way.
        val c2 = cursor.getString(2)!!
        val c3 = cursor.getString(3)
        val c4 = cursor.getString(4)
        val c5 = cursor.getString(5)
        // A NULL column 6 stays null; only a present string is decoded into a list by
        // StringListColumnAdapter.
        val c6 = cursor.getString(6)?.let { StringListColumnAdapter.decode(it) }
        val c7 = cursor.getString(7)!!
        val c8 = cursor.getLong(8)!!
        val c9 = cursor.getString(9)
        val c10 = cursor.getBoolean(10)!!
        val c11 = cursor.getLong(11)
        val c12 = cursor.getLong(12)
        val c13 = cursor.getBoolean(13)
        val c14 = ColumnMappers.readLongAfterBoolean(c13, cursor, 14)
        val c15 = cursor.getLong(15)
        val c16 = ColumnMappers.readLongAfterLong(c15, cursor, 16)
        val c17 = cursor.getLong(17)!!
        val c18 = cursor.getString(18)
        // The mapper receives the value decoded by UpdateStrategyColumnAdapter, not the raw stored
        // number.
        val c19 = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)
        val c20 = cursor.getLong(20)
        val c21 = ColumnMappers.readLongAfterLong(c20, cursor, 21)
        val c22 = cursor.getLong(22)
        val c23 = cursor.getLong(23)
        val c24 = ColumnMappers.readLongAfterLong(c23, cursor, 24)
        val c25 = cursor.getLong(25)
        val c26 = cursor.getDouble(26)
        val c27 = cursor.getLong(27)
        // Arguments are positional, so swapping two values here or in the mapper's parameters
        // assigns the wrong field without any compile error.
        mapper.invoke(
          c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13,
          c14, c15, c16, c17, c18, c19, c20, c21, c22, c23, c24, c25, c26, c27,
        )
      }
      1 -> {
        val c0 = cursor.getLong(0)
        val c1 = ColumnMappers.readLongAfterLong(c0, cursor, 1)
        val c2 = cursor.getString(2)!!
        val c3 = cursor.getString(3)
        val c4 = cursor.getString(4)
        val c5 = cursor.getString(5)
        val c6 = cursor.getString(6)?.let { StringListColumnAdapter.decode(it) }
        val c7 = cursor.getString(7)!!
        val c8 = cursor.getLong(8)!!
        val c9 = cursor.getString(9)
        val c10 = cursor.getBoolean(10)!!
        val c11 = cursor.getLong(11)
        val c12 = cursor.getLong(12)
        val c13 = cursor.getBoolean(13)
        val c14 = ColumnMappers.readLongAfterBoolean(c13, cursor, 14)
        val c15 = cursor.getLong(15)
        val c16 = ColumnMappers.readLongAfterLong(c15, cursor, 16)
        val c17 = cursor.getLong(17)!!
        val c18 = cursor.getString(18)
        val c19 = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)
        val c20 = cursor.getLong(20)
        val c21 = ColumnMappers.readLongAfterLong(c20, cursor, 21)
        val c22 = cursor.getLong(22)
        val c23 = cursor.getLong(23)
        val c24 = ColumnMappers.readLongAfterLong(c23, cursor, 24)
        val c25 = cursor.getLong(25)
        val c26 = cursor.getDouble(26)
        val c27 = cursor.getLong(27)
        mapper.invoke(
          c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13,
          c14, c15, c16, c17, c18, c19, c20, c21, c22, c23, c24, c25, c26, c27,
        )
      }
      else -> {
        // Any kind other than 0 and 1 lands here.
        val c0 = cursor.getLong(0)
        val c1 = ColumnMappers.readLongAfterLong(c0, cursor, 1)
        val c2 = cursor.getString(2)!!
        val c3 = cursor.getString(3)
        val c4 = cursor.getString(4)
        val c5 = cursor.getString(5)
        val c6 = cursor.getString(6)?.let { StringListColumnAdapter.decode(it) }
        val c7 = cursor.getString(7)!!
        val c8 = cursor.getLong(8)!!
        val c9 = cursor.getString(9)
        val c10 = cursor.getBoolean(10)!!
        val c11 = cursor.getLong(11)
        val c12 = cursor.getLong(12)
        val c13 = cursor.getBoolean(13)
        val c14 = ColumnMappers.readLongAfterBoolean(c13, cursor, 14)
        val c15 = cursor.getLong(15)
        val c16 = ColumnMappers.readLongAfterLong(c15, cursor, 16)
        val c17 = cursor.getLong(17)!!
        val c18 = cursor.getString(18)
        val c19 = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)
        val c20 = cursor.getLong(20)
        val c21 = ColumnMappers.readLongAfterLong(c20, cursor, 21)
        val c22 = cursor.getLong(22)
        val c23 = cursor.getLong(23)
        val c24 = ColumnMappers.readLongAfterLong(c23, cursor, 24)
        val c25 = cursor.getLong(25)
        val c26 = cursor.getDouble(26)
        val c27 = cursor.getLong(27)
        mapper.invoke(
          c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13,
          c14, c15, c16, c17, c18, c19, c20, c21, c22, c23, c24, c25, c26, c27,
        )
      }
    }
}
