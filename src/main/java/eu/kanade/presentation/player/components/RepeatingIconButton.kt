/*
 * Gives the player components a repeating icon button by forwarding every argument to the shared
 * settings button.
 */
package eu.kanade.presentation.player.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tachiyomi.presentation.core.components.SettingsRepeatingIconButton

/** The player's repeating icon button: a held press calls [onClick] again, faster and faster. */
@Composable
fun RepeatingIconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    maxDelayMillis: Long,
    minDelayMillis: Long,
    delayDecayFactor: Float,
    content: @Composable () -> Unit,
) {
    // The settings button takes modifier before onClick, so these two swap places here. The other
    // arguments keep their order.
    SettingsRepeatingIconButton(
        modifier, onClick, enabled, interactionSource, maxDelayMillis, minDelayMillis, delayDecayFactor, content,
    )
}
