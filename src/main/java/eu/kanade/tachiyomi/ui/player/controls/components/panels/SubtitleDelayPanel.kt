/*
 * Shows one slider for a delay in milliseconds, bound to the subtitle or the audio delay by the
 * audio flag. The subtitle delay is kept by the view model in seconds: it is read from its state
 * flow and written through setSubtitleDelay. The audio delay is read once from mpv's audio-delay
 * property and written straight back to mpv. In audio mode a second card offers the channel
 * layouts as chips, each storing its choice and setting mpv's audio-channels.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.IntSliderItem
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.settings.AudioChannels
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import `is`.xyz.mpv.MPVLib
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The subtitle delay (or, with [audio], the audio delay) in milliseconds, -10 s to 10 s; "set as
 * default" keeps the subtitle delay for the next episodes.
 */
@Composable
fun DelayPanel(viewModel: PlayerViewModel, audio: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    // The value is in seconds. Collecting it recomposes the panel each time the view model
    // publishes one, so the slider follows its own subtitle changes this way.
    val subDelay by viewModel.subtitleDelay.collectAsState()
    // mpv reports seconds and nothing here observes the property, so it is read once on entering
    // composition and mirrored locally on each change. A null reading counts as 0, and 0.25 s
    // becomes 250.
    var audioDelay by remember { mutableStateOf(((MPVLib.getPropertyDouble("audio-delay") ?: 0.0) * 1000).toInt()) }
    // toInt truncates toward zero: a subtitle delay of -0.0015 s gives -1.5 and shows as -1 ms.
    val millis = if (audio) audioDelay else (subDelay * 1000).toInt()
    PlayerPanel(onDismissRequest, modifier) {
        val title = if (audio) MR.strings.player_sheets_audio_delay_title else MR.strings.player_sheets_sub_delay_title
        PanelCard(stringResource(title)) {
            IntSliderItem(stringResource(MR.strings.player_sheets_sub_delay_delay), millis, "$millis ms", {
                if (audio) {
                    audioDelay = it
                    // Back to seconds as a double: 250 ms sets 0.25.
                    MPVLib.setPropertyDouble("audio-delay", it / 1000.0)
                } else {
                    // Float seconds, so -1500 becomes -1.5f. The slider only moves once the view
                    // model's flow emits the new value.
                    viewModel.setSubtitleDelay(it / 1000f)
                }
            }, max = 10000, min = -10000)
            if (!audio) {
                // Stores milliseconds, the value on screen at the click, while the view model
                // keeps seconds.
                TextButton(onClick = { viewModel.subtitlePreferences.subtitlesDelay().set(millis) }) {
                    Text(stringResource(MR.strings.player_sheets_delay_set_as_default))
                }
            }
        }
        if (audio) AudioChannelsCard()
    }
}

/** The audio channels the engine plays, as chips; a choice is kept and set on the engine. */
@Composable
private fun AudioChannelsCard() {
    val preferences = remember { Injekt.get<AudioPreferences>() }
    // The chips follow this collected preference, so a chip's selection changes when the set below
    // reaches the flow, not on the click itself.
    val channels by preferences.audioChannels().collectAsState()
    PanelCard(stringResource(MR.strings.pref_player_audio_channels)) {
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per AudioChannels entry, in declaration order; channel.value is the string
            // mpv receives.
            items(AudioChannels.entries) { channel ->
                FilterChip(selected = channels == channel, onClick = {
                    preferences.audioChannels().set(channel)
                    MPVLib.setPropertyString("audio-channels", channel.value)
                }, label = { Text(stringResource(channel.titleRes)) })
            }
        }
    }
}
