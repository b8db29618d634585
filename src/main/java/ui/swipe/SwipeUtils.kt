package ui.swipe

import f0.g5_2
import f0.j1
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref
import kotlin.math.sign
import app.ui.util.g_2
import l2.b_2
import y2.g0_2
import y2.m_2
import y2.q_2
import y2.r_2
import z2.d_2
import z2.e_2

object SwipeUtils {
    /**
     * Waits for the first down and then for a horizontal drag.
     * Returns the down change with a zero offset when [confirm] is true,
     * else the drag change with the horizontal drag amount,
     * or null when no drag was detected.
     */
    suspend fun g0_2.awaitSwipeEvent(
        confirm: FalseLambda,
        velocityTracker: d_2
    ): Pair<r_2, b_2>? {
        val downEvent = g5_2.b(this, false, m_2.Initial)
        // When confirmed, the down itself starts the drag with a zero drag amount.
        if (confirm()) {
            downEvent.a()
            e_2.a(velocityTracker, downEvent, 0L)
            return downEvent to b_2(0L)
        }

        val pointerChange = g5_2.c(this)
        e_2.a(velocityTracker, pointerChange, 0L)

        // The drag lambda writes the last horizontal amount here. It stays zero if it never runs.
        val offsetRef = Ref.LongRef()
        offsetRef.element = 0L
        val dragEvent = j1.d(
            this,
            pointerChange.a,
            SwipeDragLambda(velocityTracker, offsetRef)
        )
        if (dragEvent != null) {
            return dragEvent to b_2(offsetRef.element)
        }
        return null
    }

    /**
     * Sends the drag start and the initial drag amount, then follows the drag
     * and returns its result.
     */
    suspend fun g0_2.dispatchSwipe(
        downEvent: r_2,
        lastOffset: Long,
        velocityTracker: d_2,
        channel: Channel<SwipeDragEvent>
    ): Boolean {
        // The sign of each down coordinate sets the direction of the initial amount. Example: a
        // negative x turns a drag amount of 5 into -5.
        val directionX = sign(b_2.e(downEvent.c))
        val position = downEvent.c
        val directionY = sign(b_2.f(position))
        val offset = b_2.g(
            position,
            g_2.e(b_2.e(lastOffset) * directionX, b_2.f(lastOffset) * directionY)
        )

        // Start is sent before the first delta so that the receiver sees them in that order.
        channel.trySend(SwipeDragStarted(offset))
        channel.trySend(SwipeDragDelta(lastOffset))

        // Returns whether the drag ended normally. Each move is tracked and sent as a delta.
        return j1.k(this, downEvent.a) { change ->
            e_2.a(velocityTracker, change, 0L)
            channel.trySend(SwipeDragDelta(q_2.g(change, false)))
            change.a()
        }
    }
}
