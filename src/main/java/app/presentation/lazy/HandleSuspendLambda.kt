/*
 * Suspending wrapper that passes the held request to the view model's h.
 */
package app.presentation.lazy

import app.presentation.lazy.x0_2

class HandleSuspendLambda(

    val viewModel: x0_2,
    val request: y2.u_2
) {
    suspend fun run() {
        viewModel.h(request)
    }
}
