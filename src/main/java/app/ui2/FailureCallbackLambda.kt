/*
 * A completion callback that calls onComplete only if tracker has not completed when it fires. The
 * passed Throwable and the mode value do not change that outcome.
 */
package app.ui2

import kotlinx.coroutines.Job

class FailureCallbackLambda(
    val tracker: Job,
    val onComplete: () -> Unit,
    val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        when (mode) {
            0 -> {
                if (!tracker.isCompleted) {
                    onComplete()
                }
            }

            else -> {
                if (!tracker.isCompleted) {
                    onComplete()
                }
            }
        }
    }
}
