package app.compose.state

import androidx.compose.foundation.interaction.DragInteraction.Start as b_2

class NoOpSuspendLambda(private val holder: b_2) {
    /**
     * The body is empty, so the holder is never read.
     */
    suspend operator fun invoke() {}
}
