package tachiyomi.view

import java.util.Date
import q8.a_2
import tachiyomi.data.DateColumnAdapter

private class CursorRowMapper<R>(
  private val mapper: (Long, Long, Long, String, String?, Long, Boolean, Long, Double, Date?, Long) -> R,
) : Function1<a_2, R> {
  override fun invoke(cursor: a_2): R {
    // Column 9 may be null and then yields a null Date; every other column except 4 throws if
    // null.
    return mapper(
      cursor.c(0)!!,
      cursor.c(1)!!,
      cursor.c(2)!!,
      cursor.d(3)!!,
      cursor.d(4),
      cursor.c(5)!!,
      cursor.a(6)!!,
      cursor.c(7)!!,
      cursor.b(8)!!,
      cursor.c(9)?.let { DateColumnAdapter.a(it) },
      cursor.c(10)!!,
    )
  }
}
