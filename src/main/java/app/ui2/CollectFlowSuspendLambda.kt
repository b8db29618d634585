/*
 * Collects the source's interactions into a collector built from the target state, suspending
 * until that flow ends or the coroutine is cancelled.
 */
package app.ui2

import androidx.lifecycle.i_2
import interaction.InteractionSource
import kotlinx.coroutines.CoroutineScope
import runtime.IntState

class CollectFlowSuspendLambda(
    private val source: InteractionSource,
    private val target: IntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.interactions().collect(i_2(target, 13))
    }
}
