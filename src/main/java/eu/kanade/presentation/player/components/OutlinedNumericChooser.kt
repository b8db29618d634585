/*
 * Draws a small outlined stepper for a float setting: the label, a minus button, the value, and a
 * plus button in one row. It keeps no state of its own. Each press, or each repeat while a button
 * is held, reports value minus or plus step through onChange. The number on screen changes only
 * when the caller passes the new value back.
 */
package eu.kanade.presentation.player.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An outlined number with a minus and a plus button that change [value] by [step] (held, they
 * repeat); [label] names it.
 */
@Composable
fun OutlinedNumericChooser(
    value: Float,
    onChange: (Float) -> Unit,
    modifier: Modifier,
    step: Float,
    label: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            label()
            // The positional arguments are the click action, the modifier, enabled, an interaction
            // source, a 300 ms first delay, a 20 ms shortest delay and a 0.3 decay factor. Nothing
            // here bounds the result, so any limits are up to onChange.
            RepeatingIconButton(
                { onChange(value - step) }, Modifier, true, remember { MutableInteractionSource() }, 300L, 20L, 0.3f,
            ) { Icon(Icons.Default.Remove, contentDescription = null) }
            // The value is shown with one decimal, so steps below 0.1 can change it without
            // changing the text. For example, 1.02 and 1.04 both show as 1.0.
            Text("%.1f".format(value))
            // Each button remembers its own interaction source, so pressing one never shows the
            // other as pressed.
            RepeatingIconButton(
                { onChange(value + step) }, Modifier, true, remember { MutableInteractionSource() }, 300L, 20L, 0.3f,
            ) { Icon(Icons.Default.Add, contentDescription = null) }
        }
    }
}
