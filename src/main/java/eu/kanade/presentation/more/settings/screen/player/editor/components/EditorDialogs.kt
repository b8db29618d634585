package eu.kanade.presentation.more.settings.screen.player.editor.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The configuration editor's ask before deleting the file named [text]: Delete runs [onConfirm], Cancel [onDismissRequest]. */
@Composable
fun EditorConfirmDialog(text: String, onConfirm: () -> Unit, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(LocalContext.current.formatString(MR.strings.delete_confirmation, text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.editor_action_delete)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}
