/*
 * Answers queries about a SwipeRippleState. Mode 0 reports whether an action is selected. Any
 * other mode finds the action under the current swipe offset and pairs it with the swipe
 * direction.
 */
package ui.swipe

import kotlin.math.abs

internal class SwipeActionFinder(
    private val state: SwipeRippleState,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? = when (mode) {
        0 -> state.selected.value != null
        else -> findAction()
    }

    private fun findAction(): SwipeActionMeta? {
        val items = state.items.value
        val currentOffset = state.offset.value
        val width = state.anchor.i()
        // A zero offset means there is no swipe, so there is no action.
        if (currentOffset == 0f) return null
        val rightToLeft = currentOffset < 0f
        val actions = if (rightToLeft) items.right else items.left
        // Clamping to the width makes any overshoot land on the last action.
        val offset = abs(currentOffset).coerceAtMost(width.toFloat())
        var action: SwipeAction? = null
        if (actions.isNotEmpty()) {
            // Every action takes an equal share of the width.
            val totalWeights = actions.sumOf { 1.0 }
            var offsetSoFar = 0.0
            for (candidate in actions) {
                val actionWidth = 1.0 / totalWeights * width
                val actionEndX = offsetSoFar + actionWidth
                // Example: width 300, three actions and offset -150 give the right list. The
                // shares end at 100, 200 and 300, so 150 picks the second action. An empty list
                // leaves action null, so the result is null.
                if (offset <= actionEndX) {
                    action = candidate
                    break
                }
                offsetSoFar += actionWidth
            }
            checkNotNull(action) {
                "Couldn't find any swipe action. Width=$width, offset=$offset, actions=$actions"
            }
        }
        if (action != null) {
            return SwipeActionMeta(
                action = action,
                rightToLeft = rightToLeft
            )
        }
        return null
    }
}
