/*
 * Shows the app's debug report line by line and copies it whole to the clipboard. The report text
 * comes from CrashLogUtil once per context and is split into lines for the list. Two entries at
 * the top of the list push BackupSchemaScreen and WorkerInfoScreen, and those screens' TITLE
 * constants supply the entries' labels.
 */
package eu.kanade.presentation.more.settings.screen.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.util.CrashLogUtil
import eu.kanade.tachiyomi.util.system.copyToClipboard
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The app's and the device's details a bug report needs, with a button that copies them; above
 * them, the backup file's schema and the background work list.
 */
class DebugInfoScreen : Screen() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // Keyed on context, so the report is built again only if the composition's context
        // changes, not on every recomposition. The copied text and the shown lines are therefore
        // always the same string.
        val info = remember(context) { CrashLogUtil(context).getDebugInfo() }
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(MR.strings.pref_debug_info),
                    navigateUp = navigator::pop,
                    actions = {
                        IconButton(onClick = { context.copyToClipboard("Debug information", info) }) {
                            Icon(Icons.Outlined.ContentCopy, contentDescription = stringResource(MR.strings.action_copy_to_clipboard))
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                // These two links come before the report lines because LazyColumn lays out items
                // in the order they are declared.
                item { TextPreference(title = BackupSchemaScreen.TITLE, onPreferenceClick = { navigator.push(BackupSchemaScreen()) }) }
                item { TextPreference(title = WorkerInfoScreen.TITLE, onPreferenceClick = { navigator.push(WorkerInfoScreen()) }) }
                // Each line of the report becomes its own padded item, while the clipboard button
                // still copies info with its original line breaks.
                items(info.lines()) { line ->
                    Text(text = line, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                }
            }
        }
    }
}
