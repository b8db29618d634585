// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.compose.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Suspendable block over a CoroutineScope that calls SmoothScroller.drainRequests once for owner
 * and then returns Unit.
 */
class OwnerSuspendLambda(
    val owner: SmoothScroller,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the call is made and 1 after it; any other value makes invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Each start gets a new instance with label 0; only owner is carried over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        OwnerSuspendLambda(owner, completion as Continuation<Any?>)

    /**
     * p1 must be a CoroutineScope and p2 a Continuation; the result is Unit or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as OwnerSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                // Set before the call so that, if it suspends, the later resume takes branch 1 and
                // only rethrows a failure.
                this.label = 1
                if (SmoothScroller.drainRequests(owner, this) == coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
