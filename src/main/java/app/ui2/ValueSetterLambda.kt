package app.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope as m0_2
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/** Reads [state] and applies it to the receiver; [index] selects the variant. */
class ValueSetterLambda(
    val state: State<Any?>,
    val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Every index except 2 reads state as a Number and sets it as the GraphicsLayerScope alpha.
     */
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> { (value as m0_2).alpha = (state.value as Number).toFloat() }
        1 -> { (value as m0_2).alpha = (state.value as Number).toFloat() }
        // Index 2 rounds state's Dp to pixels with the receiver Density: an IntOffset (x, 0).
        2 -> IntOffset((value as Density).run { (state.value as Dp).roundToPx() }, 0)
        3 -> { (value as m0_2).alpha = (state.value as Number).toFloat() }
        4 -> { (value as m0_2).alpha = (state.value as Number).toFloat() }
        else -> { (value as m0_2).alpha = (state.value as Number).toFloat() }
    }
}
