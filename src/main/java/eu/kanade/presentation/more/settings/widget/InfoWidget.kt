/*
 * Draws a static note: an outlined info icon with the text below it, both in onSurfaceVariant and
 * inset by the shared horizontal padding.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A note with an info icon, in the secondary text colour. */
@Composable
fun InfoWidget(text: String) {
    // A Column rather than a Row, so the icon stands above the text instead of beside it.
    Column(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = 16.dp),
    ) {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The 12dp top padding separates the text from the icon above it.
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}
