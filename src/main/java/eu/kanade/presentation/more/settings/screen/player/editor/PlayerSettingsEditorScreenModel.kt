package eu.kanade.presentation.more.settings.screen.player.editor

import android.app.Application
import cafe.adriel.voyager.core.model.StateScreenModel
import dev.icerock.moko.resources.StringResource
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import eu.kanade.tachiyomi.util.system.toast
import java.io.File
import kotlinx.coroutines.flow.update
import tachiyomi.i18n.MR
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The folders of the engine's configuration that the editor lists, by their title. */
enum class EditorListType(val titleRes: StringResource, val folder: String) {
    Scripts(MR.strings.pref_player_editor_script, "scripts"),
    ScriptOpts(MR.strings.pref_player_editor_script_opts, "script-opts"),
}

/** The dialog the editor shows over its list. */
sealed interface EditorFileDialog {
    data object Create : EditorFileDialog

    data class Rename(val file: File) : EditorFileDialog

    data class Delete(val file: File) : EditorFileDialog
}

/** Whether a name can be given to a new or renamed file; a failure says why not. */
sealed interface FileCreationResult {
    data object Success : FileCreationResult

    data class Failure(val message: StringResource) : FileCreationResult
}

sealed interface EditorScreenState {
    data object Loading : EditorScreenState

    data class Success(val files: List<File>) : EditorScreenState
}

/**
 * Lists, creates, renames and deletes the files of one folder ([EditorListType]) of the engine's
 * configuration folder, which the player hands to the engine at start.
 */
class PlayerSettingsEditorScreenModel(
    private val application: Application = Injekt.get(),
) : StateScreenModel<PlayerSettingsEditorScreenModel.State>(State()) {

    data class State(
        val listType: EditorListType = EditorListType.Scripts,
        val screenState: EditorScreenState = EditorScreenState.Loading,
        val dialog: EditorFileDialog? = null,
    )

    private val configDir = PlayerActivity.mpvConfigDir(application)

    init {
        refresh()
    }

    private fun folder(type: EditorListType = state.value.listType) = File(configDir, type.folder)

    /** Reads the folder of the list shown again. */
    fun refresh() {
        val files = folder().listFiles()?.filter { it.isFile }?.sortedBy { it.name.lowercase() }.orEmpty()
        mutableState.update { it.copy(screenState = EditorScreenState.Success(files)) }
    }

    fun setListType(type: EditorListType) {
        mutableState.update { it.copy(listType = type) }
        refresh()
    }

    fun showDialog(dialog: EditorFileDialog) = mutableState.update { it.copy(dialog = dialog) }

    fun dismissDialog() = mutableState.update { it.copy(dialog = null) }

    /** Whether [name] can name a file of the list shown: not blank, no folder in it, not taken. */
    fun validate(name: String): FileCreationResult = when {
        name.isBlank() || name.contains('/') || name == "." || name == ".." ->
            FileCreationResult.Failure(MR.strings.editor_invalid_filename)
        File(folder(), name).exists() -> FileCreationResult.Failure(MR.strings.editor_file_already_exists)
        else -> FileCreationResult.Success
    }

    fun createFile(name: String) {
        val created = runCatching { folder().mkdirs(); File(folder(), name).createNewFile() }.getOrDefault(false)
        if (!created) application.toast(MR.strings.editor_create_error)
        refresh()
    }

    fun renameFile(file: File, name: String) {
        if (!file.renameTo(File(file.parentFile, name))) application.toast(MR.strings.editor_rename_error)
        refresh()
    }

    fun deleteFile(file: File) {
        if (!file.delete()) application.toast(MR.strings.editor_delete_error)
        refresh()
    }
}
