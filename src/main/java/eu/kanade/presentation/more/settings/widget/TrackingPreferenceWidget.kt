/*
 * Lays out one tracker's settings entry as a single row of logo, a weighted text column and an
 * optional trailing mark. The login state comes from the caller through checked, not from the
 * tracker itself, so the row shows whatever the caller passes.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.track.components.TrackLogoIcon
import eu.kanade.tachiyomi.data.track.Tracker
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A tracker's row in the tracking settings: its logo and name, and while [checked] (logged in) the
 * user name and a check mark; a tap calls [onClick].
 */
@Composable
fun TrackingPreferenceWidget(modifier: Modifier, tracker: Tracker, checked: Boolean, onClick: () -> Unit) {
    // Clickable comes before padding, so the tap target and ripple cover the padded area as well
    // as the content; the caller's modifier is applied before both.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TrackLogoIcon(tracker)
        // Weight 1 lets the name column take all the width left after the logo and icon, which
        // pushes the check mark to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(tracker.name, style = MaterialTheme.typography.titleMedium)
            // The user name is read from the tracker only while checked, so a logged-out tracker
            // shows just its name.
            if (checked) Text(tracker.getUsername(), style = MaterialTheme.typography.bodySmall)
        }
        if (checked) {
            // The content description is the login-success string, so screen readers announce the
            // logged-in state rather than the icon's shape.
            Icon(Icons.Filled.CheckCircle, contentDescription = stringResource(MR.strings.login_success), tint = MaterialTheme.colorScheme.primary)
        }
    }
}
