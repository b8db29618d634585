/*
 * Keeps one tri-state value per item in a snapshot state list indexed in parallel with items. Row
 * clicks rewrite entries in place, and each row's checkbox only mirrors its entry. The confirm
 * button is given this same list, so it sees every choice made since the dialog opened. The list
 * is seeded once from the two initial lists and is not rebuilt while the dialog stays in
 * composition.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A dialog over [items], each unchecked, included or excluded (a click cycles through them);
 * OK (SelectListLambda's confirm button) hands the included and the excluded items to
 * [onValueChanged].
 */
@Composable
fun <T> TriStateListDialog(
    title: String,
    message: String? = null,
    items: List<T>,
    initialChecked: List<T>,
    initialInversed: List<T>,
    itemLabel: @Composable (T) -> String,
    onDismissRequest: () -> Unit,
    onValueChanged: (newIncluded: List<T>, newExcluded: List<T>) -> Unit,
    enabled: Boolean = true,
) {
    // A captured label: no lambda of this file is a compiler-made singleton (SelectListSingletons.kt has that class name).
    val cancel = stringResource(MR.strings.action_cancel)
    // Remember has no keys, so new items or initial lists passed while the dialog is shown do not
    // reset the user's choices.
    val states = remember {
        items.map {
            // Exclusion is tested first, so an item present in both initialInversed and
            // initialChecked starts excluded; membership uses equals on T.
            when (it) {
                in initialInversed -> TriState.EXCLUDED
                in initialChecked -> TriState.INCLUDED
                else -> TriState.UNCHECKED
            }
        }.toMutableStateList()
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = title) },
        text = {
            LazyColumn {
                // The optional message sits inside the scrolling list above the items, so it
                // scrolls away with them.
                if (message != null) item { Text(text = message) }
                // Each row's click adds one to its entry and takes the remainder by three, which
                // keeps the entry within 0 to 2 and wraps the last value back to 0. With enabled
                // false the rows ignore taps and the choices stay as seeded.
                itemsIndexed(items) { index, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = enabled) { states[index] = (states[index] + 1) % 3 }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null, so the checkbox takes no input of its own and the whole
                        // row handles the tap.
                        TriStateCheckbox(
                            state = when (states[index]) {
                                TriState.INCLUDED -> ToggleableState.On
                                // Excluded is shown as the indeterminate box, the only third look
                                // TriStateCheckbox has.
                                TriState.EXCLUDED -> ToggleableState.Indeterminate
                                else -> ToggleableState.Off
                            },
                            onClick = null,
                        )
                        Text(text = itemLabel(item), modifier = Modifier.padding(start = 24.dp))
                    }
                }
            }
        },
        confirmButton = {
            @Suppress("UNCHECKED_CAST")
            SelectListLambda(items, onValueChanged as Function2<Any?, Any?, Any?>, states).invoke(currentComposer, 0)
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(text = cancel) }
        },
    )
}
