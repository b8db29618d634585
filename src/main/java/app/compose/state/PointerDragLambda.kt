/*
 * Pointer-input body that, only when enabled, builds a start callback and two reset callbacks. All
 * three share the same flag, drag-start holder and scope, and are handed with onDrag to j1.h.
 */
package app.compose.state

import f0.j1
import kotlinx.coroutines.CoroutineScope

internal class PointerDragLambda(
    private val enabled: Boolean,
    private val onDrag: (Any?, Any?) -> Any?,
    private val onStart: (Any?) -> Any?,
    private val flagState: t1.b1_2<Boolean>,
    private val scope: CoroutineScope,
    private val holderState: t1.b1_2<h0.b_2?>,
    private val onCancel: () -> Unit,
) : suspend (y2.u_2) -> Unit {
    override suspend fun invoke(pointerScope: y2.u_2) {
        if (enabled) {
            val multi = MultiStepLambda(onStart, flagState, scope, holderState)
            // Modes 0 and 1 differ only in which empty action is launched for the stored drag
            // start.
            val start = LaunchAndResetAction(onCancel, holderState, scope, flagState, 0)
            val end = LaunchAndResetAction(onCancel, holderState, scope, flagState, 1)
            j1.h(pointerScope, multi, start, end, onDrag)
        }
    }
}
