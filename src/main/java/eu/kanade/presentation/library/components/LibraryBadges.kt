package eu.kanade.presentation.library.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Count of downloaded episodes on a library item; nothing when there are none. */
@Composable
fun DownloadsBadge(count: Long) {
    if (count > 0) {
        CountBadge(count, MaterialTheme.colorScheme.tertiary, MaterialTheme.colorScheme.onTertiary)
    }
}

/** Count of unwatched episodes on a library item; nothing when there are none. */
@Composable
fun UnviewedBadge(count: Long) {
    if (count > 0) {
        CountBadge(count, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary)
    }
}

@Composable
private fun CountBadge(count: Long, color: Color, textColor: Color) {
    Text(
        text = count.toString(),
        color = textColor,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier
            .background(color, RoundedCornerShape(4.dp))
            .padding(horizontal = 3.dp, vertical = 1.dp),
    )
}
