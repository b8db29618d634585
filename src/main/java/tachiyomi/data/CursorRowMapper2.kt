/*
 * Reads one SQLDelight cursor row and passes its seven columns, as untyped values, to the mapper
 * given at construction. The variant number decides which column types are read: text columns for
 * variants 0 and 1, numeric columns otherwise.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlCursor

internal class CursorRowMapper<T>(
    private val mapper: (
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
    ) -> T,
    private val variant: Int,
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = when (variant) {
        // Variants 0 and 1 read the same columns: strings, nullable only at 2 and 6, and a boolean
        // at 5. A null in any column read with !! throws NullPointerException.
        0 -> mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getBoolean(5)!!,
            cursor.getString(6),
        )

        1 -> mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getBoolean(5)!!,
            cursor.getString(6),
        )

        else -> {
            // Columns are read into locals in index order before the call; only 0, 3 and 5 must be
            // non-null.
            val v0 = cursor.getLong(0)!!
            val v1 = cursor.getLong(1)
            val v2 = cursor.getLong(2)
            val v3 = cursor.getBoolean(3)!!
            val v4 = cursor.getLong(4)
            val v5 = cursor.getLong(5)!!
            val v6 = cursor.getLong(6)
            mapper(v0, v1, v2, v3, v4, v5, v6)
        }
    }
}
