/*
 * Adapts plain parameters to BasePreferenceWidget: the subtitle becomes a small text under the
 * title, and the icon becomes a tinted Icon followed by the shared padding.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A preference row drawn by BasePreferenceWidget: optional icon, title with subtitle below, then
 * the trailing widget. The row is clickable only when onPreferenceClick is given.
 */
@Composable
@JvmName("TextPreference")
fun TextPreference(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    icon: ImageVector? = null,
    iconTint: Color = Color.Unspecified,
    widget: @Composable (() -> Unit)? = null,
    onPreferenceClick: (() -> Unit)? = null,
) {
    // Each optional slot is passed as null rather than as an empty composable, so
    // BasePreferenceWidget draws nothing for it.
    BasePreferenceWidget(
        modifier = modifier,
        title = title,
        subcomponent = if (!subtitle.isNullOrBlank()) {
            { Text(text = subtitle, style = MaterialTheme.typography.bodySmall) }
        } else {
            // A null or blank subtitle gives no subcomponent, so no empty line appears under the
            // title.
            null
        },
        icon = if (icon != null) {
            {
                // A tint of Color.Unspecified falls back to the primary colour, so that value
                // cannot be used to get an untinted icon.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = if (iconTint == Color.Unspecified) MaterialTheme.colorScheme.primary else iconTint,
                    modifier = Modifier.padding(end = padding.dp),
                )
            }
        } else {
            // With no icon, the title starts at the row's own padding.
            null
        },
        onClick = onPreferenceClick,
        widget = widget,
    )
}
