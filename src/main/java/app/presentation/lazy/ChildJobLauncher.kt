/*
 * Starts three child coroutines in the caller's scope for one fetch owner: two lambdas built from
 * the view model and owner, then a scan over the owner. Only the scan's Job is returned, so
 * cancelling it leaves the other two children running.
 */
package app.presentation.lazy

import gesture.ScanCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pointer.FetchRequest

class ChildJobLauncher(
    private val viewModel: ScreenStateModel,
    private val owner: FetchRequest,
) : suspend CoroutineScope.() -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = HandleSuspendLambda(viewModel, owner))
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = StaticDispatchSuspendLambda(viewModel, owner))
        return scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ScanCoroutines.scanEach(owner, null, ScanLoopLambda(viewModel, 0))
        }
    }
}
