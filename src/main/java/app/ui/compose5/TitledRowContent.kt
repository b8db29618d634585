/*
 * Draws a tappable-looking settings row by hand as a Compose function object: an optional tinted
 * icon, a title with an optional dimmer subtitle, and a trailing arrow. invoke takes the composer
 * and change flags directly. It skips the whole group when the composer says nothing needs
 * running, and otherwise runs a composable lambda holding the layout. All four fields are read
 * only inside that lambda.
 */
package app.ui.compose5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class TitledRowContent(
    @JvmField val icon: ImageVector?,
    @JvmField val iconTint: Long,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
) : Function2<Composer, Int, Unit> {

    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(composer: Composer, flags: Int) {
        // When shouldExecute reports that no work is needed, the composer jumps to the group end
        // and nothing is emitted.
        if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // Row: optional icon, a text column taking the remaining width and a trailing arrow,
        // drawn by a composable lambda invoked with this composer.
        val row: @Composable () -> Unit = {
            val spacing = 16f
            Row(
                Modifier.fillMaxWidth().padding(horizontal = spacing.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    // iconTint is read as a packed Color value, and the 16 dp spacer appears only
                    // together with the icon.
                    Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = Color(iconTint.toULong()))
                    Spacer(Modifier.width(spacing.dp))
                }
                // The weighted column takes all the width left over, which keeps the arrow at the
                // far right.
                Column(Modifier.weight(1f, fill = true)) {
                    val onSurface = MaterialTheme.colorScheme.onSurface
                    Text(title, color = onSurface, style = MaterialTheme.typography.titleMedium)
                    if (subtitle != null) {
                        // The subtitle uses onSurface at 60% alpha, and the arrow below uses 30%.
                        Text(subtitle, color = onSurface.copy(alpha = 0.6f), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                )
            }
        }
        // Calls the lambda directly with this composer and change flags of 0.
        @Suppress("UNCHECKED_CAST")
        (row as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
