/*
 * Collects mapped cursor rows into the caller's list, and returns that list unchanged when the
 * holder's getter is false.
 */
package db.query

import java.util.ArrayList
import sqlcursor.SqlCursor
import sqlquery.RowMapper
import sqlresult.AsyncQueryHolder
import sqlresult.QueryHolder

internal suspend fun RepeatCollector(
    source: QueryHolder,
    results: ArrayList<Any?>,
    transform: RowMapper,
    cursor: SqlCursor
): ArrayList<Any?> {
    if (!((source as AsyncQueryHolder).getter() as Boolean)) return results
    // The row the cursor already sits on is mapped before next() advances.
    results.add(transform.mapper(cursor))
    while (cursor.next().value as Boolean) {
        results.add(transform.mapper(cursor))
    }
    return results
}
