/*
 * Suspend callback that runs the controller's swipe in the FORWARD direction.
 */
package app.compose.state

internal class SwipeForwardLambda(
    private val controller: SwipeController,
) : suspend () -> Unit {
    override suspend fun invoke() {
        controller.swipe(SwipeDirection.FORWARD)
    }
}
