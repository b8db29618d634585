/*
 * Turns a suspend function into a plain callback that launches it in the stored scope and discards
 * the Job.
 */
package app.presentation.lazy

import ui.LaunchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ScopeLauncher(
    private val scope: CoroutineScope,
    private val function: suspend () -> Unit,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Undispatched start runs the function on the caller's thread until it first suspends;
            // any non-zero mode wraps it in LaunchLambda.
            0 -> scope.launch(start = CoroutineStart.UNDISPATCHED) { function() }
            else -> scope.launch(start = CoroutineStart.UNDISPATCHED, block = LaunchLambda(function))
        }
    }
}
