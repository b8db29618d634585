/*
 * Shows a single-choice setting as a TextPreference row and lets the user pick a value from an
 * AlertDialog. The dialog flag is remembered locally. ListPreference draws each choice, and its
 * tap closes the dialog and passes that entry's key to onValueChange. The caller must feed the new
 * value back in for the row and the radio marks to change.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableMap
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A preference row showing the current choice; a click opens a dialog listing [entries], and
 * picking one closes it and reports the entry's value.
 */
@Composable
fun <T> ListPreferenceWidget(
    value: T,
    title: String,
    subtitle: String?,
    icon: ImageVector?,
    entries: ImmutableMap<T, String>,
    onValueChange: (T) -> Unit,
    enabled: Boolean = true,
) {
    var isDialogShown by remember { mutableStateOf(false) }

    // Passing null when disabled makes the row not clickable at all, rather than clickable with a
    // handler that does nothing.
    TextPreference(
        title = title,
        subtitle = subtitle,
        icon = icon,
        onPreferenceClick = if (enabled) { { isDialogShown = true } } else null,
    )

    if (isDialogShown) {
        AlertDialog(
            onDismissRequest = { isDialogShown = false },
            title = { Text(text = title) },
            text = {
                LazyColumn {
                    // The map becomes key-to-label pairs in its iteration order. The mark follows
                    // equality with value, so if no key equals value, no radio is marked.
                    items(entries.toList()) { (entryValue, label) ->
                        ListPreference(label, entryValue == value) {
                            // The dialog is closed before the value is reported, as in the
                            // app-theme dialog.
                            isDialogShown = false
                            onValueChange(entryValue)
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { isDialogShown = false }) {
                    // Cancel closes the dialog without reporting a value.
                    Text(text = stringResource(MR.strings.action_cancel))
                }
            },
        )
    }
}

/** One choice of the list dialog: a radio button before [label]; a tap picks it. */
@Composable
fun ListPreference(label: String, isSelected: Boolean, onSelected: () -> Unit) {
    // clickable comes before padding, so the whole padded line responds to a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelected)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick = null the radio does not handle taps itself, and the Row's click selects
        // the entry.
        RadioButton(selected = isSelected, onClick = null)
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(start = 24.dp),
        )
    }
}
