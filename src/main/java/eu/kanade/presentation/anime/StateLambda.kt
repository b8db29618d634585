package eu.kanade.presentation.anime

import androidx.compose.runtime.MutableState

/**
 * A value setter over [state]: invoking it with a value writes that value into the state (kind 8,
 * the text field's onValueChange in TextFieldPreferenceLambda).
 */
class StateLambda(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
