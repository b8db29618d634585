/*
 * Draws the side panel that a Panels value selects, or nothing for None. Every panel gets the same
 * dismiss callback, and the delay and video-filter panels also get the view model.
 */
package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.runtime.Composable
import eu.kanade.tachiyomi.ui.player.Panels
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.controls.components.panels.DelayPanel
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitleSettingsPanel
import eu.kanade.tachiyomi.ui.player.controls.components.panels.VideoFiltersPanel

/** The side panel [panelShown] names: subtitle settings, subtitle or audio delay, video filters. */
@Composable
fun PlayerPanels(panelShown: Panels, viewModel: PlayerViewModel, onDismissRequest: () -> Unit) {
    when (panelShown) {
        Panels.None -> Unit
        Panels.SubtitleSettings -> SubtitleSettingsPanel(onDismissRequest)
        // DelayPanel serves both delays: the audio flag is false here and true for AudioDelay.
        Panels.SubtitleDelay -> DelayPanel(viewModel, audio = false, onDismissRequest = onDismissRequest)
        Panels.AudioDelay -> DelayPanel(viewModel, audio = true, onDismissRequest = onDismissRequest)
        Panels.VideoFilters -> VideoFiltersPanel(viewModel, onDismissRequest)
    }
}
