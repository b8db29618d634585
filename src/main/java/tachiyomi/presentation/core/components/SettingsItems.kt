/*
 * Supplies the row widgets used in settings sheets and dialogs, several of which share one theme
 * padding of medium horizontal and small vertical spacing. The widgets hold no copy of the
 * setting's value: each shows what it is given and reports changes through a callback. Callers
 * therefore keep the state and pass the new value back in. The dropdown keeps only its own open or
 * closed flag. The repeating button runs its repeat loop in a coroutine that starts on each press
 * and is cancelled on release.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tachiyomi.presentation.core.components.material.padding

// Rows of settings sheets and dialogs.

private val SettingsItemsPaddings: Modifier
    /**
     * This is a composable getter rather than a stored value because it reads MaterialTheme, which
     * can only be read during composition.
     */
    @Composable
    get() = Modifier.padding(
        horizontal = MaterialTheme.padding.medium,
        vertical = MaterialTheme.padding.small,
    )

/** A small heading in the primary colour over a group of settings. */
@Composable
fun LabelItem(label: String) {
    Text(
        text = label,
        modifier = SettingsItemsPaddings,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** A full-width row with [icon] before [title]; a tap calls [onClick] (while [enabled]). */
@Composable
fun ActionItem(
    title: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // clickable comes before the paddings, so the touch target and the ripple cover the padded
    // area as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .then(SettingsItemsPaddings),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.padding.large),
    ) {
        icon()
        Text(text = title, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A full-width row with the [icon] painter before [title]; a tap calls [onClick] while [enabled]. */
@Composable
fun SettingsIconItem(
    title: String,
    icon: Painter,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The painter gets no content description, so the title text is what describes the row.
    ActionItem(title, { Icon(icon, contentDescription = null) }, onClick, enabled)
}

/**
 * A drop-down field titled [label] showing the option at [selectedIndex]; picking an option calls
 * [onSelect] with its index.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectItem(
    label: String,
    options: Array<out Any?>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    // Closes when the menu is dismissed and after any option is picked.
    var expanded by remember { mutableStateOf(false) }

    // Each tap on the anchor flips the menu between open and shut.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = SettingsItemsPaddings,
    ) {
        // The field is read-only and its onValueChange does nothing, so it only displays the
        // current choice. An out-of-range selectedIndex, such as -1 or options.size, shows an
        // empty field instead of throwing.
        OutlinedTextField(
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            label = { Text(text = label) },
            value = options.getOrNull(selectedIndex)?.toString() ?: "",
            onValueChange = {},
            readOnly = true,
            singleLine = true,
            trailingIcon = {
                Icon(
                    imageVector = if (expanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                )
            },
            colors = ExposedDropdownMenuDefaults.textFieldColors(),
        )

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each option is labelled with its toString(), and onSelect receives its position in
            // options. Options with the same text are still told apart by their index.
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { Text(option.toString()) },
                    onClick = {
                        onSelect(index)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * A number setting: [label], then − and + around [value] (which can also be typed); the value never
 * goes below [minValue]. Each change calls [onValueChanged].
 */
@Composable
fun IntValueItem(
    label: String,
    value: Int,
    minValue: Int,
    onValueChanged: (Int) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Decrementing clamps to minValue, and the button is disabled once the value reaches that
        // floor. For example, with value 1 and minValue 0 a press sends 0, and the button then
        // turns off.
        IconButton(onClick = { onValueChanged((value - 1).coerceAtLeast(minValue)) }, enabled = value > minValue) {
            Icon(Icons.Filled.Remove, contentDescription = "-")
        }
        // Typed text keeps only its digits, and at most nine of them, so the number always fits in
        // an Int. Empty input, or input with no digits, becomes minValue, and any result below
        // minValue is raised to it. For example, typing "-12a" sends 12, and clearing the field
        // sends minValue.
        OutlinedTextField(
            value = value.toString(),
            onValueChange = { text ->
                onValueChanged((text.filter { it.isDigit() }.take(9).toIntOrNull() ?: minValue).coerceAtLeast(minValue))
            },
            label = { Text(label) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.width(160.dp),
        )
        // Adds one on each press. This widget applies only the lower bound.
        IconButton(onClick = { onValueChanged(value + 1) }) {
            Icon(Icons.Filled.Add, contentDescription = "+")
        }
    }
}

/** A row with a checkbox before [label]; a tap calls [onClick]. */
@Composable
fun SettingsItem(label: String, checked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onCheckedChange set to null the checkbox only displays the state. The row's
        // clickable takes the tap and calls onClick, and the caller is expected to flip checked in
        // response.
        Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier.padding(12.dp))
        Text(label)
    }
}

/** A row with a radio button before [label]; a tap calls [onClick]. */
@Composable
fun SettingsItemAlt(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick set to null the radio button only displays the state. Taps go to the row's
        // clickable, which calls onClick.
        RadioButton(selected = selected, onClick = null, modifier = Modifier.padding(12.dp))
        Text(label)
    }
}

/**
 * An icon button that calls [onClick] once when pressed and again while held: first after
 * [maxDelayMillis], each next wait shorter by [delayDecayFactor] of the last, down to
 * [minDelayMillis].
 */
@Composable
fun SettingsRepeatingIconButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    maxDelayMillis: Long,
    minDelayMillis: Long,
    delayDecayFactor: Float,
    content: @Composable () -> Unit,
) {
    // rememberUpdatedState lets the running loop see the latest onClick and enabled values. The
    // pointer handler, which is keyed only on interactionSource, therefore does not have to
    // restart when they change.
    val currentOnClick by rememberUpdatedState(onClick)
    val currentEnabled by rememberUpdatedState(enabled)
    val scope = rememberCoroutineScope()
    // The button's own onClick does nothing because presses are handled by the pointerInput block
    // below.
    IconButton(
        onClick = {},
        modifier = modifier.pointerInput(interactionSource) {
            awaitEachGesture {
                // requireUnconsumed = false makes the press register even if the button's own
                // clickable has already consumed the down event.
                awaitFirstDown(requireUnconsumed = false)
                // The first call runs at once, and each later wait is shorter than the one before.
                // For example, with max 500, factor 0.2 and min 100, calls come at 0, 500, 900 and
                // 1220 ms, and the waits keep shrinking until they reach 100. The loop also stops
                // as soon as enabled turns false.
                val held = scope.launch {
                    var wait = maxDelayMillis
                    while (currentEnabled) {
                        currentOnClick()
                        delay(wait)
                        // Multiplying and then converting with toLong rounds the wait down. A
                        // factor of 0 keeps the wait fixed, and the minValue floor keeps it from
                        // ever reaching zero.
                        wait = (wait - wait * delayDecayFactor).toLong().coerceAtLeast(minDelayMillis)
                    }
                }
                // When the finger is released or the gesture is cancelled, for example by sliding
                // off the button, the loop is cancelled and no further calls run.
                waitForUpOrCancellation()
                held.cancel()
            }
        },
        enabled = enabled,
        interactionSource = interactionSource,
        content = content,
    )
}
