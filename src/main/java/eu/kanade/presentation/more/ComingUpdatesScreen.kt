package eu.kanade.presentation.more

import androidx.compose.runtime.Composable
import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource

/** A newer release is on its way (a pre-release): its version and notes, to follow or ignore. */
@Composable
fun ComingUpdatesScreen(
    versionName: String,
    changelogInfo: String,
    onOpenInBrowser: () -> Unit,
    onRejectUpdate: () -> Unit,
    onAcceptUpdate: () -> Unit,
) {
    UpdateInfo(
        title = stringResource(KMR.strings.coming_update_title).format(versionName),
        changelogInfo = changelogInfo,
        onOpenInBrowser = onOpenInBrowser,
        onReject = onRejectUpdate,
        acceptLabel = stringResource(MR.strings.update_check_open),
        onAccept = onAcceptUpdate,
    )
}
