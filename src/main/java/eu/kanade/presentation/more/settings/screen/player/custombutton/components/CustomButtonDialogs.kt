package eu.kanade.presentation.more.settings.screen.player.custombutton.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import eu.kanade.presentation.category.components.CategoryDialogContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.more.settings.screen.player.custombutton.CustomButtonDialog
import eu.kanade.presentation.more.settings.screen.player.custombutton.PlayerSettingsCustomButtonScreenModel
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The create, edit or delete dialog [dialog] names, if any. */
@Composable
fun CustomButtonDialogs(dialog: CustomButtonDialog?, screenModel: PlayerSettingsCustomButtonScreenModel) {
    when (dialog) {
        null -> Unit
        CustomButtonDialog.Create -> CustomButtonEditDialog(
            title = stringResource(MR.strings.pref_player_custom_button_add),
            initial = null,
            nameExists = { screenModel.nameExists(it, null) },
            onConfirm = screenModel::create,
            onDismissRequest = screenModel::dismissDialog,
        )
        is CustomButtonDialog.Edit -> CustomButtonEditDialog(
            title = stringResource(MR.strings.pref_player_custom_button_edit),
            initial = dialog.button,
            nameExists = { screenModel.nameExists(it, dialog.button) },
            onConfirm = { name, content, longPress, startup ->
                screenModel.edit(dialog.button.copy(name = name, content = content, longPressContent = longPress, onStartup = startup))
            },
            onDismissRequest = screenModel::dismissDialog,
        )
        // Drawn by CategoryDialogContent (CustomButtonConfirmDialog).
        is CustomButtonDialog.Delete -> @Suppress("UNCHECKED_CAST")
        (
            CategoryDialogContent({
                screenModel.delete(dialog.button)
                screenModel.dismissDialog()
            }, screenModel::dismissDialog, dialog.button.name, 0, 3) as Function2<Composer, Int, Unit>
        ).invoke(currentComposer, 0)
    }
}

/** The fields of a button: title (unique), Lua code on press, on long press and on startup. */
@Composable
private fun CustomButtonEditDialog(
    title: String,
    initial: CustomButton?,
    nameExists: (String) -> Boolean,
    onConfirm: (String, String, String, String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val nameState = remember { mutableStateOf(initial?.name.orEmpty()) }
    val contentState = remember { mutableStateOf(TextFieldValue(initial?.content.orEmpty())) }
    val longPressState = remember { mutableStateOf(TextFieldValue(initial?.longPressContent.orEmpty())) }
    val startupState = remember { mutableStateOf(TextFieldValue(initial?.onStartup.orEmpty())) }
    var name by nameState
    var content by contentState
    var longPress by longPressState
    var startup by startupState
    val exists = nameExists(name)
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = name, onValueChange = { name = it }, singleLine = true,
                    label = { Text(stringResource(MR.strings.pref_player_custom_button_title)) },
                    isError = exists,
                    supportingText = if (exists) ({ Text(stringResource(MR.strings.pref_player_custom_button_error_exists)) }) else null,
                )
                OutlinedTextField(value = content, onValueChange = { content = it }, label = { Text(stringResource(MR.strings.pref_player_custom_button_content)) })
                OutlinedTextField(
                    value = longPress, onValueChange = { longPress = it },
                    label = { Text(stringResource(MR.strings.pref_player_custom_button_content_long)) },
                    placeholder = { Text(stringResource(MR.strings.pref_player_custom_button_optional)) },
                )
                OutlinedTextField(
                    value = startup, onValueChange = { startup = it },
                    label = { Text(stringResource(MR.strings.pref_player_custom_button_startup)) },
                    placeholder = { Text(stringResource(MR.strings.pref_player_custom_button_optional)) },
                )
            }
        },
        // Drawn by CustomButtonComponentContent: OK once the title and the code are filled in.
        confirmButton = {
            @Suppress("UNCHECKED_CAST")
            (
                CustomButtonComponentContent(
                    exists, { n: String, c: String, l: String, st: String -> onConfirm(n.trim(), c, l, st) }, onDismissRequest,
                    nameState, contentState, longPressState, startupState, MR.strings.action_ok,
                ) as Function2<Composer, Int, Unit>
            ).invoke(currentComposer, 0)
        },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}

/** Asks before deleting the custom button named [text]: OK runs [onConfirm], Cancel [onDismissRequest]. */
@Composable
fun CustomButtonConfirmDialog(text: String, onConfirm: () -> Unit, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.pref_player_custom_button_delete)) },
        text = { Text(LocalContext.current.formatString(MR.strings.pref_player_custom_button_delete_confirm, text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.action_ok)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}
