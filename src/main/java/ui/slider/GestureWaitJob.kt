package ui.slider

import androidx.compose.foundation.MutatePriority as h2_2

import androidx.compose.foundation.gestures.DraggableState as a2_2

/** Finishes a tap on the track: runs an empty user drag, then reports the change as finished. */
class GestureWaitJob(private val handler: a2_2, private val onDone: (() -> Unit)?) {
    suspend fun run() {
        // A zero-delta user drag runs before onDone, which is skipped when null.
        handler.drag(h2_2.UserInput) { dragBy(0.0f) }
        onDone?.invoke()
    }
}
