/*
 * Draws one connection service as a row: its logo, its name, and a check icon when checked. The
 * function holds no state; both checked and the tap handler come from the caller.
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
import eu.kanade.presentation.components.ConnectionsLogoIcon
import eu.kanade.tachiyomi.data.connections.ConnectionsService

/**
 * A connection's row in the connections settings: its logo and name, and a check mark while
 * [checked] (the connection is on), as [TrackingPreferenceWidget] draws a tracker; a tap calls
 * [onClick].
 */
@Composable
fun ConnectionsPreferenceWidget(service: ConnectionsService, checked: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // clickable comes before padding, so the ripple and touch area cover the padded space too;
    // spacedBy puts 16dp between the logo, the name and the mark.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ConnectionsLogoIcon(service)
        // The weighted column takes all leftover width, which pushes the check icon to the row's
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(service.name, style = MaterialTheme.typography.titleMedium)
        }
        // Nothing is drawn when unchecked, so the name column widens to fill the gap; the null
        // contentDescription leaves the mark unannounced by screen readers.
        if (checked) {
            Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
    }
}
