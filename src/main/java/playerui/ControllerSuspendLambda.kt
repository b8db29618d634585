package playerui

import f0.g5_2

import y2.u_2

class ControllerSuspendLambda(
    val controller: ColorPickerController) {

    suspend operator fun invoke(coroutineScope: u_2) {
        val selectHandler = DispatchLambda(controller, 0) // selects the color at each reported position
        // Runs within the given scope, forwarding each reported position to kind 0.
        g5_2.g(coroutineScope, null, selectHandler, 7)
    }
}
