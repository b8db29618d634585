/*
 * Launches two concurrent animations on the ripple held in state: one moves rippleCenter from 0 to
 * 1, the other animates maxRadius, and only the second job is returned.
 */
package ui.swipe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import w.Animatable
import w.tween

internal fun CoroutineScope.launchSwipeAnimations(
    min: Int,
    state: SwipeRippleState,
    meta: SwipeAction,
): Job {
    launch {
        Animatable(.0f).animateTo(
            targetValue = 1.0f,
            animationSpec = tween(min)
        ) {
            // Both update blocks copy the current ripple, so state.ripple must already be
            // non-null.
            state.ripple.value = state.ripple.value!!.copy(rippleCenter = this.value)
        }
    }
    return launch {
        val animated = meta.animated
        // Animated actions grow the radius from 0 to 0.5; others shrink it from 0.25 to 0.
        Animatable(if (animated) 0f else .25f).animateTo(
            targetValue = if (animated) .5f else .0f,
            animationSpec = tween(
                min,
                if (animated) 0 else min / 2
            )
        ) {
            state.ripple.value = state.ripple.value!!.copy(maxRadius = this.value)
        }
    }
}
