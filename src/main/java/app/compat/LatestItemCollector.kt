package app.compat

import gestures.ScanCoroutines
import pointer.ScanBatch
import pointer.ScanMatcher

class LatestItemCollector(private val state: SliderController) {
    suspend fun collect(batch: ScanBatch) {
        // Tracking starts from the first down; its id and position seed the state.
        val initial = ScanCoroutines.awaitFirstDown(batch, 2)
        state.pointerId = initial.id
        state.position = initial.position
        var currentBatch = ScanBatch.awaitEvent(batch)
        while (true) {
            val items = currentBatch.changes
            val focusedItems = items.filter { it.pressed }
            // 优先沿用当前跟踪的指针，否则取第一个按下的指针
            val matchedItem = focusedItems.firstOrNull { ScanMatcher.sameId(it.id, state.pointerId) } ?: focusedItems.firstOrNull()
            // A null match happens only when nothing is pressed, which is handled just below.
            if (matchedItem != null) {
                state.pointerId = matchedItem.id
                state.position = matchedItem.position
            }
            // Once no pointer is pressed, pointerId resets to -1 and collection ends, keeping the
            // last position.
            if (focusedItems.isEmpty()) {
                state.pointerId = -1L
                return
            }
            currentBatch = ScanBatch.awaitEvent(batch)
        }
    }
}
