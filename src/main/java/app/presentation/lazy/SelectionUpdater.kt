/*
 * Moves one selection handle from a scan of pointer input, then waits until matching input stops
 * before calling onDone. The host's host must be a ScreenStateModel.
 */
package app.presentation.lazy

import gesture.ScanCoroutines
import ui.TextRange
import app.ui.compose4.PathArcs
import app.ui.text.ListItemHolder
import pointer.ScanMatcher
import pointer.ScanSource

class SelectionUpdater(
    private val host: FeedbackHelper,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke(position: ScanSource) {
        val selectionStart = ScanCoroutines.scan(position)
        val offset = selectionStart.offset
        val model = host.host as ScreenStateModel
        val layout = model.layoutCoordinates()
        // falls back to a fixed sentinel position when no layout is available
        PathArcs.setOffset(layout?.mapOffset(0L) ?: 9205357640488583168L, model.positionState)
        // true selects the start handle and its position, false the end handle.
        val isStart = host.enabled
        model.updateHandle(
            if (isStart) ListItemHolder.SelectionStart else ListItemHolder.SelectionEnd,
            TextRange.of(model.handlePosition(isStart)),
        )
        // Batches are read while any valid item still matches the first scan's value; the first
        // batch with no such item ends the wait.
        var batch = position.nextBatch()
        while (batch.items.any { ScanMatcher.matches(it.value, selectionStart.value) && it.isValid }) {
            batch = position.nextBatch()
        }
        onDone()
    }
}
