/*
 * Disposal hook that acts only while the visible flag is set: it launches the no-op lambda for any
 * current holder, calls onDispose and clears the flag.
 */
package app.compose.state

import h0.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t1.b1_2
import t1.i0_2

internal class ScrollDisposable(private val onDispose: () -> Unit, private val visibleState: b1_2<Boolean>, private val holderState: b1_2<b_2?>, private val scope: CoroutineScope) : i0_2 {
    override fun dispose() {
        if (visibleState.value) {
            val currentHolder = holderState.value
            if (currentHolder != null) {
                scope.launch { NoOpSuspendLambda(currentHolder)() }
            }
            if (visibleState.value) {
                onDispose()
            }
            // Clearing the flag makes any repeated dispose call a no-op.
            visibleState.value = false
        }
    }
}
