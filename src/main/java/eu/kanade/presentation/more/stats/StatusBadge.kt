/*
 * Draws a status pill from one colour chosen by active. The dot and the label use that colour at
 * full strength, and the background uses it faintly, so that single choice tints the whole badge.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A small pill with a status dot: green while [active], grey otherwise.
 */
@Composable
fun StatusBadge(label: String, active: Boolean, modifier: Modifier = Modifier) {
    // Active uses a fixed ARGB colour that ignores the theme; inactive follows the theme's outline
    // colour.
    val color = if (active) Color(0xFF4CAF50) else MaterialTheme.colorScheme.outline
    // RoundedCornerShape(50) rounds the corners by 50 percent of the size, which gives pill-shaped
    // ends. The fill is the chosen colour at 15% alpha.
    Row(
        modifier = modifier
            .background(color.copy(alpha = 0.15f), RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot is drawn at full opacity, so it stands out against the faint fill behind it.
        Box(modifier = Modifier.size(6.dp).background(color, CircleShape))
        Text(text = label, color = color, style = MaterialTheme.typography.labelSmall)
    }
}
