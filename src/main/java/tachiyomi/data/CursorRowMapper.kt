/*
 * Turns one SqlCursor row into a value by reading its columns by position and passing them to a
 * stored mapper lambda. Each constructor stores the lambda together with a layout index. Some
 * constructors fix the index (Function13 to 0, Function11 to 9, Function3 to 7); the others take
 * it from the caller. invoke switches on that index, reads the columns in order, and sends some
 * adjacent pairs through ColumnMappers. It then casts the lambda back to the arity that layout
 * expects, so an index whose layout does not match the stored lambda's arity fails with a
 * ClassCastException at that cast.
 */
package tachiyomi.data

import kotlin.jvm.functions.Function11
import kotlin.jvm.functions.Function13
import kotlin.jvm.functions.Function17
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function7
import app.cash.sqldelight.db.SqlCursor
import util.ColumnMappers

/** Reads the columns of a cursor row and passes them to the mapper selected by [index]. */
class CursorRowMapper : Function1<Any?, Any> {
  /**
   * Held without its arity; each branch of invoke casts it back to the FunctionN that its column
   * count needs.
   */
  private val function: Function<*>
  /**
   * Picks the column layout read in invoke and must agree with the arity of function; any value
   * outside 0..9 selects the else layout.
   */
  private val index: Int

  /**
   * Layout 9 is the only one that reads 11 columns, so the index is fixed.
   */
  constructor(function: Function11<*, *, *, *, *, *, *, *, *, *, *, *>) {
    this.function = function
    index = 9
  }

  /**
   * Layout 0 is the only one that reads 13 columns.
   */
  constructor(function: Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *>) {
    this.function = function
    index = 0
  }

  /**
   * Layouts 3, 4 and 5 all read 17 columns, so the caller must say which one applies.
   */
  constructor(function: Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>, index: Int) {
    this.function = function
    this.index = index
  }

  constructor(function: Function3<*, *, *, *>) {
    this.function = function
    index = 7
  }

  /**
   * Shared by layout 1 and the else layout, the two that read 5 columns.
   */
  constructor(function: Function5<*, *, *, *, *, *>, index: Int) {
    this.function = function
    this.index = index
  }

  /**
   * Layouts 2, 6 and 8 read 7 columns each, so the index comes from the caller.
   */
  constructor(function: Function7<*, *, *, *, *, *, *, *>, index: Int) {
    this.function = function
    this.index = index
  }

  /**
   * p1 must be a SqlCursor already positioned on a row; any other type throws at the cast. For
   * example, a Function17 mapper built with index 4 gets columns 0 through 16, and invoke returns
   * whatever that mapper returns.
   */
  override operator fun invoke(p1: Any?): Any {
    return when(index) {
      0 -> {
      val it = p1 as SqlCursor
			// Values read without !! may be null and are passed on as null. Reads followed by !!
			// throw NullPointerException when the column is SQL NULL.
			val column0 = it.getLong(0)
      // ColumnMappers gets the value read from column 0 along with column index 1. Both the raw value
      // and the result are passed on, which is why 13 arguments come from 13 columns.
      val column1 = ColumnMappers.readLongAfterLong(column0, it, 1)
      // The same long-then-ColumnMappers pairing repeats at columns 2/3, 7/8 and 11/12.
      val column2 = it.getLong(2)
      val column3 = ColumnMappers.readLongAfterLong(column2, it, 3)
      val column4 = it.getLong(4)
      val column5 = it.getString(5)!!
      val column6 = it.getDouble(6)!!
      val column7 = it.getLong(7)
      val column8 = ColumnMappers.readLongAfterLong(column7, it, 8)
      val column9 = it.getDouble(9)!!
      val column10 = it.getString(10)!!
      val column11 = it.getLong(11)
      val column12 = ColumnMappers.readLongAfterLong(column11, it, 12)
      (function as Function13<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6,
			column7,
			column8,
			column9,
			column10,
			column11,
			column12)
      }
      // Layout 1 has a ColumnMappers pair only at columns 2/3. Columns 0, 1 and 4 must be
      // non-null.
      1 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)!!
      val column1 = it.getString(1)!!
      val column2 = it.getLong(2)
      val column3 = ColumnMappers.readLongAfterLong(column2, it, 3)
      val column4 = it.getLong(4)!!
      (function as Function5<Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4)
      }
      2 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)!!
      val column1 = it.getString(1)!!
      val column2 = it.getBoolean(2)
      // Here the value passed to ColumnMappers is the boolean from column 2, not a long, so
      // readLongAfterBoolean is used.
      val column3 = ColumnMappers.readLongAfterBoolean(column2, it, 3)
      val column4 = it.getString(4)!!
      val column5 = it.getString(5)!!
      val column6 = it.getString(6)!!
      (function as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6)
      }
      // Layouts 3, 4 and 5 read the same 17 columns in the same order and with the same
      // nullability, so a change to one branch does not carry over to the others.
      3 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)
      val column1 = ColumnMappers.readLongAfterLong(column0, it, 1)
      val column2 = it.getString(2)!!
      val column3 = it.getString(3)!!
      // Column 4 is the one string in this layout read without !!, so a NULL here reaches the
      // mapper as null.
      val column4 = it.getString(4)
      val column5 = it.getBoolean(5)!!
      val column6 = it.getBoolean(6)!!
      val column7 = it.getBoolean(7)
      val column8 = ColumnMappers.readLongAfterBoolean(column7, it, 8)
      val column9 = it.getLong(9)!!
      val column10 = it.getDouble(10)!!
      val column11 = it.getLong(11)
      val column12 = ColumnMappers.readLongAfterLong(column11, it, 12)
      val column13 = it.getLong(13)
      val column14 = ColumnMappers.readLongAfterLong(column13, it, 14)
      val column15 = it.getLong(15)
      val column16 = ColumnMappers.readLongAfterLong(column15, it, 16)
      (function as Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6,
			column7,
			column8,
			column9,
			column10,
			column11,
			column12,
			column13,
			column14,
			column15,
			column16)
      }
      4 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)
      val column1 = ColumnMappers.readLongAfterLong(column0, it, 1)
      val column2 = it.getString(2)!!
      val column3 = it.getString(3)!!
      val column4 = it.getString(4)
      val column5 = it.getBoolean(5)!!
      val column6 = it.getBoolean(6)!!
      val column7 = it.getBoolean(7)
      val column8 = ColumnMappers.readLongAfterBoolean(column7, it, 8)
      val column9 = it.getLong(9)!!
      val column10 = it.getDouble(10)!!
      val column11 = it.getLong(11)
      val column12 = ColumnMappers.readLongAfterLong(column11, it, 12)
      val column13 = it.getLong(13)
      val column14 = ColumnMappers.readLongAfterLong(column13, it, 14)
      val column15 = it.getLong(15)
      val column16 = ColumnMappers.readLongAfterLong(column15, it, 16)
      (function as Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6,
			column7,
			column8,
			column9,
			column10,
			column11,
			column12,
			column13,
			column14,
			column15,
			column16)
      }
      5 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)
      val column1 = ColumnMappers.readLongAfterLong(column0, it, 1)
      val column2 = it.getString(2)!!
      val column3 = it.getString(3)!!
      val column4 = it.getString(4)
      val column5 = it.getBoolean(5)!!
      val column6 = it.getBoolean(6)!!
      val column7 = it.getBoolean(7)
      val column8 = ColumnMappers.readLongAfterBoolean(column7, it, 8)
      val column9 = it.getLong(9)!!
      val column10 = it.getDouble(10)!!
      val column11 = it.getLong(11)
      val column12 = ColumnMappers.readLongAfterLong(column11, it, 12)
      val column13 = it.getLong(13)
      val column14 = ColumnMappers.readLongAfterLong(column13, it, 14)
      val column15 = it.getLong(15)
      val column16 = ColumnMappers.readLongAfterLong(column15, it, 16)
      (function as Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6,
			column7,
			column8,
			column9,
			column10,
			column11,
			column12,
			column13,
			column14,
			column15,
			column16)
      }
      // Layout 6 uses no ColumnMappers. Columns 2 and 6 are the only nullable strings.
      6 -> {
      val it = p1 as SqlCursor
			val column0 = it.getString(0)!!
      val column1 = it.getString(1)!!
      val column2 = it.getString(2)
      val column3 = it.getString(3)!!
      val column4 = it.getString(4)!!
      val column5 = it.getBoolean(5)!!
      val column6 = it.getString(6)
      (function as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6)
      }
      // Layout 7 reads three columns, and all three must be non-null.
      7 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)!!
      val column1 = it.getString(1)!!
      val column2 = it.getLong(2)!!
      (function as Function3<Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2)
      }
      // Layout 8 has three ColumnMappers pairs: long/long at 0/1, boolean/long at 3/4 and
      // long/long at 5/6. Column 2 is passed as read, nullable.
      8 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)
      val column1 = ColumnMappers.readLongAfterLong(column0, it, 1)
      val column2 = it.getLong(2)
      val column3 = it.getBoolean(3)
      val column4 = ColumnMappers.readLongAfterBoolean(column3, it, 4)
      val column5 = it.getLong(5)
      val column6 = ColumnMappers.readLongAfterLong(column5, it, 6)
      (function as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6)
      }
      9 -> {
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)!!
      val column1 = it.getBoolean(1)!!
      val column2 = it.getBoolean(2)
      // The only ColumnMappers pair in layout 9 is boolean/long at columns 2/3.
      val column3 = ColumnMappers.readLongAfterBoolean(column2, it, 3)
      val column4 = it.getLong(4)!!
      val column5 = it.getBoolean(5)!!
      val column6 = it.getLong(6)!!
      val column7 = it.getString(7)!!
      // Column 8 is the single nullable long in this layout; every other plain column here uses
      // !!.
      val column8 = it.getLong(8)
      val column9 = it.getString(9)!!
      val column10 = it.getLong(10)!!
      (function as Function11<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6,
			column7,
			column8,
			column9,
			column10)
      }
      else -> {
      // The else layout is reached for index 1's sibling constructor with any index other than
      // 0..9. It pairs columns 0/1 and then reads three strings, of which only column 2 must be
      // non-null.
      val it = p1 as SqlCursor
			val column0 = it.getLong(0)
      val column1 = ColumnMappers.readLongAfterLong(column0, it, 1)
      val column2 = it.getString(2)!!
      val column3 = it.getString(3)
      val column4 = it.getString(4)
      (function as Function5<Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4)
      }
    }
  }
}
