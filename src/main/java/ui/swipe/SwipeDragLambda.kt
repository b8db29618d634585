package ui.swipe

import kotlinx.coroutines.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.ui.util.g_2
import l2.b_2
import y2.q_2
import y2.r_2
import z2.d_2
import z2.e_2

internal class SwipeDragLambda(
    private val tracker: d_2,
    private val offsetRef: Ref.LongRef
) : (r_2, Float) -> Unit {

    override operator fun invoke(
        change: r_2,
        dragAmount: Float
    ) {
        // Example: a move of (10, 4) continues since 10 > 8, while (10, 6) cancels.
        val positionChange = q_2.g(change, false)
        val deltaX = b_2.e(positionChange)
        val deltaY = b_2.f(positionChange)
        // Cancel unless the drag is mainly horizontal, so that others
        // can handle this gesture.
        if (!(abs(deltaX) > abs(deltaY * 2))) throw CancellationException()
        // Add the change to the velocity tracker.
        e_2.a(tracker, change, 0L)
        change.a()
        // Keep the horizontal drag amount.
        offsetRef.element = g_2.e(dragAmount, 0f)
    }
}
