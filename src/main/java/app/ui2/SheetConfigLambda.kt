/*
 * Applied to a y_2 spec, it first hands w_2.c the spec plus a fresh SheetConfigContent built from
 * the captured values, then hands w_2.k the spec and the animated flag.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import m3.w_2
import m3.y_2

class SheetConfigLambda(
    val animated: Boolean,
    val scope: CoroutineScope,
    val listener: SheetListener,
    val offset: Float,
    val isClosing: Boolean,
    val onDismiss: MutableState<Boolean>,
    val onExpand: MutableState<Boolean>,
) {
    operator fun invoke(spec: y_2) {
        w_2.c(
            spec,
            SheetConfigContent(scope, listener, offset, isClosing, onDismiss, onExpand),
        )
        w_2.k(spec, animated)
    }
}
