/*
 * A suspendable body that takes a flow from owner.a() and collects it into an o0_2 wrapping
 * collector. invoke builds a fresh copy bound to the given continuation and starts it at label 0.
 * invokeSuspend is a two-state machine: label 0 starts collection, and label 1 is reached on
 * resumption after collection suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FlowCollectorCoroutine(
    val owner: h0.m_2,
    val collector: d2.r_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var label: Int = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(
            scope as CoroutineScope,
            continuation as Continuation<*>
        ) as FlowCollectorCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        // At label 1, getOrThrow rethrows any failure delivered by the collection; otherwise the
        // method returns Unit. Any other label throws.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val flow = owner.a()
            val flowCollector = o0_2(collector, 1)
            // The label is set before collection starts so that a resume enters the label 1 branch
            // instead of starting collection again.
            label = 1
            // Runs the collection on this continuation; a suspended collection resumes here with label 1
            val collect: suspend () -> Unit = { flow.collect(flowCollector) }
            if (collect.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Each copy starts at label 0 with the same owner and collector, so every invoke runs its own
     * state machine; the value argument is not read.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlowCollectorCoroutine(
            owner,
            collector,
            completion as Continuation<Any?>
        )
    }
}
