/*
 * Pairs a swipe action with whether it sits on the right.
 */
package ui.swipe

data class SwipeActionMeta(
    val value: SwipeAction,
    val isOnRightSide: Boolean
)
