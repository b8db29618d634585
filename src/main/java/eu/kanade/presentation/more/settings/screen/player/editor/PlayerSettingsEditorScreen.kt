/*
 * Shows the configuration editor screen and its dialogs. The screen model's state feeds
 * EditorScreenContent, and the dialog held in state.dialog is drawn over the list. A list action
 * only records a dialog in the model. That dialog's confirm calls the model's create, rename or
 * delete, each of which reads the folder again, and any dismiss sets the dialog back to null.
 * Opening a file pushes CodeEditScreen with the file's path, and that screen reads the file
 * itself.
 */
package eu.kanade.presentation.more.settings.screen.player.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.category.components.CategoryDialogContent
import eu.kanade.presentation.more.settings.screen.player.editor.codeeditor.CodeEditScreen
import eu.kanade.presentation.more.settings.screen.player.editor.components.EditorDialog
import eu.kanade.presentation.more.settings.screen.player.editor.components.EditorScreenContent
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Settings → Player → Configuration editor: the engine's scripts and script options in the app's
 * configuration folder; a file opens in [CodeEditScreen].
 */
object PlayerSettingsEditorScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is created once for this screen, and its init reads the folder of the first
        // list type.
        val screenModel = rememberScreenModel { PlayerSettingsEditorScreenModel() }
        // Every state update (list type, files, dialog) recomposes both the list and the dialog
        // below.
        val state by screenModel.state.collectAsState()

        EditorScreenContent(
            state = state.screenState,
            listType = state.listType,
            onSelectType = screenModel::setListType,
            onEditFile = { navigator.push(CodeEditScreen(it.path)) },
            onRenameFile = { screenModel.showDialog(EditorFileDialog.Rename(it)) },
            onDeleteFile = { screenModel.showDialog(EditorFileDialog.Delete(it)) },
            onCreateFile = { screenModel.showDialog(EditorFileDialog.Create) },
            navigateUp = navigator::pop,
        )

        // Binding the dialog to a local lets the Rename and Delete branches use its file through a
        // smart cast.
        when (val dialog = state.dialog) {
            null -> Unit
            // Create starts from an empty name, which validate rejects as blank, so confirm stays
            // off until something is typed. Names are checked against the folder currently shown.
            EditorFileDialog.Create -> EditorDialog(
                title = stringResource(MR.strings.editor_create_file),
                initialName = "",
                confirmText = stringResource(MR.strings.action_create),
                onDismissRequest = screenModel::dismissDialog,
                validate = screenModel::validate,
                onConfirm = screenModel::createFile,
            )
            is EditorFileDialog.Rename -> EditorDialog(
                title = stringResource(MR.strings.editor_action_rename),
                initialName = dialog.file.name,
                confirmText = stringResource(MR.strings.editor_action_rename),
                onDismissRequest = screenModel::dismissDialog,
                validate = screenModel::validate,
                onConfirm = { screenModel.renameFile(dialog.file, it) },
            )
            // Drawn by CategoryDialogContent, whose four-argument form is EditorConfirmDialog.
            is EditorFileDialog.Delete -> @Suppress("UNCHECKED_CAST")
            (
                CategoryDialogContent(dialog.file.name, {
                    // Delete reads the list again (and toasts on failure) before the dialog is
                    // cleared, so the dialog closes whether or not the file went.
                    screenModel.deleteFile(dialog.file)
                    screenModel.dismissDialog()
                }, screenModel::dismissDialog, 0) as Function2<Composer, Int, Unit>
            ).invoke(currentComposer, 0)
        }
    }
}
