/*
 * Hosts sheet content in a Dialog and shows it in one of two ways: centred as a width-capped
 * rounded card, or pinned to the bottom as a full-width sheet that follows a downward drag. One
 * float state holds the drag distance, and an animated copy of it offsets the surface. When the
 * drag stops, the state either triggers dismissal or returns to zero, and the animation carries
 * the sheet back. A full-screen transparent box behind the surface catches taps outside it. An
 * empty click handler on the surface consumes taps inside, so they never reach that box.
 */
package tachiyomi.presentation.core.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import eu.kanade.presentation.components.sheetAnimationSpec
import eu.kanade.presentation.components.sheetProperties

/** How the sheet slides. */
@JvmField
val spec: androidx.compose.animation.core.TweenSpec<Float> = sheetAnimationSpec

/**
 * The sheet's frame: on tablets a rounded card in the middle of the window, otherwise a sheet at
 * the bottom that a downward swipe past a third of its way dismisses (when [enableSwipeDismiss]).
 * A tap outside the sheet dismisses it.
 */
@Composable
fun AdaptiveSheet(
    isTabletUi: Boolean,
    enableSwipeDismiss: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest, properties = sheetProperties) {
        // Accumulated downward drag in pixels. It is reset to 0 after every gesture, whether or
        // not the sheet was dismissed.
        var drag by remember { mutableFloatStateOf(0f) }
        // Animates toward drag with the shared sheet spec. The surface is offset by this value
        // rather than by drag, so a release that resets drag to 0 slides the sheet back smoothly
        // instead of jumping.
        val offset by animateFloatAsState(drag, sheetAnimationSpec, label = "sheetOffset")
        // Dismiss threshold in pixels. A drag that ends more than 160 dp down closes the sheet;
        // for example, at density 3 that is 480 px.
        val dismissAt = with(LocalDensity.current) { 160.dp.toPx() }
        // Fills the dialog so that any tap outside the surface calls onDismissRequest. indication
        // = null shows no ripple on this backdrop.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest),
            contentAlignment = if (isTabletUi) Alignment.Center else Alignment.BottomCenter,
        ) {
            // The no-op clickable swallows taps on the sheet so they don't fall through to the
            // backdrop and dismiss it. Each drag delta is added to drag and clamped at 0, so an
            // upward drag never lifts the sheet above its resting place. Dragging is off on tablet
            // layouts and whenever enableSwipeDismiss is false.
            Surface(
                modifier = modifier
                    .then(if (isTabletUi) Modifier.widthIn(max = 460.dp) else Modifier.fillMaxWidth())
                    .offset { androidx.compose.ui.unit.IntOffset(0, offset.toInt()) }
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
                    .draggable(
                        state = rememberDraggableState { drag = (drag + it).coerceAtLeast(0f) },
                        orientation = Orientation.Vertical,
                        enabled = enableSwipeDismiss && !isTabletUi,
                        onDragStopped = {
                            if (drag > dismissAt) onDismissRequest()
                            drag = 0f
                        },
                    ),
                shape = if (isTabletUi) RoundedCornerShape(28.dp) else RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
                tonalElevation = 1.dp,
            ) {
                content()
            }
        }
    }
}
