/*
 * Waits for the optional job to finish, if one is given, then runs a WorkerTask for the worker on
 * WorkerContext's dispatcher.
 */
package app.compat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class JoinAndRun(
    val job: Job?,
    val worker: Worker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        job?.let {
            it.join()
        }

        withContext(WorkerContext.dispatcher, WorkerTask(worker))
    }
}
