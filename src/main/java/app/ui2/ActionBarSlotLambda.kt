/*
 * Captures the decoration arguments for ActionBarSlots.DecorationBox up front. When invoked as a
 * composable with a content slot, it calls DecorationBox with them and fills the two trailing
 * parameters with null.
 */
package app.ui2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

class ActionBarSlotLambda(
    val text: String,
    val enabled: Boolean,
    val selected: Boolean,
    val interactionSource: VisualTransformation,
    val colors: InteractionSource,
    val leadingSlot: @Composable () -> Unit,
    val trailingSlot: @Composable () -> Unit,
    val contentPadding: Shape,
    val shapeSlot: TopBarScope,
) {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Argument order follows DecorationBox's parameters, with the content slot second, right
        // after text.
        ActionBarSlots.DecorationBox(
            text,
            content,
            enabled,
            selected,
            interactionSource,
            colors,
            leadingSlot,
            trailingSlot,
            contentPadding,
            shapeSlot,
            null,
            null,
        )
    }
}
