/*
 * A suspending callback that emits the stored interaction into the interaction source when
 * invoked; the scope argument is not used.
 */
package app.compat

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.CoroutineScope

class CollectLambda(
    val flow: MutableInteractionSource,
    val value: Interaction,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        flow.emit(value)
    }
}
