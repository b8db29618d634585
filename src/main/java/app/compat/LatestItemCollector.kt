/*
 * Runs inside a pointer-input block and writes the tracked pointer's id and position into a
 * SliderController until no pointer is pressed, then sets the id to -1.
 */
package app.compat

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Follows the pointer pressed first, and the next pressed one when it lifts, into [state], within a pointer-input block. */
class LatestItemCollector(private val state: SliderController) {
    suspend fun AwaitPointerEventScope.collect() {
        // With requireUnconsumed = false, a down is accepted even if another handler already
        // consumed it.
        val initial = awaitFirstDown(requireUnconsumed = false)
        state.pointerId = initial.id.value
        state.position = initial.position
        var currentBatch = awaitPointerEvent()
        while (true) {
            val items = currentBatch.changes
            val focusedItems = items.filter { it.pressed }
            // 优先沿用当前跟踪的指针，否则取第一个按下的指针
            val matchedItem = focusedItems.firstOrNull { it.id.value == state.pointerId } ?: focusedItems.firstOrNull()
            if (matchedItem != null) {
                state.pointerId = matchedItem.id.value
                state.position = matchedItem.position
            }
            // When every pointer has lifted, the position keeps the last pressed pointer's value;
            // only the id is reset before returning.
            if (focusedItems.isEmpty()) {
                state.pointerId = -1L
                return
            }
            currentBatch = awaitPointerEvent()
        }
    }
}
