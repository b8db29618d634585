/*
 * Suspend callable that keeps a drag Start interaction and returns immediately when invoked.
 */
package app.compose.state

import androidx.compose.foundation.interaction.DragInteraction.Start

class NoOpSuspendLambda(private val holder: Start) {
    suspend operator fun invoke() {}
}
