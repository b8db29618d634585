/*
 * Builds the pages the track sheet shows when one field of an entry is edited. BaseSelector frames
 * each page with a title and Cancel / OK. MapSelectorDialog, TrackScoreSelector and ListSelector
 * fill it with radio rows or a stepper. None of them keeps the picked value: each change goes out
 * through onSelectionChange and shows up only after the caller passes it back, and the value is
 * committed only when OK calls onConfirm. TrackDateSelector differs: its DatePicker state holds
 * the pending date, and only OK hands it to onConfirm.
 */
package eu.kanade.presentation.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/** A page of the track sheet: [title], [content], and Cancel / OK. */
@Composable
fun BaseSelector(
    title: String,
    content: @Composable () -> Unit,
    onConfirm: (() -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    // Title, then the caller's content, then the buttons, all with 12 dp between them.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        content()
        // The buttons are pushed to the end of the row, Cancel first and OK last.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
            // A null onConfirm hides OK, leaving only Cancel.
            if (onConfirm != null) {
                TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.action_ok)) }
            }
        }
    }
}

/** Picks one of [selections] (a status) by its key; [selection] is the one picked. */
@Composable
fun MapSelectorDialog(
    selection: Long,
    onSelectionChange: (Long) -> Unit,
    selections: Map<Long, StringResource?>,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The status list is capped at 420 dp high and scrolls, so a long list of statuses still
    // leaves the buttons on screen.
    BaseSelector(
        title = stringResource(MR.strings.track_status),
        content = {
            Column(modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // Rows follow the map's iteration order. A key with no label shows its number
                // instead, and the row whose key equals selection is the checked one.
                selections.forEach { (key, label) ->
                    SelectorRow(label?.let { stringResource(it) } ?: key.toString(), key == selection) { onSelectionChange(key) }
                }
            }
        },
        onConfirm = onConfirm,
        onDismissRequest = onDismissRequest,
    )
}

/** Picks one of [selections] (a score). */
@Composable
fun TrackScoreSelector(
    selection: String,
    onSelectionChange: (String) -> Unit,
    selections: List<String>,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The score list uses the same 420 dp scrolling column as the status list.
    BaseSelector(
        title = stringResource(MR.strings.score),
        content = {
            Column(modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // Scores are compared as strings, so the row checked is whichever text equals
                // selection exactly.
                selections.forEach { SelectorRow(it, it == selection) { onSelectionChange(it) } }
            }
        },
        onConfirm = onConfirm,
        onDismissRequest = onDismissRequest,
    )
}

/** Picks a number of [selections] (the episodes seen), typed or stepped; it stays within their first and last. */
@Composable
fun ListSelector(
    selection: Int,
    onSelectionChange: (Int) -> Unit,
    selections: Iterable<Int>,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Only the first and last selections are used, so selections must be non-empty (first throws
    // otherwise) and ascending. Values between them are not checked against the list: with
    // selections 0, 5 and 10, typing 3 is accepted.
    val range = selections.first()..selections.last()
    BaseSelector(
        title = stringResource(MR.strings.episodes),
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Stepping is clamped, so at the lower end, say 0, minus keeps sending 0.
                IconButton(onClick = { onSelectionChange((selection - 1).coerceIn(range)) }) {
                    Icon(Icons.Filled.Remove, contentDescription = "-")
                }
                // Non-digits are dropped and the rest is clamped. With range 0..24, "1a2" sends 12
                // and "300" sends 24. An empty field or a number too large for an Int gives null,
                // and nothing is sent. Because the field always shows selection, an ignored edit
                // snaps back to the last value.
                OutlinedTextField(
                    value = selection.toString(),
                    onValueChange = { text -> text.filter(Char::isDigit).toIntOrNull()?.let { onSelectionChange(it.coerceIn(range)) } },
                    label = { Text(stringResource(MR.strings.episodes)) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                // Plus is clamped the same way, so at the last value it keeps sending that value.
                IconButton(onClick = { onSelectionChange((selection + 1).coerceIn(range)) }) {
                    Icon(Icons.Filled.Add, contentDescription = "+")
                }
            }
        },
        onConfirm = onConfirm,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Picks a date (typed in the picker's input mode or chosen on its calendar); [onRemove] clears the
 * date already set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackDateSelector(
    title: String,
    initialSelectedDateMillis: Long?,
    onConfirm: (Long) -> Unit,
    onRemove: (() -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    // The picker opens in text input mode. Its state is remembered, so a later change to
    // initialSelectedDateMillis does not reset a date already being edited.
    val pickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        initialDisplayMode = DisplayMode.Input,
    )
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The mode toggle lets the user switch between typing the date and the calendar.
        DatePicker(state = pickerState, title = { Text(title, modifier = Modifier.padding(16.dp)) }, showModeToggle = true)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Remove is shown only when the caller passes onRemove, so a field with no date set
            // offers only Cancel and OK.
            if (onRemove != null) {
                TextButton(onClick = onRemove) { Text(stringResource(MR.strings.action_remove)) }
            }
            TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
            // OK is disabled until the picker holds a date, and the let also skips onConfirm when
            // there is none. The date is passed on as the picker's milliseconds.
            TextButton(
                onClick = { pickerState.selectedDateMillis?.let(onConfirm) },
                enabled = pickerState.selectedDateMillis != null,
            ) { Text(stringResource(MR.strings.action_ok)) }
        }
    }
}

/**
 * One radio row of the status and score lists; tapping anywhere on it selects it.
 */
@Composable
private fun SelectorRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio has no click of its own, so the whole row is a single tap target and the radio
        // only shows the state.
        RadioButton(selected = selected, onClick = null)
        Text(label, modifier = Modifier.padding(start = 8.dp))
    }
}
