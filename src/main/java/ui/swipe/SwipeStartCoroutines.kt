/*
 * Launches the selected action's onSwipe and the state reset in two coroutines. It returns the
 * reset job, and the reset clears the selection after animating.
 */
package ui.swipe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SwipeStartCoroutines(private val state: SwipeRippleState) {

    suspend fun start(scope: CoroutineScope): Job {
        scope.launch { state.selected.value?.action?.onSwipe?.invoke() }
        return scope.launch { SwipeResetState(state).reset(this) }
    }
}
