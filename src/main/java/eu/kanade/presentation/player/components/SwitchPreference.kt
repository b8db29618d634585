/*
 * Lays out a label-and-switch row for the player sheets. The switch keeps no state of its own: it
 * shows the value the caller passes and flips only after the caller stores the new value from
 * onValueChange.
 */
package eu.kanade.presentation.player.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A player sheet's switch row: [content] (its label), then a switch showing [value] that calls [onValueChange]. */
@Composable
fun SwitchPreference(
    value: Boolean,
    onValueChange: (Boolean) -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label box takes all spare width, pushing the switch to the row's end.
        Box(Modifier.weight(1f)) { content() }
        // Only the switch reacts to taps; tapping the label does nothing.
        Switch(checked = value, onCheckedChange = onValueChange)
    }
}
