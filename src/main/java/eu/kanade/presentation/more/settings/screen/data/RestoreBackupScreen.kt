/*
 * Restores a backup in the same steps as CreateBackupScreen, reusing BackupOptionsScreen with an
 * info row. The user ticks what to restore and picks an existing file of any type, and the restore
 * runs on the IO dispatcher. A toast then gives the count of anime in the restored backup or, on
 * any failure, the invalid-file message. The screen pops either way, while a cancelled picker
 * leaves it open.
 */
package eu.kanade.presentation.more.settings.screen.data

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.data.backup.create.BackupOptions
import eu.kanade.tachiyomi.data.backup.restore.BackupRestorer
import eu.kanade.tachiyomi.util.system.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * "Restore backup": what of a backup is restored besides its anime (categories, episodes, app
 * settings), then the backup file to read; the screen closes once it is restored.
 */
class RestoreBackupScreen : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        var options by remember { mutableStateOf(BackupOptions()) }
        // OpenDocument takes an array of MIME types to offer and returns the chosen Uri, or null
        // when cancelled.
        val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                scope.launch {
                    restoreBackup(context, uri, options)
                    // pop runs after restoreBackup returns, whether the restore succeeded or
                    // failed.
                    navigator.pop()
                }
            }
        }
        BackupOptionsScreen(
            title = stringResource(MR.strings.pref_restore_backup),
            info = stringResource(MR.strings.backup_restore_content_full),
            options = options,
            onChange = { options = it },
            actionLabel = stringResource(MR.strings.action_restore),
            onAction = { pickFile.launch(arrayOf("*/*")) },
            navigateUp = navigator::pop,
        )
    }

    private suspend fun restoreBackup(context: Context, uri: Uri, options: BackupOptions) {
        // runCatching turns any exception from the restore into a failed Result, and withContext
        // keeps the reading off the main thread.
        val result = withContext(Dispatchers.IO) { runCatching { BackupRestorer(context).restore(uri, options) } }
        context.showToast(
            result.fold(
                { context.stringResource(KMR.strings.backup_restored, it.backupAnime.size) },
                { context.stringResource(MR.strings.invalid_backup_file) },
            ),
        )
    }
}
