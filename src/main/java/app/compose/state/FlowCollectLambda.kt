/*
 * Collects at most the first two values of the controller's flow, ignoring them, then returns.
 */
package app.compose.state

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take

class FlowCollectLambda(private val scroller: SwipeController) {
    suspend operator fun invoke() {
        scroller.flow.take(2).collect()
    }
}
