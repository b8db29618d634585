/*
 * A one-step coroutine state machine. invoke creates a fresh copy for the given continuation and
 * starts it. The first run computes a distance from the current scroll value and hands it to
 * ScrollAnimations.animateScrollBy, and a resumption only checks the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.ui.gestures.ScrollAnimations
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend body that animates the scroll state held by [state] by the difference
 * between [delayMillis] and the state's current value.
 */
class TimedEmitSuspendLambda(
    @JvmField val state: ScopeHolder,
    @JvmField val delayMillis: Int,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Holds 0 until the animation call is made and 1 afterwards; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // value is ignored, and the copy keeps state and delayMillis.
        return TimedEmitSuspendLambda(state, delayMillis, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as TimedEmitSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
            result.getOrThrow()
        } else {
            result.getOrThrow()

            val scrollState = state.scrollState
            val spec = TabRows.scrollAnimationSpec
            // label is set before the current value is read and animateScrollBy is called, so a
            // suspension resumes into the label 1 branch instead of starting a second animation.
            this.label = 1

            val current = scrollState.valueState.currentValue()
            // The distance is the target minus the current value. delayMillis 300 with a current
            // value of 120 gives 180, and a current value above delayMillis gives a negative
            // delta.
            val delta = delayMillis - current

            // animateScrollBy receives this instance as its continuation. A COROUTINE_SUSPENDED
            // result is returned to the caller and later resumes invokeSuspend with label 1, while
            // any other result ends the body with Unit.
            val r = ScrollAnimations.animateScrollBy(scrollState, delta, spec, this)
            if (r == suspended) return suspended
        }
        return Unit
    }
}
