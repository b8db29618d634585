/*
 * Holds one swipe action: its callback, composable anchor, offset and animated flag.
 */
package ui.swipe

import androidx.compose.runtime.internal.ComposableLambda

class SwipeAction(
    val onSwipe: () -> Unit,
    val anchor: ComposableLambda,
    val offset: Long,
    val animated: Boolean
)
