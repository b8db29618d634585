/*
 * Drives an animatable elevation toward a target when run as a coroutine: it returns if the value
 * already equals the target, snaps when animation is off, and otherwise animates, passing the
 * interaction whose anchor the starting value matches, or null.
 */
package app.ui2

import animatable.Animatable2
import elevation.ElevationAnimations
import interaction.FocusInteraction
import interaction.HoverInteraction
import interaction.Interaction
import interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import unit.Dp

class AnchoredDragSuspendLambda(
    private val anchoredDraggable: Animatable2,
    private val target: Float,
    private val animate: Boolean,
    private val anchors: ElevationValues,
    private val animationSpec: Interaction,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val controller = anchoredDraggable
        val current = (controller.valueState.value as Dp).value
        val targetValue = target
        if (Dp.areEqual(current, targetValue)) {
            return
        }
        if (!animate) {
            controller.snapTo(Dp(targetValue))
            return
        }

        // The interaction the current value belongs to, if any
        val anchorsValue = anchors
        // Checked in this order, so if the pressed and hovered anchors hold the same value, a
        // start at that value counts as a press.
        val direction = when {
            Dp.areEqual(current, anchorsValue.pressed) -> PressInteraction(0L)
            Dp.areEqual(current, anchorsValue.hovered) -> HoverInteraction()
            Dp.areEqual(current, anchorsValue.focused) -> FocusInteraction()
            else -> null
        }
        ElevationAnimations.animate(controller, targetValue, direction, animationSpec)
    }
}
