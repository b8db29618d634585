/*
 * Draws a fixed 48 dp rounded tile for a connection service. The tile is filled with the service's
 * colour and marked with the first character of its name, and it needs nothing beyond the service
 * passed in.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.data.connections.ConnectionsService

/** The connection's logo tile (its initial on its colour), as the tracker logos are drawn. */
@Composable
fun ConnectionsLogoIcon(service: ConnectionsService) {
    // Clipping comes before the background, so the colour fills only the area inside the 8 dp
    // rounded corners.
    Box(
        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).background(service.logoColor),
        contentAlignment = Alignment.Center,
    ) {
        // take(1) returns an empty string for an empty name instead of throwing, which leaves a
        // plain coloured tile. The letter is always white, whatever logoColor is.
        Text(text = service.name.take(1), color = Color.White, style = MaterialTheme.typography.titleMedium)
    }
}
