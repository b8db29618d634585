/*
 * Draws one of three small elements, picked by the type given at construction: a status badge, a
 * label chip with an optional check icon, or a send icon. The label and enabled flag are fixed per
 * instance. Calling the instance as a function inside composition emits the chosen element, so a
 * changed label or flag needs a new instance.
 */
package eu.kanade.presentation.more.settings.screen.ai

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.more.stats.StatusBadge

class AiAssistantComposable(
    private val type: ComposableType,
    private val label: String,
    private val enabled: Boolean,
) {

    /**
     * Marked composable, so invoke can only be called from another composable. The when over type
     * is exhaustive and emits exactly one element per call.
     */
    @Composable
    operator fun invoke() {
        when (type) {
            // The badge gets the enabled flag as its active state.
            ComposableType.BADGE -> {
                StatusBadge(label = label, active = enabled)
            }
            ComposableType.CHIP -> {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A disabled chip drops the check icon but keeps the 4dp spacer, so its text
                    // still starts after that gap.
                    if (enabled) {
                        Icon(
                            imageVector = Icons.Outlined.Check,
                            contentDescription = null,
                            tint = Color(0xFF_4CAF_50),
                            modifier = Modifier.size(10.dp),
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // When enabled, the text color matches the icon tint, because 0xFF_4CAF_50 and
                    // 0xFF4CAF50 are the same literal with underscore separators. Disabled text is
                    // gray.
                    Text(
                        text = label,
                        color = if (enabled) Color(0xFF4CAF50) else Color.Gray,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            ComposableType.SEND_BUTTON -> {
                // Tint primary is used only when the label has non-blank text and enabled is true; a
                // blank label or enabled false gives onSurfaceVariant.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = "Send",
                    tint = if (label.isNotBlank() && enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }

    /**
     * Adding a constant here makes the when in invoke fail to compile until a matching branch is
     * added.
     */
    enum class ComposableType { BADGE, CHIP, SEND_BUTTON }
}
