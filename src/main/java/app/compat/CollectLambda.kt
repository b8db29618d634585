package app.compat

import androidx.compose.foundation.interaction.MutableInteractionSource as Channel
import androidx.compose.foundation.interaction.Interaction as Sink
import kotlinx.coroutines.CoroutineScope

class CollectLambda(
    val flow: Channel,
    val value: Sink,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invocation sends the same captured value into flow; the scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        flow.emit(value)
    }
}
