/*
 * Wraps one suspending call, placeholder.b, as a two-argument suspend block. invoke casts its
 * first argument to CoroutineScope, builds a fresh instance through create and starts it at state
 * 0. Both the direct path and the resumed path end with Unit, so the value from placeholder.b is
 * never passed on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class AwaitStateCoroutine(val placeholder: g5_2, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AwaitStateCoroutine(placeholder, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as AwaitStateCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                state = 1
                if (placeholder.b(this) === coroutineSingletons) return coroutineSingletons
            }
            // Reached on resume; a failed result is rethrown here rather than dropped.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
