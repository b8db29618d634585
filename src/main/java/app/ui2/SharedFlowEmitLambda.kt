/*
 * A one-step coroutine state machine. invoke builds a fresh copy bound to the given continuation
 * and starts it, and invokeSuspend uses label to tell the first run from a resumption. The
 * file-level suppression allows the internal SharedFlowImpl to be referenced from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.ui.input.InputEvent
import app.ui.interaction.MutableInteractionSourceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Suspend body that emits an [EventInteraction] for [owner] into the interactions flow of [state]. */
class SharedFlowEmitLambda(
    @JvmField val state: MutableInteractionSourceImpl,
    @JvmField val owner: InputEvent,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Holds 0 before the first run and 1 once the call to SharedFlowImpl.c has been made; any
     * other value makes invokeSuspend fail.
     */
    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The value argument is ignored. The copy shares state and owner and starts with label 0.
        return SharedFlowEmitLambda(state, owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SharedFlowEmitLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            // On resumption with label 1, the result is checked, which rethrows any failure from
            // the suspended call, and then Unit is returned.
            if (label != 1) error("call to 'resume' before 'invoke' with coroutine")
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val flow = state.interactions
            val item = EventInteraction(owner, 4)
            // label is set before the call so that, if the call suspends, the later resumption
            // takes the label 1 branch instead of emitting a second time.
            this.label = 1
            // Only COROUTINE_SUSPENDED is passed up to the caller. Any other return value means
            // the call finished at once, and the body returns Unit.
            if (SharedFlowImpl.c(flow, item, this) == suspended) return suspended
        }
        return Unit
    }
}
