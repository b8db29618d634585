/*
 * Draws the screen shown for an available update. NewUpdateScreen formats its title with the
 * version name and hands everything to UpdateInfo. UpdateInfo lays out an icon, the title, the
 * scrolling notes with a release-page button, and a Not now / accept button row.
 * ComingUpdatesScreen uses the same UpdateInfo with another title and accept label, so layout
 * changes here affect both screens.
 */
package eu.kanade.presentation.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource

/** A newer release is out: its version and notes, with download, release page and not-now buttons. */
@Composable
fun NewUpdateScreen(
    versionName: String,
    changelogInfo: String,
    onOpenInBrowser: () -> Unit,
    onRejectUpdate: () -> Unit,
    onAcceptUpdate: () -> Unit,
) {
    // Here the accept button reads update_check_confirm, where ComingUpdatesScreen uses
    // update_check_open.
    UpdateInfo(
        title = stringResource(KMR.strings.new_update_title).format(versionName),
        changelogInfo = changelogInfo,
        onOpenInBrowser = onOpenInBrowser,
        onReject = onRejectUpdate,
        acceptLabel = stringResource(MR.strings.update_check_confirm),
        onAccept = onAcceptUpdate,
    )
}

/** The release page, the notes, and the two choices shared by the new- and coming-update screens. */
@Composable
internal fun UpdateInfo(
    title: String,
    changelogInfo: String,
    onOpenInBrowser: () -> Unit,
    onReject: () -> Unit,
    acceptLabel: String,
    onAccept: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Icon(Icons.Outlined.NewReleases, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(title, style = MaterialTheme.typography.headlineSmall)
        // weight(1f) gives the notes all the height left after the icon, title and buttons. The
        // scroll lets long notes move while the button row stays at the bottom.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Text(changelogInfo)
            // The release-page button sits inside the scrolling column, so with long notes it is
            // reached only by scrolling to their end.
            TextButton(onClick = onOpenInBrowser) { Text(stringResource(MR.strings.update_check_open)) }
        }
        // The buttons are packed to the end with 8 dp between them, which puts the accept button
        // rightmost.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            OutlinedButton(onClick = onReject) { Text(stringResource(MR.strings.action_not_now)) }
            Button(onClick = onAccept) { Text(acceptLabel) }
        }
    }
}
