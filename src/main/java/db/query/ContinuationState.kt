/*
 * Holds suspend state for a query call. invokeSuspend stores the resumed result, sets the sign bit
 * of flags to mark the resume, and re-enters QueryExecutor.execute with itself.
 */
package db.query

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import sqlexec.QueryExecutor
import sqlquery.RowMapper

internal class ContinuationState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var owner: RowMapper? = null
    var result: Result<Any?> = Result.success(null)
    var flags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return QueryExecutor.execute(null, this)
    }
}
