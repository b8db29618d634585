/*
 * Runs a one-argument suspend block as a hand-built state machine. invoke makes a fresh instance
 * through create and starts it at state 0. State 0 makes the suspending call w.d_2.c with
 * placeholder.d, value and the result of w.e_2.k. State 1 receives that call's outcome after a
 * resume, and any other state throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class AnimateFloatCoroutine(val placeholder: p_2, val value: Float, continuation: Continuation<Any?>?) : SuspendLambda(1, continuation), Function1<Any?, Any?> {
    var state: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        AnimateFloatCoroutine(placeholder, value, completion as Continuation<Any?>)

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as AnimateFloatCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                val anchoredAnimationState = placeholder.d
                val target: Float = value
                val spring = w.e_2.k(0.0f, 0.0f, null, 7)
                // The state moves to 1 before the call, so a resume after COROUTINE_SUSPENDED
                // enters branch 1. There getOrThrow either rethrows a failure or returns the
                // value.
                state = 1
                val res = w.d_2.c(anchoredAnimationState, target, spring, null, this, 12)
                if (res === coroutineSingletons) return coroutineSingletons
                return res
            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
