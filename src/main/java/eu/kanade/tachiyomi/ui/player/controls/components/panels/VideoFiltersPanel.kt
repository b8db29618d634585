/*
 * Builds the video filter panel from states seeded once from DecoderPreferences. It shows a theme
 * card, a card of filter sliders, the debanding card and, unless gpuNext is set, an Anime4K card.
 * The themes and the sliders share one map of states, so a theme click moves the sliders and a
 * slider move can select or clear a theme chip. Both go through the view model's setVideoFilter.
 * Debanding writes its preference and mpv properties directly, while Anime4K stores its choices
 * and calls applyAnime4K with an Anime4KManager built on the current context.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import eu.kanade.presentation.player.components.FloatSliderItem
import eu.kanade.presentation.player.components.IntSliderItem
import eu.kanade.tachiyomi.ui.player.DebandSettings
import eu.kanade.tachiyomi.ui.player.Debanding
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.VideoFilterTheme
import eu.kanade.tachiyomi.ui.player.VideoFilters
import eu.kanade.tachiyomi.ui.player.applyAnime4K
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager
import `is`.xyz.mpv.MPVLib
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The video filters: the themes (presets of the five filters), the filters themselves
 * (brightness, saturation, contrast, gamma, hue, -100 to 100), debanding with the GPU debanding's
 * sliders and, where the decoder settings allow it (the gpu renderer, not gpu-next), Anime4K
 * upscaling with its mode and quality. Each change goes to the engine and is kept.
 */
@Composable
fun VideoFiltersPanel(viewModel: PlayerViewModel, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    val prefs = viewModel.decoderPreferences
    // The sliders fetch labels with getValue, which throws for a missing key, so every
    // VideoFilters entry needs one here.
    val labels = mapOf(
        VideoFilters.BRIGHTNESS to MR.strings.player_sheets_filters_brightness,
        VideoFilters.SATURATION to MR.strings.player_sheets_filters_Saturation,
        VideoFilters.CONTRAST to MR.strings.player_sheets_filters_contrast,
        VideoFilters.GAMMA to MR.strings.player_sheets_filters_gamma,
        VideoFilters.HUE to MR.strings.player_sheets_filters_hue,
    )
    // One state per filter, read from its preference only when the panel enters composition; later
    // changes come from the theme chips and sliders.
    val values = remember { VideoFilters.entries.associateWith { mutableStateOf(prefs.videoFilter(it).get()) } }
    PlayerPanel(onDismissRequest, modifier) {
        // The theme whose five values are the filters' now, if any.
        val theme = VideoFilterTheme.entries.firstOrNull { t -> VideoFilters.entries.all { t.value(it) == values.getValue(it).value } }
        // firstOrNull marks only the earliest entry when two presets share all values; with no
        // match, theme is null and no chip is selected.
        PanelCard(stringResource(MR.strings.player_sheets_filters_themes)) {
            FlowRow(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A chip is selected by equality with theme, so at most one chip shows as
                // selected.
                VideoFilterTheme.entries.forEach { preset ->
                    FilterChip(selected = preset == theme, onClick = {
                        VideoFilters.entries.forEach { filter ->
                            values.getValue(filter).value = preset.value(filter)
                            // Each click updates all filters one by one, each through its state
                            // and the view model.
                            viewModel.setVideoFilter(filter, preset.value(filter))
                        }
                    }, label = { Text(stringResource(preset.title)) })
                }
            }
            // Nothing is shown without a matching theme or for an empty description.
            if (theme != null && theme.description.isNotEmpty()) {
                Text(
                    theme.description,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                )
            }
        }
        PanelCard(stringResource(MR.strings.player_sheets_filters_title)) {
            VideoFilters.entries.forEach { filter ->
                var value by values.getValue(filter)
                IntSliderItem(stringResource(labels.getValue(filter)), value, value.toString(), {
                    // The state is set too, so the theme match above is recomputed with this
                    // value; the range is -100 to 100.
                    value = it
                    viewModel.setVideoFilter(filter, it)
                }, max = 100, min = -100)
            }
        }
        DebandingCard(prefs)
        // Read with get(), not collected, so the card appears or disappears only when the panel
        // recomposes.
        if (!prefs.gpuNext().get()) {
            val context = LocalContext.current
            // Built once while this branch stays in composition; leaving and re-entering it makes
            // a new manager.
            val manager = remember { Anime4KManager(context) }
            var enabled by remember { mutableStateOf(prefs.enableAnime4K().get()) }
            val mode = remember { mutableStateOf(prefs.anime4kMode().get()) }
            val quality = remember { mutableStateOf(prefs.anime4kQuality().get()) }
            PanelCard(stringResource(MR.strings.pref_anime4k_title)) {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(MR.strings.pref_anime4k_title), modifier = Modifier.weight(1f))
                    // The flag reaches applyAnime4K only through prefs, so it is stored before the
                    // call.
                    Switch(checked = enabled, onCheckedChange = {
                        enabled = it
                        prefs.enableAnime4K().set(it)
                        applyAnime4K(prefs, manager, false)
                    })
                }
                // The mode and quality rows are composed only while Anime4K is on.
                if (enabled) {
                    Text(stringResource(MR.strings.pref_anime4k_mode), modifier = Modifier.padding(horizontal = 16.dp))
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                        // Mode and quality keep separate states, so choosing in one row leaves the
                        // other row's selection as it is.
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

/**
 * Debanding: none, CPU (the gradfun filter) or GPU (the renderer's deband), the one in use, a
 * reset of the GPU debanding's sliders to their defaults, then those sliders.
 */
@Composable
private fun DebandingCard(prefs: DecoderPreferences) {
    // valueOf throws on a stored string that is not an entry name; the chips store mode.name,
    // which reads back.
    var debanding by remember { mutableStateOf(Debanding.valueOf(prefs.videoDebanding().get())) }
    val settings = remember { DebandSettings.entries.associateWith { mutableStateOf(it.preference(prefs).get()) } }
    PanelCard(stringResource(MR.strings.player_sheets_deband_title)) {
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // deband is on only for GPU and vf holds gradfun only for CPU. Choosing one mode
            // therefore turns the other off, and neither mode leaves both off.
            Debanding.entries.forEach { mode ->
                FilterChip(selected = debanding == mode, onClick = {
                    debanding = mode
                    prefs.videoDebanding().set(mode.name)
                    MPVLib.setPropertyString("deband", if (mode == Debanding.GPU) "yes" else "no")
                    MPVLib.setPropertyString("vf", if (mode == Debanding.CPU) "gradfun=radius=12" else "")
                }, label = { Text(mode.name) }, modifier = Modifier.padding(end = 8.dp))
            }
            Text(debanding.name)
            Spacer(Modifier.weight(1f))
            IconButton(onClick = {
                DebandSettings.entries.forEach {
                    val preference = it.preference(prefs)
                    // Each preference is deleted first, so the value read right after is what the
                    // state and mpv then get.
                    preference.delete()
                    settings.getValue(it).value = preference.get()
                    MPVLib.setPropertyInt(it.mpvProperty, preference.get())
                }
            }) {
                Icon(Icons.Default.Refresh, contentDescription = stringResource(MR.strings.action_reset))
            }
        }
        DebandSettings.entries.forEach { setting ->
            val state = settings.getValue(setting)
            // The state holds an Int shown on a float slider; its label prints the whole number.
            FloatSliderItem(stringResource(setting.title), state.value.toFloat(), state.value.toString(), {
                // The slider's value is kept and sent as a whole number.
                val value = it.toInt()
                // toInt truncates, so 12.7 is kept as 12.
                state.value = value
                setting.preference(prefs).set(value)
                MPVLib.setPropertyInt(setting.mpvProperty, value)
            }, max = setting.max, min = setting.min)
        }
    }
}

/** One Anime4K mode or quality of its row, [selected] when it is the chosen one. */
@Composable
fun Anime4KChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // The end padding spaces the chips of a row apart.
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, modifier = Modifier.padding(end = 8.dp))
}
