/*
 * Hands placeholder.a and dc_2.Expanded to androidx.compose.material3.internal.a_2.b as a
 * two-argument suspend block. State 0 also passes the value read from placeholder.a.k.i(). If that
 * call suspends, the resume lands in state 1. Either way the block ends with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ExpandSheetCoroutine(val placeholder: cc_2, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ExpandSheetCoroutine(placeholder, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as ExpandSheetCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                // The state advances before the call, so a resume cannot rerun state 0 and start
                // the call a second time.
                state = 1
                val anchoredDraggableState = placeholder.a
                val density = anchoredDraggableState.k.i()
                val priority = androidx.compose.material3.internal.a_2.b(anchoredDraggableState, dc_2.Expanded, density, this)
                if (priority === coroutineSingletons) return coroutineSingletons
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
