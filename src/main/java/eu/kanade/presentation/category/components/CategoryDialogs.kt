/*
 * Holds the dialogs for changing an anime's categories, naming a category and confirming a
 * deletion, along with two shared button labels. The selection dialog keeps its own copy of the
 * checkbox states, advances one entry on each press, and hands that copy to the confirm action.
 * The name dialog keeps the typed text in local state and reruns isInvalid on it at each
 * recomposition. The delete dialog only wires its two buttons to the callbacks.
 */
package eu.kanade.presentation.category.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import eu.kanade.presentation.anime.DialogConfirmAction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.category.displayName
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import tachiyomi.core.common.preference.CheckboxState
import tachiyomi.domain.category.model.Category
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.core.common.i18n.stringResource as formatString

/** The label of a category dialog's confirm button. */
val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_ok)) }

/** The label of a dialog's add button. */
val addButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_add)) }

/**
 * The change-category dialog: a checkbox for each category, as [initialSelection] has them; a
 * press moves a box to its next state. Confirm hands [onConfirm] the ids to put the anime in and
 * those to take it out of; Edit opens the categories screen.
 */
@Composable
fun CategorySelectionDialog(
    initialSelection: ImmutableList<CheckboxState<Category>>,
    onDismissRequest: () -> Unit,
    onEditCategories: () -> Unit,
    onConfirm: (List<Long>, List<Long>) -> Unit,
) {
    // The selection is seeded once from initialSelection; later values of that parameter are
    // ignored while the dialog stays in the composition.
    val selection = remember { mutableStateOf(initialSelection) }
    // Every entry equal to the pressed one is replaced by its next state, and a new immutable list
    // is stored, which redraws the rows. Entries are matched by equality, not by position.
    val onChange: (CheckboxState<Category>) -> Unit = { changed ->
        selection.value = selection.value.map { if (it == changed) it.next() else it }.toImmutableList()
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.action_move_category)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                selection.value.forEach { state ->
                    val action = remember(state) { CheckboxStateAction(onChange, state, 0) }
                    // The row and its checkbox share this one handler, so pressing either one
                    // advances the entry once.
                    val onClick: () -> Unit = { action.invoke() }
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Tri-state entries map include to a tick, exclude to the indeterminate
                        // mark and none to an empty box; two-state entries are ticked only when
                        // checked.
                        when (state) {
                            is CheckboxState.TriState -> TriStateCheckbox(
                                state = when (state) {
                                    is CheckboxState.TriState.Include -> ToggleableState.On
                                    is CheckboxState.TriState.Exclude -> ToggleableState.Indeterminate
                                    is CheckboxState.TriState.None -> ToggleableState.Off
                                },
                                onClick = onClick,
                            )
                            is CheckboxState.State -> Checkbox(
                                checked = state is CheckboxState.State.Checked,
                                onCheckedChange = { onClick() },
                            )
                        }
                        // The label uses displayName, so the default category shows its localized
                        // label instead of its stored name.
                        Text(state.value.displayName())
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = CategorySelectionAction(onDismissRequest, onConfirm, selection as MutableState<*>, 0)::invoke) {
                // Confirm passes the dialog's own selection, not initialSelection, to
                // CategorySelectionAction together with both callbacks.
                Text(stringResource(MR.strings.action_ok))
            }
        },
        dismissButton = {
            Row {
                // Edit and Cancel sit together in the dismiss slot.
                TextButton(onClick = onEditCategories) { Text(stringResource(MR.strings.action_edit)) }
                TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
            }
        },
    )
}

/**
 * A category name dialog ([title]): the field starts at [initial]; confirm, enabled while the
 * name is not empty and [isInvalid] doesn't reject it, hands the name to [onConfirm].
 */
@Composable
fun CategoryTextDialog(
    title: String,
    initial: String,
    isInvalid: (String) -> Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // The text is seeded once from initial and kept across recompositions.
    val text = remember { mutableStateOf(initial) }
    // isInvalid runs again on the current text at each recomposition, for the supporting text, the
    // error flag and the confirm button. An empty name is never marked as an error, although the
    // supporting text still passes it to isInvalid.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = {
            androidx.compose.material3.OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                label = { Text(stringResource(MR.strings.name)) },
                supportingText = { CategoryTextFieldContent(isInvalid(text.value), text, 1).invoke(currentComposer, 0) },
                isError = text.value.isNotEmpty() && isInvalid(text.value),
                singleLine = true,
            )
        },
        confirmButton = { CategoryTextDialogContent(isInvalid(text.value), onConfirm, onDismissRequest, text, 0).invoke(currentComposer, 0) },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}

/** Asks before deleting the category named [text]: Delete runs [onConfirm], Cancel [onDismissRequest]. */
@Composable
fun CategoryConfirmDialog(text: String, onConfirm: () -> Unit, onDismissRequest: () -> Unit) {
    // The category name is formatted into the confirmation message through the context's string
    // formatter.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.delete_category)) },
        text = { Text(LocalContext.current.formatString(MR.strings.delete_category_confirmation, text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.action_delete)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}
