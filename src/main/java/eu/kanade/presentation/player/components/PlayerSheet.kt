/*
 * Holds the shared slide animation and the frame the player's sheets are built on. PlayerSheet
 * draws a dimming scrim and a bottom surface whose vertical position is held in one
 * AnchoredDraggableState. That state gets its anchors only after the surface has been measured.
 * Three paths lead to onDismissRequest: a tap on the scrim, the state coming to rest on anchor 1
 * after a drag or fling, and a dismissEvent that first animates the sheet to anchor 1.
 */
package eu.kanade.presentation.player.components

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/** How the player's sheets slide in and out. */
@JvmField
val spec: TweenSpec<Float> = tween(350)

/**
 * A bottom sheet over the player: a scrim that dismisses it when tapped, and a surface at the
 * bottom holding [content]. Anchor 0 is the open sheet, 1 the sheet swiped down out of view, which
 * dismisses it; while open, back dismisses it too.
 */
@Suppress("UNCHECKED_CAST")
@Composable
@JvmName("PlayerSheet")
fun PlayerSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    tonalElevation: Dp = 1.dp,
    dismissEvent: Boolean = false,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The sheet starts at anchor 0, fully shown. The state is remembered, so drags survive
    // recomposition, while each new sheet starts open.
    val state = remember { AnchoredDraggableState(initialValue = 0) }
    // This effect is keyed on dismissEvent, so only a change to true starts the slide down with
    // spec. The settle effect below then calls onDismissRequest, so the dismissal follows the
    // animation instead of cutting it short.
    LaunchedEffect(dismissEvent) { if (dismissEvent) state.animateTo(1, spec) }
    // This effect reruns each time the sheet comes to rest. Only resting on 1 dismisses; the
    // initial 0 and a drag that springs back to 0 do nothing.
    LaunchedEffect(state.settledValue) { if (state.settledValue == 1) onDismissRequest() }
    // The scrim covers the whole screen at 40% black and dismisses on a tap, with no ripple. It
    // places the surface at the bottom centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The surface is at most 640 dp wide and offset by the drag state. Before any anchors
        // exist the offset is NaN, so 0 is used and the sheet draws fully shown. The final empty
        // clickable takes taps on the sheet itself, so they never reach the scrim's dismiss
        // handler.
        Surface(
            modifier = modifier
                .widthIn(max = 640.dp)
                .fillMaxWidth()
                .onSizeChanged { size ->
                    state.updateAnchors(
                        DraggableAnchors {
                            // The open position is no offset at all.
                            0 at 0f
                            // The closed anchor is one full sheet height down, so resting there
                            // moves the surface exactly out of view. For example, a 600 px tall
                            // sheet settles at 1 after moving 600 px. The anchors are rebuilt on
                            // every size change, so a taller sheet also gets a lower closed
                            // anchor.
                            1 at size.height.toFloat()
                        },
                    )
                }
                .offset { IntOffset(0, state.offset.takeUnless { it.isNaN() }?.toInt() ?: 0) }
                .anchoredDraggable(
                    state,
                    Orientation.Vertical,
                    flingBehavior = AnchoredDraggableDefaults.flingBehavior(state, SheetHeightFraction(density, 0) as (Float) -> Float, spec),
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = tonalElevation,
        ) {
            PlayerToggleContent(state, onDismissRequest, content as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
        }
    }
}
