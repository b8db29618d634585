/*
 * Captures everything ContentPanel needs: a header lambda, a body modifier, leading and trailing
 * slots, a shape, an elevation and five colour values. When invoked as a composable, it calls
 * ContentPanel with them in the same order.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class PanelContentLambda(
    val header: ComposableLambda,
    val body: Modifier,
    val leading: @Composable () -> Unit,
    val trailing: @Composable () -> Unit,
    val shape: Shape,
    val containerColor: Long,
    val elevation: Float,
    val contentColor: Long,
    val tonalColor: Long,
    val borderColor: Long,
    val shadowColor: Long,
) {
    @Composable
    operator fun invoke() {
        // The Long colour values are passed through without any conversion.
        ContentPanel(
            header,
            body,
            leading,
            trailing,
            shape,
            containerColor,
            elevation,
            contentColor,
            tonalColor,
            borderColor,
            shadowColor,
        )
    }
}
