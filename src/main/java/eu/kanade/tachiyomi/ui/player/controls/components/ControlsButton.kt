/*
 * A pill-shaped text button for the player's controls that distinguishes a tap from a long press.
 */
package eu.kanade.tachiyomi.ui.player.controls.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A player control that shows [text] (white, over the video); a tap calls [onClick], a long press [onLongClick]. */
@Composable
fun TextControlsButton(
    text: String,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
) {
    // Clip comes before combinedClickable so the press ripple stays inside the rounded shape.
    // Padding comes after it so the padded area is part of the touch target.
    // RoundedCornerShape(50) means 50 percent, which makes a full pill. A null onLongClick leaves
    // long presses unhandled.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = Color.White, style = MaterialTheme.typography.labelLarge)
    }
}
