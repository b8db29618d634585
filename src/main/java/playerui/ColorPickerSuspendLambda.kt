package playerui

import f0.j1

import y2.u_2

class ColorPickerSuspendLambda(val controller: ColorPickerController) {

    suspend operator fun invoke(coroutineScope: u_2) {
        val dragGesturesHandler = ColorPickerLambda(controller, 0) // selects the color under each pointer change
        // Forwards pointer changes to ColorPickerLambda kind 0, which selects there.
        j1.i(coroutineScope, null, dragGesturesHandler, 7)
    }
}
