/*
 * Draws a group title in the secondary colour, inset by the shared padding constant.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The title over a group of preference rows. */
@Composable
fun PreferenceGroupHeader(title: String) {
    // There is 14dp above and 8dp below, so the title sits closer to the group it heads.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp, top = 14.dp),
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.secondary,
            modifier = Modifier.padding(horizontal = padding.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
