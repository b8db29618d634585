/*
 * Captures a TextFieldValue, flags, slots and styling. When invoked as a composable with a content
 * slot, it calls TopBarSlots.DecorationBox and passes only the text of the TextFieldValue.
 */
package app.ui2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class TopBarSlotLambda(
    val scrim: TextFieldValue,
    val enabled: Boolean,
    val visible: Boolean,
    val state: VisualTransformation,
    val colorScheme: InteractionSource,
    val dismissible: Boolean,
    val leadingIcon: @Composable () -> Unit,
    val title: @Composable () -> Unit,
    val actions: @Composable () -> Unit,
    val navigation: @Composable () -> Unit,
    val scope: TopBarScope,
    val typography: Shape,
) {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Positional order must match DecorationBox: content goes second, nulls go in the tenth,
        // twelfth and fifteenth positions, and the container lambda comes last.
        TopBarSlots.DecorationBox(
            scrim.text,
            content,
            enabled,
            visible,
            state,
            colorScheme,
            dismissible,
            leadingIcon,
            title,
            null,
            actions,
            null,
            navigation,
            scope,
            null,
            {
                // The container reuses the same enabled, dismissible, colorScheme and scope
                // values, plus the Shape held in typography.
                TopBarSlots.Container(enabled, dismissible, colorScheme, scope, typography)
            },
        )
    }
}
