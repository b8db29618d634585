package ui.swipe

import androidx.compose.runtime.internal.ComposableLambda as u_2

/**
 * One entry in a side's list. Each entry takes an equal share of the width.
 */
class SwipeAction(
    val onSwipe: () -> Unit,
    val anchor: u_2,
    val offset: Long,
    val animated: Boolean
)
