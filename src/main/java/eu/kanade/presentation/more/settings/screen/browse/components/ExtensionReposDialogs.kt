/*
 * Two confirmation dialogs of one shape: one before deleting a repo, one before adding it,
 * differing only in title, message and confirm label. The repo text is formatted into the message
 * through the Context string function, imported as formatString to keep it apart from the
 * composable stringResource. Neither dialog hides itself on confirm, so the caller's onConfirm
 * must also close it.
 */
package eu.kanade.presentation.more.settings.screen.browse.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** Asks before deleting the repo named [text]: Delete runs [onConfirm], Cancel [onDismissRequest]. */
@Composable
fun ExtensionRepoConfirmDialog(text: String, onConfirm: () -> Unit, onDismissRequest: () -> Unit) {
    // Tapping outside and Cancel both run onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.action_delete_repo)) },
        text = { Text(LocalContext.current.formatString(MR.strings.delete_repo_confirmation, text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.action_delete)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}

/** Asks before adding the repo [text]: Add runs [onConfirm], Cancel [onDismissRequest]. */
@Composable
fun ExtensionRepoActionDialog(text: String, onConfirm: () -> Unit, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.action_add_repo)) },
        text = { Text(LocalContext.current.formatString(MR.strings.add_repo_confirmation, text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.action_add)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}
