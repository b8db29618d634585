/*
 * Shows a boolean setting as a TextPreference row with a trailing Switch.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A preference row with a switch at its end; the whole row toggles it. */
@Composable
fun SwitchPreferenceWidget(
    title: String,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: ImageVector? = null,
    enabled: Boolean = true,
) {
    // The Switch gets onCheckedChange = null, so only the row's click reports changes. Each tap
    // reports the opposite of checked, and the switch moves only when the caller passes the new
    // value back in.
    TextPreference(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        icon = icon,
        widget = {
            Switch(
                checked = checked,
                onCheckedChange = null,
                enabled = enabled,
                modifier = Modifier.padding(start = padding.dp),
            )
        },
        onPreferenceClick = if (enabled) { { onCheckedChanged(!checked) } } else null,
    )
}
