/*
 * Provides the configuration editor's two dialogs: a confirmation before deleting a file and a
 * prompt for a file name. EditorDialog keeps the typed name in remembered state. It runs validate
 * on every recomposition and enables the confirm button only on Success. A failure is shown as an
 * error only once the name differs from the one it started with. Confirming calls onConfirm with
 * the name and then onDismissRequest, in that order.
 */
package eu.kanade.presentation.more.settings.screen.player.editor.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import eu.kanade.presentation.more.settings.screen.player.editor.FileCreationResult
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The configuration editor's ask before deleting the file named [text]: Delete runs [onConfirm], Cancel [onDismissRequest]. */
@Composable
fun EditorConfirmDialog(text: String, onConfirm: () -> Unit, onDismissRequest: () -> Unit) {
    // The file name is put into the formatted confirmation text through the context's string
    // formatter.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.editor_delete_file)) },
        text = { Text(LocalContext.current.formatString(MR.strings.editor_delete_file_confirmation, text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.editor_action_delete)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}

/**
 * Asks for a file name, starting from [initialName]: [validate] says whether it can be had (its
 * failure shows under the field, and [confirmText] stays off); confirming hands the name to
 * [onConfirm] and closes.
 */
@Composable
fun EditorDialog(
    title: String,
    initialName: String,
    confirmText: String,
    onDismissRequest: () -> Unit,
    validate: (String) -> FileCreationResult,
    onConfirm: (String) -> Unit,
) {
    // remember has no key, so initialName is read only on the first composition. A later,
    // different initialName does not replace what was typed.
    var name by remember { mutableStateOf(initialName) }
    // validate runs on each recomposition, so with the screen model every keystroke checks the
    // folder for an existing file. For a rename of "a.lua", the starting name already exists, so
    // it fails: confirm stays off while no error is shown.
    val result = validate(name)
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                label = { Text(stringResource(MR.strings.editor_filename)) },
                isError = name != initialName && result is FileCreationResult.Failure,
                supportingText = if (name != initialName && result is FileCreationResult.Failure) {
                    { Text(stringResource(result.message)) }
                } else {
                    // With no supporting text, the field shows no message under it.
                    null
                },
            )
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(name)
                    onDismissRequest()
                },
                enabled = result is FileCreationResult.Success,
            ) { Text(confirmText) }
        },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}
