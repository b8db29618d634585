/*
 * Provides a small single-line text badge and a row for grouping badges. Each badge clips itself
 * to its own shape and paints its colour inside that clip, then pads its text by 3 dp horizontally
 * and 1 dp vertically. The group clips the whole row again to its own shape, so badges laid side
 * by side share outer corners taken from the group's shape.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** Badges laid side by side, clipped together to [shape]. */
@Composable
fun BadgeGroup(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    content: @Composable RowScope.() -> Unit,
) {
    // Clipping the row trims whatever the child badges draw at the row's outer edges to the
    // group's shape.
    Row(modifier = modifier.clip(shape)) {
        content()
    }
}

/** A small label in [textColor] on [color]. */
@JvmName("Badge")
@Composable
fun Badge(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
    textColor: Color = MaterialTheme.colorScheme.onSecondary,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // The clip comes before the background, so the colour fills only the rounded shape. The
    // padding comes after, so it stays inside the coloured area. Text longer than the space is cut
    // to one line and ends with an ellipsis.
    Text(
        text = text,
        modifier = modifier
            .clip(shape)
            .background(color)
            .padding(horizontal = 3.dp, vertical = 1.dp),
        color = textColor,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodySmall,
    )
}
