/*
 * Replaces the view model's pending timer job: any stored job is first sent as a TimerTick and
 * cleared, then a new job with the given delay is sent.
 */
package app.presentation.lazy

import kotlinx.coroutines.CoroutineScope
import timer.Channel
import timer.TimerJob
import timer.TimerTick

class ResetPendingLambda(
    private val viewModel: ScreenStateModel,
    private val delay: Long,
    private val timer: Channel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.timerJob?.let { timer.send(TimerTick(it)); viewModel.timerJob = null }
        val message = TimerJob(delay)
        timer.send(message)
        // Stored only after send returns, so a suspended or failed send leaves timerJob null.
        viewModel.timerJob = message
    }
}
