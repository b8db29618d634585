package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.FloatSliderItem
import eu.kanade.presentation.player.components.IntSliderItem
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import tachiyomi.core.common.preference.Preference
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The subtitle settings: colours (text, border, background as red/green/blue/alpha), typography
 * (font size, border size, bold, italic) and miscellaneous (scale, position). Each change goes to
 * the engine and is kept for the next episodes.
 */
@Composable
fun SubtitleSettingsPanel(viewModel: PlayerViewModel, onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    val prefs = viewModel.subtitlePreferences
    PlayerPanel(onDismissRequest, modifier) {
        SubtitleSettingsColorsCard(viewModel)
        PanelCard(stringResource(MR.strings.player_sheets_sub_typography_title)) {
            IntOption(viewModel, stringResource(MR.strings.player_sheets_sub_typography_font_size), prefs.subtitleFontSize(), "sub-font-size", 1..100)
            IntOption(viewModel, stringResource(MR.strings.player_sheets_sub_typography_border_size), prefs.subtitleBorderSize(), "sub-border-size", 0..20)
            SwitchOption(viewModel, "Bold", prefs.boldSubtitles(), "sub-bold")
            SwitchOption(viewModel, "Italic", prefs.italicSubtitles(), "sub-italic")
        }
        PanelCard(stringResource(MR.strings.player_sheets_sub_misc_title)) {
            var scale by remember { mutableStateOf(prefs.subtitleScale().get()) }
            FloatSliderItem(stringResource(MR.strings.player_sheets_sub_scale), scale, "%.2f".format(scale), {
                scale = it
                viewModel.setSubtitleOption(prefs.subtitleScale(), "sub-scale", it)
            }, max = 4f, min = 0.1f)
            IntOption(viewModel, stringResource(MR.strings.player_sheets_sub_position), prefs.subtitlePos(), "sub-pos", 0..150)
        }
    }
}

/** The colours card: which colour, then its red, green, blue and alpha. */
@Composable
fun SubtitleSettingsColorsCard(viewModel: PlayerViewModel) {
    val prefs = viewModel.subtitlePreferences
    val colors = listOf(
        Triple(MR.strings.player_sheets_subtitles_color_text, prefs.textColorSubtitles(), "sub-color"),
        Triple(MR.strings.player_sheets_subtitles_color_border, prefs.borderColorSubtitles(), "sub-border-color"),
        Triple(MR.strings.player_sheets_subtitles_color_background, prefs.backgroundColorSubtitles(), "sub-back-color"),
    )
    var chosen by remember { mutableStateOf(0) }
    PanelCard(stringResource(MR.strings.player_sheets_sub_colors_title)) {
        Row(Modifier.padding(horizontal = 16.dp)) {
            colors.forEachIndexed { i, (label) ->
                FilterChip(selected = chosen == i, onClick = { chosen = i }, label = { Text(stringResource(label)) }, modifier = Modifier.padding(end = 8.dp))
            }
        }
        val (_, preference, property) = colors[chosen]
        var argb by remember(chosen) { mutableStateOf(preference.get().removePrefix("#").toLong(16)) }
        listOf(
            MR.strings.player_sheets_sub_color_red to 16,
            MR.strings.player_sheets_sub_color_green to 8,
            MR.strings.player_sheets_sub_color_blue to 0,
            MR.strings.player_sheets_sub_color_alpha to 24,
        ).forEach { (label, shift) ->
            val part = (argb shr shift and 0xFF).toInt()
            IntSliderItem(stringResource(label), part, part.toString(), {
                argb = argb and (0xFFL shl shift).inv() or (it.toLong() shl shift)
                viewModel.setSubtitleOption(preference, property, "#%08X".format(argb))
            }, max = 255)
        }
    }
}

@Composable
private fun IntOption(viewModel: PlayerViewModel, label: String, preference: Preference<Int>, property: String, range: IntRange) {
    var value by remember { mutableStateOf(preference.get()) }
    IntSliderItem(label, value, value.toString(), {
        value = it
        viewModel.setSubtitleOption(preference, property, it)
    }, max = range.last, min = range.first)
}

@Composable
private fun SwitchOption(viewModel: PlayerViewModel, label: String, preference: Preference<Boolean>, property: String) {
    var value by remember { mutableStateOf(preference.get()) }
    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = value, onCheckedChange = {
            value = it
            viewModel.setSubtitleOption(preference, property, it)
        })
    }
}
