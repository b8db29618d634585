package app.compose.state

import kotlinx.coroutines.CoroutineScope

// Holds the captured value but does nothing when run.
internal class NoOpSuspendAction(private val holder: androidx.compose.foundation.interaction.DragInteraction.Start) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns at once, so a job launched with this completes immediately.
     */
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
