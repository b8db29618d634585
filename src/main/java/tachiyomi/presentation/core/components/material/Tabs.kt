/*
 * Lays out a tab label as a Row holding one line of text and, when a count is given, a small badge
 * beside it, both centred vertically.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/** A tab's label, with a badge holding [badgeCount] beside it when there is one. */
@Composable
fun TabText(
    text: String,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Kept to one line; a label too long for the space is cut off with an ellipsis.
        Text(
            text = text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Null hides the badge, but zero still shows a badge that reads 0.
        if (badgeCount != null) {
            // The badge's fill is onSurface at 10% alpha, and the badge sits 4dp from the label.
            Badge(
                modifier = Modifier.padding(start = MaterialTheme.padding.extraSmall),
                containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = .1f),
                contentColor = MaterialTheme.colorScheme.onSurface,
            ) {
                Text(text = badgeCount.toString())
            }
        }
    }
}
