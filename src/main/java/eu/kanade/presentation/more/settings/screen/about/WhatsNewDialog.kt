package eu.kanade.presentation.more.settings.screen.about

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.data.updater.AppUpdateChecker
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * What's new in the installed version: the latest release's notes from the release feed; the
 * button (WhatsNewDialogComposable) closes it.
 */
@Composable
fun WhatsNewDialog(onDismissRequest: () -> Unit) {
    val context = LocalContext.current
    val installed = remember { AppUpdateChecker.installedVersion(context) }
    var notes by remember { mutableStateOf("v$installed") }
    LaunchedEffect(Unit) {
        runCatching { AppUpdateChecker().latestRelease() }.onSuccess { notes = "v${it.version}\n\n${it.info}" }
    }
    val title = stringResource(MR.strings.whats_new)
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = title) },
        text = { Text(text = notes, modifier = Modifier.heightIn(max = 400.dp).verticalScroll(rememberScrollState())) },
        confirmButton = { WhatsNewDialogComposable(onDismissRequest).invoke(currentComposer, 0) },
    )
}

/**
 * After the app was updated (the version whose news were last seen is another one), the
 * what's-new dialog shows once; closing it marks the installed version's news as seen.
 */
@Composable
fun WhatsNewOnUpdate() {
    val context = LocalContext.current
    val lastSeen = remember { Injekt.get<BasePreferences>().lastSeenVersion() }
    val installed = remember { AppUpdateChecker.installedVersion(context) }
    var shown by remember { mutableStateOf(lastSeen.get().isNotEmpty() && lastSeen.get() != installed) }
    if (shown) {
        WhatsNewDialogComposable(0) {
            lastSeen.set(installed)
            shown = false
        }.invoke(currentComposer, 0)
    }
}
