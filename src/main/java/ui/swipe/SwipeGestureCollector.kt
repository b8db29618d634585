/*
 * Handles one swipe gesture on the node: waits for a down and a horizontal drag, then forwards the
 * drag through the node's channel. Once a drag is found, the finally block sends exactly one
 * closing event.
 */
package ui.swipe

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import wb.a_2
import y2.g0_2

internal class SwipeGestureCollector(
    private val node: SwipePointerNode,
    private val scope: CoroutineScope
) {

    suspend fun g0_2.collect() {
        val velocityTracker = node.velocityTracker
        val channel = node.channel
        // Stays cancelled unless the drag completes, so a failure or cancellation still reports a
        // cancel.
        var dragEvent: SwipeDragEvent = SwipeDragCancelled
        val awaitSwipeEvent = with(SwipeUtils) {
            awaitSwipeEvent(
                node.confirm,
                velocityTracker
            )
        } ?: return
        try {
            val downChange = awaitSwipeEvent.first
            val offset = awaitSwipeEvent.second
            val completed = with(SwipeUtils) {
                dispatchSwipe(
                    downChange,
                    offset.a,
                    node.velocityTracker,
                    channel
                )
            }
            if (completed) {
                // Reads the velocity with Float.MAX_VALUE for both axes, then calls b() on the
                // tracker before reporting the stop.
                val velocity = velocityTracker.a(a_2.c(Float.MAX_VALUE, Float.MAX_VALUE))
                velocityTracker.b()
                dragEvent = SwipeDragStopped(velocity)
            }
        } catch (e: CancellationException) {
            // A cancelled drag ends quietly as a cancel event, but the exception is rethrown if
            // the enclosing scope itself was cancelled.
            if (!scope.isActive) {
                throw e
            }
        } finally {
            channel.trySend(dragEvent)
        }
    }
}
