/*
 * A stepper dialog with minus and plus buttons around the formatted value, confirmed through
 * PlayerDialog.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Picks a whole number from [minValue] to [maxValue] in steps of [step], starting at
 * [defaultValue]; [nameFormat] ("%d s") shows it. OK hands it to [onChange].
 */
@Composable
fun IntegerPickerDialog(
    defaultValue: Int,
    minValue: Int,
    maxValue: Int,
    step: Int,
    nameFormat: String,
    title: String,
    onChange: (Int) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The start value is clamped into range; for example, a default of 200 with a range of 0..120
    // starts at 120. coerceIn throws if minValue exceeds maxValue. Because the state is remembered
    // without keys, later changes to defaultValue are ignored.
    var value by remember { mutableIntStateOf(defaultValue.coerceIn(minValue, maxValue)) }
    PlayerDialog(title = title, onConfirmRequest = { onChange(value) }, onDismissRequest = onDismissRequest) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // Steps are clamped, not rounded: at 5 with a step of 10 and a minimum of 0, the value
            // drops to 0. The button is disabled at the minimum.
            IconButton(onClick = { value = (value - step).coerceAtLeast(minValue) }, enabled = value > minValue) {
                Icon(Icons.Default.Remove, contentDescription = null)
            }
            // nameFormat is applied with String.format, so it must take exactly one integer
            // argument.
            Text(nameFormat.format(value), style = MaterialTheme.typography.titleLarge)
            // Mirrors the minus button, clamping to maxValue and disabling at it.
            IconButton(onClick = { value = (value + step).coerceAtMost(maxValue) }, enabled = value < maxValue) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}
