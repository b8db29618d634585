/*
 * Binds the one stored string to parameter 0 of a SQLDelight prepared statement; both variant
 * branches do the same, so any variant gives identical binding.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlPreparedStatement

internal class StringBinder(
    private val value: String,
    private val variant: Int,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement): Unit = when (variant) {
        0 -> {
            statement.bindString(0, value)
            Unit
        }

        else -> {
            statement.bindString(0, value)
            Unit
        }
    }
}
