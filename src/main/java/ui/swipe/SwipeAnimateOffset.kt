/*
 * Animates the state's offset from its current value to zero over 400 ms, writing each animated
 * value back into the state.
 */
package ui.swipe

import f0.h0_2
import w.e_2

internal class SwipeAnimateOffset(private val state: SwipeRippleState) {

    suspend fun run(scope: h0_2) {
        scope.run {
            val animatable = e_2.a(state.offset.value)
            animatable.c(
                targetValue = 0f,
                animationSpec = e_2.l(durationMillis = 400)
            ) {
                state.offset.value = value
            }
        }
    }
}
