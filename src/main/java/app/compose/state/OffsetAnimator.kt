/*
 * The drawn offset and the value of c are combined through l2.b_2.g. Half the packed size is
 * added, width from the upper 32 bits and height from the lower, to give a point that is passed to
 * state.a.g. The coroutine suspends until that call resumes the continuation.
 */
package app.compose.state

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Computes the centre of the item from its offset and size and passes it on to [bj.k0_2].
class OffsetAnimator(
    private val state: bj.t_2,
    private val offsetState: t1.b1_2,
    private val sizeState: t1.b1_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val offset = (offsetState.getValue() as l2.b_2).a
        val relative = l2.b_2.g(offset, (state.c.invoke() as l2.b_2).a)
        val centerX = ((sizeState.getValue() as e4.l_2).a shr 32).toInt() / 2.0f + l2.b_2.e(relative)
        val centerY = ((sizeState.getValue() as e4.l_2).a and 0xffffffffL).toInt() / 2.0f + l2.b_2.f(relative)
        val center = l1.g_2.e(centerX, centerY)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            state.a.g(state.b, center, continuation)
        }
    }
}
