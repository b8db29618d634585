package eu.kanade.presentation.library

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.LabeledCheckbox
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Asks what removing the picked library anime removes: the anime from the library, and their
 * downloaded episodes (not offered when [containsLocalAnime]: a local anime's files are its episodes).
 * [onConfirm] gets the two choices; OK is enabled while at least one is ticked.
 */
@Composable
fun DeleteLibraryAnimeDialog(
    containsLocalAnime: Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: (deleteFromLibrary: Boolean, deleteEpisodes: Boolean) -> Unit,
) {
    var deleteFromLibrary by remember { mutableStateOf(true) }
    var deleteEpisodes by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.action_remove)) },
        text = {
            Column {
                LabeledCheckbox(stringResource(MR.strings.anime_from_library), deleteFromLibrary, { deleteFromLibrary = it })
                if (!containsLocalAnime) {
                    LabeledCheckbox(stringResource(MR.strings.downloaded_episodes), deleteEpisodes, { deleteEpisodes = it })
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onDismissRequest()
                    onConfirm(deleteFromLibrary, deleteEpisodes)
                },
                enabled = deleteFromLibrary || deleteEpisodes,
            ) { Text(stringResource(MR.strings.action_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
        },
    )
}
