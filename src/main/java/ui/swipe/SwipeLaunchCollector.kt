/*
 * Starts an endless receiver on the node's channel, then runs gesture collection through h5_2.c
 * with the given value.
 */
package ui.swipe

import f0.h5_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import y2.u_2

internal class SwipeLaunchCollector(
    private val animatable: u_2,
    private val node: SwipePointerNode
) {

    suspend fun launch(scope: CoroutineScope) {
        // UNDISPATCHED starts receiving before collection begins, so sent events are consumed. The
        // loop runs until the scope is cancelled.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            while (true) {
                node.channel.receive()
            }
        }
        val collector = SwipeGestureCollector(node, scope)
        h5_2.c(animatable) {
            with(collector) { collect() }
        }
    }
}
