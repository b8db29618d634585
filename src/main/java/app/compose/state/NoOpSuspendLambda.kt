package app.compose.state

import h0.b_2

class NoOpSuspendLambda(private val holder: b_2) {
    /**
     * The body is empty, so the holder is never read.
     */
    suspend operator fun invoke() {}
}
