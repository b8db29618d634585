/*
 * Edits one configuration file as plain text. CodeEditScreenModel reads the file once at
 * construction into saved. Each edit through setContent replaces the state and sets hasChanges by
 * comparing the whole text with saved. Only a successful save moves saved forward. The screen
 * collects the state and the dialog flow. With unsaved changes, the up button and back open the
 * GoBack dialog, and its OK leaves without writing anything.
 */
package eu.kanade.presentation.more.settings.screen.player.editor.codeeditor

import android.app.Application
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.util.system.toast
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Success is the only case, so the when in Content covers every state without an else.
 */
sealed interface CodeEditScreenState {
    /** The file's [content] as edited, and whether it differs from what is on disk. */
    data class Success(val content: String, val hasChanges: Boolean) : CodeEditScreenState
}

/** The dialog the code editor shows. */
sealed interface CodeEditDialogs {
    /** Leaving with unsaved changes: discard them or stay. */
    data object GoBack : CodeEditDialogs
}

/** Reads the file at [filePath] (empty if it is not there yet), holds its edits and saves them. */
class CodeEditScreenModel(
    private val filePath: String,
    private val application: Application = Injekt.get(),
) : ScreenModel {

    private val file = File(filePath)
    /**
     * If the read fails, for example because the file does not exist yet, the text starts empty.
     * saved is the baseline every edit is compared against.
     */
    private var saved = runCatching { file.readText() }.getOrDefault("")

    /**
     * The state starts with hasChanges false, since the text shown is exactly saved.
     */
    private val mutableState = MutableStateFlow<CodeEditScreenState>(CodeEditScreenState.Success(saved, false))
    val state: StateFlow<CodeEditScreenState> = mutableState.asStateFlow()

    /**
     * The dialog flow is public and writable: the screen sets GoBack on it directly, and
     * dismissDialog clears it.
     */
    val dialog = MutableStateFlow<CodeEditDialogs?>(null)

    fun setContent(content: String) {
        // The comparison is by full text. Typing "x" and then deleting it returns hasChanges to
        // false.
        mutableState.value = CodeEditScreenState.Success(content, content != saved)
    }

    /** Writes the content to the file (its folder made if missing) and says so in a toast. */
    fun save() {
        val content = (state.value as? CodeEditScreenState.Success)?.content ?: return
        val written = runCatching {
            // The folder is made before the write. mkdirs' result is ignored, and any failure to
            // write is caught by runCatching and reported below.
            file.parentFile?.mkdirs()
            file.writeText(content)
        }.isSuccess
        if (written) {
            // saved must change before setContent, or the state would still report changes after a
            // successful save. On failure, saved and hasChanges stay as they were.
            saved = content
            setContent(content)
            application.toast(MR.strings.editor_save_success)
        } else {
            application.toast(MR.strings.editor_save_error)
        }
    }

    fun dismissDialog() = dialog.update { null }
}

/** Edits one file of the engine's configuration folder as text, saved by the bar's button. */
data class CodeEditScreen(val filePath: String) : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { CodeEditScreenModel(filePath) }
        val state by screenModel.state.collectAsState()
        val dialog by screenModel.dialog.collectAsState()
        // Without a Success state this counts as no changes, so back and up would simply leave.
        val hasChanges = (state as? CodeEditScreenState.Success)?.hasChanges == true

        // Unsaved changes ask before leaving, by the up button or by back.
        val goBack: () -> Unit = {
            if (hasChanges) screenModel.dialog.update { CodeEditDialogs.GoBack } else navigator.pop()
        }
        // Back is intercepted only while there are changes. Otherwise the navigator handles it and
        // pops the screen.
        BackHandler(enabled = hasChanges) { screenModel.dialog.update { CodeEditDialogs.GoBack } }

        Scaffold(
            topBar = {
                AppBar(
                    title = filePath.substringAfterLast("/"),
                    navigateUp = goBack,
                    actions = {
                        IconButton(onClick = screenModel::save) {
                            Icon(Icons.Outlined.Save, contentDescription = stringResource(MR.strings.action_save))
                        }
                    },
                )
            },
        ) { contentPadding ->
            when (val current = state) {
                is CodeEditScreenState.Success -> CodeEditContent(current, contentPadding, screenModel::setContent)
            }
        }

        // The dialog shows only while the flow holds GoBack. Dismissing it or pressing Cancel
        // keeps the edits on screen.
        when (dialog) {
            null -> Unit
            // OK clears the dialog and then pops. The edits are dropped because nothing is
            // written.
            CodeEditDialogs.GoBack -> AlertDialog(
                onDismissRequest = screenModel::dismissDialog,
                text = { Text(stringResource(MR.strings.editor_unsaved_progress)) },
                confirmButton = {
                    TextButton(onClick = {
                        screenModel.dismissDialog()
                        navigator.pop()
                    }) { Text(stringResource(MR.strings.action_ok)) }
                },
                dismissButton = {
                    TextButton(onClick = screenModel::dismissDialog) { Text(stringResource(MR.strings.action_cancel)) }
                },
            )
        }
    }
}

/** The file's text in a monospaced field filling the screen. */
@Composable
private fun CodeEditContent(state: CodeEditScreenState.Success, contentPadding: PaddingValues, onChange: (String) -> Unit) {
    // Each keystroke goes to setContent, and the field shows the model's content in return, so the
    // model owns the text.
    OutlinedTextField(
        value = state.content,
        onValueChange = onChange,
        label = { Text(stringResource(MR.strings.editor_edit_file)) },
        textStyle = TextStyle(fontFamily = FontFamily.Monospace),
        modifier = Modifier.padding(contentPadding).padding(8.dp).fillMaxSize(),
    )
}
