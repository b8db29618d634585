/*
 * Launches both flow collectors concurrently in the scope; only the distinct-by collector's Job is
 * returned to the caller.
 */
package app.presentation.lazy

import app.presentation.lazy.x0_2
import kotlinx.coroutines.launch

class LaunchFlowCollectorsJob(

    val scope: kotlinx.coroutines.CoroutineScope,
    val viewModel: x0_2
) {
    fun run(): kotlinx.coroutines.Job {
        scope.launch { DropFirstCollectorJob(viewModel).run() }
        return scope.launch { DistinctByCollectorJob(viewModel).run() }
    }
}
