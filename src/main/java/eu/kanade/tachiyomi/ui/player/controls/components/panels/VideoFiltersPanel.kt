package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.IntSliderItem
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.VideoFilters
import eu.kanade.tachiyomi.ui.player.applyAnime4K
import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The video filters (brightness, saturation, contrast, gamma, hue, -100 to 100) and, where the
 * decoder settings allow it (the gpu renderer, not gpu-next), Anime4K upscaling with its mode and
 * quality. Each change goes to the engine and is kept.
 */
@Composable
fun VideoFiltersPanel(viewModel: PlayerViewModel, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    val prefs = viewModel.decoderPreferences
    val labels = mapOf(
        VideoFilters.BRIGHTNESS to MR.strings.player_sheets_filters_brightness,
        VideoFilters.SATURATION to MR.strings.player_sheets_filters_Saturation,
        VideoFilters.CONTRAST to MR.strings.player_sheets_filters_contrast,
        VideoFilters.GAMMA to MR.strings.player_sheets_filters_gamma,
        VideoFilters.HUE to MR.strings.player_sheets_filters_hue,
    )
    PlayerPanel(onDismissRequest, modifier) {
        PanelCard(stringResource(MR.strings.player_sheets_filters_title)) {
            VideoFilters.entries.forEach { filter ->
                var value by remember { mutableStateOf(prefs.videoFilter(filter).get()) }
                IntSliderItem(stringResource(labels.getValue(filter)), value, value.toString(), {
                    value = it
                    viewModel.setVideoFilter(filter, it)
                }, max = 100, min = -100)
            }
        }
        if (!prefs.gpuNext().get()) {
            val context = LocalContext.current
            val manager = remember { Anime4KManager(context) }
            var enabled by remember { mutableStateOf(prefs.enableAnime4K().get()) }
            val mode = remember { mutableStateOf(prefs.anime4kMode().get()) }
            val quality = remember { mutableStateOf(prefs.anime4kQuality().get()) }
            PanelCard(stringResource(MR.strings.pref_anime4k_title)) {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(MR.strings.pref_anime4k_title), modifier = Modifier.weight(1f))
                    Switch(checked = enabled, onCheckedChange = {
                        enabled = it
                        prefs.enableAnime4K().set(it)
                        applyAnime4K(prefs, manager, false)
                    })
                }
                if (enabled) {
                    Text(stringResource(MR.strings.pref_anime4k_mode), modifier = Modifier.padding(horizontal = 16.dp))
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                        Anime4KLazyRowContent(prefs, manager, mode, 0).invoke(this)
                    }
                    Text(stringResource(MR.strings.pref_anime4k_quality), modifier = Modifier.padding(horizontal = 16.dp))
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                        Anime4KLazyRowContent(prefs, manager, quality, 1).invoke(this)
                    }
                }
            }
        }
    }
}

/** One Anime4K mode or quality of its row, [selected] when it is the chosen one. */
@Composable
fun Anime4KChip(label: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, modifier = Modifier.padding(end = 8.dp))
}
