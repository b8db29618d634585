/*
 * A suspending action that stores delayMillis, wrapped in PackedValue, into the holder's state
 * without ever actually suspending.
 */
package app.ui.layout

import measure.PackedValue
import state.StateHolder

class SetStateValueSuspend(
    private val holder: StateHolder,
        private val delayMillis: Long,
) {
    suspend operator fun invoke() {
        holder.state.value = PackedValue(delayMillis)
    }
}
