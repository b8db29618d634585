/*
 * Starts three undispatched coroutines in the given scope, each a task on the same owner and
 * pointer scope, with enabled passed to the second and third. Only the third Job is returned, so
 * the first two stay tied to the scope alone.
 */
package app.presentation.lazy

import app.input.PointerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchTasksSuspendLambda(
    val owner: ScreenStateModel,
    val scope: PointerScope,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(coroutineScope: CoroutineScope): Job {
        // Each task starts running in the caller's frame before the first suspension
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScreenStateModelTask(owner, null, scope))
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScreenStateModelTask2(owner, null, scope, enabled))
        return coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScreenStateModelTask3(owner, null, scope, enabled))
    }
}
