/*
 * Wraps a single call to controller.execute as a coroutine body that takes a CoroutineScope.
 * invoke builds a fresh instance for each call and starts it with a successful Unit result.
 * invokeSuspend is a two-state machine driven by label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

public final class SuspendCallLambda(
    @JvmField val controller: JobTracker,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Is 0 before execute is called and 1 afterwards; any other value makes invokeSuspend throw
     * IllegalStateException.
     */
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendCallLambda(controller, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendCallLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            label = 1
            // label is set to 1 first, so if execute suspends and later resumes this continuation,
            // the next invokeSuspend only rethrows a failed result or returns Unit.
            if (controller.execute(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
