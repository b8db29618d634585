/*
 * Starts swipe collection for a node. A disabled node returns at once, and coroutineScope waits
 * for the launched work.
 */
package ui.swipe

import kotlinx.coroutines.coroutineScope
import y2.u_2

class SwipeCollectScope(private val node: SwipePointerNode) {

    suspend fun collect(step: u_2) {
        if (!node.enabled) {
            return
        }
        coroutineScope {
            SwipeLaunchCollector(step, node).launch(this)
        }
    }
}
