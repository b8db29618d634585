/*
 * Maps at most one row. It returns null when the holder's getter is false and throws
 * IllegalStateException if a second row follows.
 */
package db.query

import sqlcursor.SqlCursor
import sqlquery.RowMapper
import sqlresult.AsyncQueryHolder
import sqlresult.QueryHolder

internal suspend fun SingleRowLambda(
    source: QueryHolder,
    query: RowMapper,
    cursor: SqlCursor
): Any? {
    if (!((source as AsyncQueryHolder).getter() as Boolean)) return null
    val value: Any? = query.mapper(cursor)
    if (cursor.next().value as Boolean) error("ResultSet returned more than 1 row for $query")
    return value
}
