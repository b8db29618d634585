/*
 * Collects non-null colors from the controller's flow after debouncing and hands each remaining
 * color to the wrapped collector.
 */
package playerui

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull

// The controller's own debounce duration wins over the given one.
@FlowPreview
suspend fun DebouncedCollector(controller: ColorPickerController, debounceDuration: Long?, collector: Function1<*, *>) {
    // When both durations are null the timeout is 0, so no waiting is added.
    val fallbackDuration = debounceDuration ?: 0L
    val colorFlow = controller.colorFlow
    val controllerDuration = controller.debounceDuration.value as Long?
    colorFlow.filterNotNull()
        .debounce(controllerDuration ?: fallbackDuration)
        .collect(androidx.lifecycle.i_2(collector, 11))
}
