/*
 * A suspending block that animates job.state to targetValue; the given CoroutineScope itself goes
 * unused.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class StageAnimationCoroutine(
    val job: JobTracker,
    val targetValue: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job.state.animateTo(targetValue)
    }
}
