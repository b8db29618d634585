/*
 * Coroutine body that asks the controller to settle from fromState to toState, keeping both items
 * until it runs.
 */
package app.compose.state

import kotlinx.coroutines.CoroutineScope

internal class SettleSwapLambda(
    private val controller: SwipeController,
    private val fromState: SwipeItem,
    private val toState: SwipeItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.settle(fromState, toState)
    }
}
