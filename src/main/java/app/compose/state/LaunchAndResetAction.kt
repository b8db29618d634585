/*
 * Callback run by drag handling. If a drag start is stored, it launches a coroutine carrying that
 * value, then calls onDone if the flag is set and clears the flag. Mode only chooses which action
 * class is launched.
 */
package app.compose.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAndResetAction(
    private val onDone: () -> Unit,
    private val holderState: androidx.compose.runtime.MutableState<androidx.compose.foundation.interaction.DragInteraction.Start?>,
    private val scope: CoroutineScope,
    private val flagState: androidx.compose.runtime.MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                holderState.value
                    ?.let { scope.launch(block = NoOpLaunchAction(it)) }

                if (flagState.value == true) {
                    onDone()
                }
                // The reset comes after onDone, so a repeated call with no new flag set does not
                // call onDone again.
                flagState.value = false
            }
            else -> {
                holderState.value
                    ?.let { scope.launch(block = NoOpSuspendAction2(it)) }

                if (flagState.value == true) {
                    onDone()
                }
                flagState.value = false
            }
        }
    }
}
