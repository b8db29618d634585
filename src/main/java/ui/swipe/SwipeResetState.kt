/*
 * Animates the offset back to zero under PreventUserInput, then clears the selected action once
 * the animation ends.
 */
package ui.swipe

import app.compat.h2_2
import kotlinx.coroutines.CoroutineScope

internal class SwipeResetState(private val state: SwipeRippleState) {

    suspend fun reset(scope: CoroutineScope) {
        state.draggableState.a(h2_2.PreventUserInput) {
            SwipeAnimateOffset(state).run(this)
        }
        state.selected.value = null
    }
}
