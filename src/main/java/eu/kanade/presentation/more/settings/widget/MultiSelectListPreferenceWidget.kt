/*
 * Shows a multi-value setting as a TextPreference row and edits it in a dialog of checkboxes. The
 * open flag is kept as a MutableState so SelectListLambda's confirm button can close the dialog.
 * Checkbox taps change only a working copy of the values. That copy reaches onValuesChange only
 * through the confirm button; Cancel or dismissing the dialog drops it.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import eu.kanade.presentation.more.settings.Preference
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.LabeledCheckbox
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A row over a stored set of values; a click opens a dialog with a checkbox per entry, and OK
 * (SelectListLambda's confirm button) hands the checked values to [onValuesChange].
 */
@Composable
fun MultiSelectListPreference(
    pref: Preference.PreferenceItem.MultiSelectListPreference,
    values: Set<String>,
    onValuesChange: (Set<String>) -> Unit,
) {
    // A captured label: no lambda of this file is a compiler-made singleton (SelectListSingletons.kt has that class name).
    val cancel = stringResource(MR.strings.action_cancel)
    // The MutableState object is kept, not just a delegated var, because SelectListLambda receives
    // it in order to close the dialog.
    val dialogShown = remember { mutableStateOf(false) }
    // The delegate reads and writes the same state object that SelectListLambda gets.
    var isDialogShown by dialogShown
    TextPreference(
        title = pref.title,
        subtitle = pref.subtitleProvider(values, pref.entries),
        icon = pref.icon,
        onPreferenceClick = if (pref.enabled) { { isDialogShown = true } } else null,
    )
    // The working copy below lives only while the dialog is composed.
    if (isDialogShown) {
        // This is unkeyed remember inside the if block, so a fresh copy of values is made each
        // time the dialog opens, and unconfirmed changes are lost when it closes.
        val selected = remember { values.toMutableStateList() }
        AlertDialog(
            onDismissRequest = { isDialogShown = false },
            title = { Text(text = pref.title) },
            text = {
                LazyColumn {
                    // Checking an entry adds its key and unchecking removes it; the subtitle above
                    // still reflects values, not this working copy.
                    items(pref.entries.toList()) { (value, label) ->
                        LabeledCheckbox(
                            label = label,
                            checked = value in selected,
                            onCheckedChange = { if (it) selected.add(value) else selected.remove(value) },
                        )
                    }
                }
            },
            confirmButton = { SelectListLambda(onValuesChange, selected, dialogShown).invoke(currentComposer, 0) },
            dismissButton = {
                TextButton(onClick = { isDialogShown = false }) { Text(text = cancel) }
            },
        )
    }
}
