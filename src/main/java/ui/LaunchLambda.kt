package ui

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for launch: runs the wrapped suspend function in the launched coroutine.
 */
class LaunchLambda(private val function: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        function()
    }
}
