package tachiyomi.data

import kotlin.jvm.functions.Function11
import kotlin.jvm.functions.Function13
import kotlin.jvm.functions.Function17
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function7
import q8.a_2
import util.CursorUtil

/** Reads the columns of a cursor row and passes them to the mapper selected by [index]. */
class CursorRowMapper : Function1<Any?, Any> {
  /**
   * The function is stored without its arity and each branch casts it back. The index must
   * therefore pick a branch that passes exactly as many arguments as the function takes, or the
   * cast fails when a row is mapped.
   */
  private val function: Function<*>
  private val index: Int

  constructor(function: Function11<*, *, *, *, *, *, *, *, *, *, *, *>) {
    this.function = function
    // Branch 9 is the only one that passes 11 arguments.
    index = 9
  }

  constructor(function: Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *>) {
    this.function = function
    index = 0
  }

  /**
   * Branches 3, 4 and 5 read the same 17 columns, so the caller chooses which one by index.
   */
  constructor(function: Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>, index: Int) {
    this.function = function
    this.index = index
  }

  constructor(function: Function3<*, *, *, *>) {
    this.function = function
    // Branch 7 is the only one that passes three arguments.
    index = 7
  }

  /**
   * Five arguments are passed by branch 1 and by the else branch, which takes every index not
   * listed.
   */
  constructor(function: Function5<*, *, *, *, *, *>, index: Int) {
    this.function = function
    this.index = index
  }

  /**
   * Branches 2, 6 and 8 pass seven arguments.
   */
  constructor(function: Function7<*, *, *, *, *, *, *, *>, index: Int) {
    this.function = function
    this.index = index
  }

  override operator fun invoke(p1: Any?): Any {
    // Columns are read in ascending order from 0 and passed to the function in the same positions.
    return when(index) {
      0 -> {
      val it = p1 as a_2
			val column0 = it.c(0)
      // CursorUtil gets the value read from column 0 along with column index 1. Both the raw value
      // and the result are passed on, which is why 13 arguments come from 13 columns.
      val column1 = CursorUtil.mapLong(column0, it, 1)
      val column2 = it.c(2)
      val column3 = CursorUtil.mapLong(column2, it, 3)
      val column4 = it.c(4)
      // The !! throws NullPointerException when the cursor yields null for this column. Reads
      // without it hand null straight to the function.
      val column5 = it.d(5)!!
      val column6 = it.b(6)!!
      val column7 = it.c(7)
      val column8 = CursorUtil.mapLong(column7, it, 8)
      val column9 = it.b(9)!!
      val column10 = it.d(10)!!
      val column11 = it.c(11)
      val column12 = CursorUtil.mapLong(column11, it, 12)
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
      1 -> {
      val it = p1 as a_2
			val column0 = it.c(0)!!
      val column1 = it.d(1)!!
      val column2 = it.c(2)
      val column3 = CursorUtil.mapLong(column2, it, 3)
      val column4 = it.c(4)!!
      (function as Function5<Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4)
      }
      2 -> {
      val it = p1 as a_2
			val column0 = it.c(0)!!
      val column1 = it.d(1)!!
      val column2 = it.a(2)
      // As with mapLong, mapBoolean is handed the preceding value and the next column index.
      val column3 = CursorUtil.mapBoolean(column2, it, 3)
      val column4 = it.d(4)!!
      val column5 = it.d(5)!!
      val column6 = it.d(6)!!
      (function as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6)
      }
      3 -> {
      val it = p1 as a_2
			val column0 = it.c(0)
      val column1 = CursorUtil.mapLong(column0, it, 1)
      val column2 = it.d(2)!!
      val column3 = it.d(3)!!
      val column4 = it.d(4)
      val column5 = it.a(5)!!
      val column6 = it.a(6)!!
      val column7 = it.a(7)
      val column8 = CursorUtil.mapBoolean(column7, it, 8)
      val column9 = it.c(9)!!
      val column10 = it.b(10)!!
      val column11 = it.c(11)
      val column12 = CursorUtil.mapLong(column11, it, 12)
      val column13 = it.c(13)
      val column14 = CursorUtil.mapLong(column13, it, 14)
      val column15 = it.c(15)
      val column16 = CursorUtil.mapLong(column15, it, 16)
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
      val it = p1 as a_2
			val column0 = it.c(0)
      val column1 = CursorUtil.mapLong(column0, it, 1)
      val column2 = it.d(2)!!
      val column3 = it.d(3)!!
      val column4 = it.d(4)
      val column5 = it.a(5)!!
      val column6 = it.a(6)!!
      val column7 = it.a(7)
      val column8 = CursorUtil.mapBoolean(column7, it, 8)
      val column9 = it.c(9)!!
      val column10 = it.b(10)!!
      val column11 = it.c(11)
      val column12 = CursorUtil.mapLong(column11, it, 12)
      val column13 = it.c(13)
      val column14 = CursorUtil.mapLong(column13, it, 14)
      val column15 = it.c(15)
      val column16 = CursorUtil.mapLong(column15, it, 16)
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
      val it = p1 as a_2
			val column0 = it.c(0)
      val column1 = CursorUtil.mapLong(column0, it, 1)
      val column2 = it.d(2)!!
      val column3 = it.d(3)!!
      val column4 = it.d(4)
      val column5 = it.a(5)!!
      val column6 = it.a(6)!!
      val column7 = it.a(7)
      val column8 = CursorUtil.mapBoolean(column7, it, 8)
      val column9 = it.c(9)!!
      val column10 = it.b(10)!!
      val column11 = it.c(11)
      val column12 = CursorUtil.mapLong(column11, it, 12)
      val column13 = it.c(13)
      val column14 = CursorUtil.mapLong(column13, it, 14)
      val column15 = it.c(15)
      val column16 = CursorUtil.mapLong(column15, it, 16)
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
      6 -> {
      val it = p1 as a_2
			val column0 = it.d(0)!!
      val column1 = it.d(1)!!
      val column2 = it.d(2)
      val column3 = it.d(3)!!
      val column4 = it.d(4)!!
      val column5 = it.a(5)!!
      val column6 = it.d(6)
      (function as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6)
      }
      7 -> {
      val it = p1 as a_2
			val column0 = it.c(0)!!
      val column1 = it.d(1)!!
      val column2 = it.c(2)!!
      (function as Function3<Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2)
      }
      8 -> {
      val it = p1 as a_2
			val column0 = it.c(0)
      val column1 = CursorUtil.mapLong(column0, it, 1)
      val column2 = it.c(2)
      val column3 = it.a(3)
      val column4 = CursorUtil.mapBoolean(column3, it, 4)
      val column5 = it.c(5)
      val column6 = CursorUtil.mapLong(column5, it, 6)
      (function as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4,
			column5,
			column6)
      }
      9 -> {
      val it = p1 as a_2
			val column0 = it.c(0)!!
      val column1 = it.a(1)!!
      val column2 = it.a(2)
      val column3 = CursorUtil.mapBoolean(column2, it, 3)
      val column4 = it.c(4)!!
      val column5 = it.a(5)!!
      val column6 = it.c(6)!!
      val column7 = it.d(7)!!
      val column8 = it.c(8)
      val column9 = it.d(9)!!
      val column10 = it.c(10)!!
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
      // Every index other than 0 to 9 lands here and passes five arguments. A function of any
      // other arity fails at the cast below.
      val it = p1 as a_2
			val column0 = it.c(0)
      val column1 = CursorUtil.mapLong(column0, it, 1)
      val column2 = it.d(2)!!
      val column3 = it.d(3)
      val column4 = it.d(4)
      (function as Function5<Any?, Any?, Any?, Any?, Any?, Any>).invoke(column0,
			column1,
			column2,
			column3,
			column4)
      }
    }
  }
}
