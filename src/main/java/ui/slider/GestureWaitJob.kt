package ui.slider

import androidx.compose.foundation.MutatePriority

import androidx.compose.foundation.gestures.DraggableState

/** Finishes a tap on the track: runs an empty user drag, then reports the change as finished. */
class GestureWaitJob(private val handler: DraggableState, private val onDone: (() -> Unit)?) {
    suspend fun run() {
        // A zero-delta user drag runs before onDone, which is skipped when null.
        handler.drag(MutatePriority.UserInput) { dragBy(0.0f) }
        onDone?.invoke()
    }
}
