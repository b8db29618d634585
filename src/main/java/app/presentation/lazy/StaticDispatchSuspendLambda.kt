/*
 * Suspending wrapper that passes the view model and request to x0_2.a.
 */
package app.presentation.lazy

import app.presentation.lazy.x0_2

class StaticDispatchSuspendLambda(

    val viewModel: x0_2,
    val request: y2.u_2
) {
    suspend fun run() {
        x0_2.a(viewModel, request)
    }
}
