/*
 * Suspend callable that passes its two OrientedSize values to the controller's moveItem.
 */
package app.compose.state

class ScrollerRunLambda(private val scroller: SwipeController, val info: OrientedSize, val info1: OrientedSize) {
    suspend operator fun invoke() {
        this.scroller.moveItem(this.info, this.info1)
    }
}
