/*
 * Keeps the saved locals of StatsUiState.lock (owner, request, mutex) and a label across a
 * suspension. On resume it stores the result, sets the label's sign bit and calls lock again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class MutexStateContinuation(
    val outer: StatsUiState,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var mutexOwner: StatsUiState? = null
    var request: StatsRequest? = null
    var mutex: Mutex? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.lock(null, this)
    }
}
