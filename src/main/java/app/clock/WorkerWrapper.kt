/*
 * Suspends until a future finishes and returns its value, throwing the cause of an
 * ExecutionException instead of the wrapper. A future already done is read at once; otherwise a
 * listener resumes the coroutine, and cancelling it runs DispatchLambda kind 0, which cancels the
 * future and may record the worker's stop reason.
 */
package app.clock

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine
import work.DirectRunner
import work.WorkLogger
import work.WorkerHandle

val TAG: String = WorkLogger.tagWithPrefix("WorkerWrapper")

@Suppress("UNCHECKED_CAST")
suspend fun awaitFuture(future: com.google.common.util.concurrent.o_2<*>, work: WorkerHandle): Any? {
    try {
        if (future.isDone) {
            // Read the finished value without giving up on interrupts; restore the flag afterwards
            var interrupted = false
            while (true) {
                val result = try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }
    } catch (var3: ExecutionException) {
        // A null cause makes the !! throw NullPointerException.
        throw var3.cause!!
    }
    return suspendCancellableCoroutine { cont ->
        future.addListener(FutureResumer(future, cont), DirectRunner.INSTANCE)
        // Registered after the listener so that a cancellation also reaches the future.
        cont.invokeOnCancellation(DispatchLambda(0, work, future) as (Throwable?) -> Unit)
    }
}
