/*
 * Builds a backup in steps: the user ticks which parts to include and picks a file to create. The
 * backup is then written there on the IO dispatcher, a toast reports success or the error, and the
 * screen pops. Cancelling the file picker gives a null Uri and leaves the screen open with its
 * choices. BackupOptionsScreen and BackupOption draw the checkbox list and action button;
 * RestoreBackupScreen uses them too, with its own title, info text and action.
 */
package eu.kanade.presentation.more.settings.screen.data

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.InfoWidget
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.data.backup.create.BackupCreator
import eu.kanade.tachiyomi.data.backup.create.BackupOptions
import eu.kanade.tachiyomi.util.system.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * "Create backup": what the backup holds besides the library's anime (categories, episodes, app
 * settings), then the file to write it to; the screen closes once the backup is written.
 */
class CreateBackupScreen : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Held here and replaced whole through BackupOptionsScreen's onChange. The file callback
        // reads it when the file is picked, so the choices at that moment are used.
        var options by remember { mutableStateOf(BackupOptions()) }
        // CreateDocument takes the suggested file name as its input and returns the new document's
        // Uri, or null when cancelled.
        val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
            if (uri != null) {
                // pop waits until createBackup has returned, so the toast is shown before the
                // screen closes.
                scope.launch {
                    createBackup(context, uri, options)
                    navigator.pop()
                }
            }
        }
        BackupOptionsScreen(
            title = stringResource(MR.strings.pref_create_backup),
            info = null,
            options = options,
            onChange = { options = it },
            actionLabel = stringResource(MR.strings.action_create),
            onAction = { pickFile.launch(BackupCreator.filename(context)) },
            navigateUp = navigator::pop,
        )
    }

    private suspend fun createBackup(context: Context, uri: Uri, options: BackupOptions) {
        // runCatching turns any exception from BackupCreator into a failed Result, and withContext
        // keeps the file writing off the main thread.
        val result = withContext(Dispatchers.IO) { runCatching { BackupCreator(context).createBackup(uri, options) } }
        context.showToast(
            if (result.isSuccess) {
                context.stringResource(MR.strings.backup_created)
            } else {
                // The exception's message is appended after a colon; a null message is appended as
                // the text null.
                context.stringResource(MR.strings.creating_backup_error) + ": " + result.exceptionOrNull()?.message
            },
        )
    }
}

/** The parts of a backup with a box each, [info] over them, and the button that goes on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BackupOptionsScreen(
    title: String,
    info: String?,
    options: BackupOptions,
    onChange: (BackupOptions) -> Unit,
    actionLabel: String,
    onAction: () -> Unit,
    navigateUp: () -> Unit,
) {
    // The LazyColumn with weight(1f) fills the height above the button, so the button stays at the
    // bottom however many rows there are.
    Scaffold(
        topBar = { scrollBehavior -> AppBar(title = title, navigateUp = navigateUp, scrollBehavior = scrollBehavior) },
    ) { contentPadding ->
        Column(Modifier.padding(contentPadding)) {
            LazyColumn(Modifier.weight(1f)) {
                // Create passes null and shows no info row; Restore passes its explanation.
                if (info != null) item { InfoWidget(info) }
                // The library row is always ticked and cannot be changed; its handler does
                // nothing.
                item { BackupOption(stringResource(MR.strings.label_library), checked = true, enabled = false) {} }
                // Each row flips only its own field with copy and hands the whole new
                // BackupOptions to onChange. The caller must store it, or the box will not change.
                item { BackupOption(stringResource(MR.strings.categories), options.categories) { onChange(options.copy(categories = it)) } }
                item { BackupOption(stringResource(MR.strings.episodes), options.episodes) { onChange(options.copy(episodes = it)) } }
                item { BackupOption(stringResource(MR.strings.app_settings), options.appSettings) { onChange(options.copy(appSettings = it)) } }
            }
            Button(onClick = onAction, modifier = Modifier.fillMaxWidth().padding(16.dp)) { Text(actionLabel) }
        }
    }
}

/**
 * The Checkbox has no handler of its own, so a click anywhere on the row toggles it: when checked
 * is true, a click sends onChange(false). A disabled row gets no click handler at all.
 */
@Composable
private fun BackupOption(title: String, checked: Boolean, enabled: Boolean = true, onChange: (Boolean) -> Unit) {
    TextPreference(
        title = title,
        widget = { Checkbox(checked = checked, onCheckedChange = null, enabled = enabled) },
        onPreferenceClick = if (enabled) ({ onChange(!checked) }) else null,
    )
}
