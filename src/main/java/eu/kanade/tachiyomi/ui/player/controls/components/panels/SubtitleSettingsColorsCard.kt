/*
 * Edits three subtitle colours, each kept as a "#AARRGGBB" hex string preference and mirrored to
 * an mpv property. The chips pick which colour is shown. Four sliders then edit one byte each of
 * that colour's packed value, and every move rebuilds the hex string and passes it to
 * setSubtitleOption. That call stores the string and sets the property as a string.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.IntSliderItem
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The colours card: which colour (text, border, background), then its red, green, blue and alpha. */
@JvmName("Content")
@Composable
fun SubtitleSettingsColorsCard(modifier: Modifier) {
    val prefs = remember { Injekt.get<SubtitlePreferences>() }
    // Each entry is a label, a preference and an mpv property; an entry's index here is its chip's
    // index and the value of chosen.
    val colors = listOf(
        Triple(MR.strings.player_sheets_subtitles_color_text, prefs.textColorSubtitles(), "sub-color"),
        Triple(MR.strings.player_sheets_subtitles_color_border, prefs.borderColorSubtitles(), "sub-border-color"),
        Triple(MR.strings.player_sheets_subtitles_color_background, prefs.backgroundColorSubtitles(), "sub-back-color"),
    )
    // Starts at 0, the text colour.
    var chosen by remember { mutableStateOf(0) }
    PanelCard(stringResource(MR.strings.player_sheets_sub_colors_title), modifier) {
        Row(Modifier.padding(horizontal = 16.dp)) {
            colors.forEachIndexed { i, (label) ->
                FilterChip(selected = chosen == i, onClick = { chosen = i }, label = { Text(stringResource(label)) }, modifier = Modifier.padding(end = 8.dp))
            }
        }
        val (_, preference, property) = colors[chosen]
        // Keyed on chosen, so picking another chip rereads that colour's preference. It is parsed
        // as a Long so that alpha above 0x7F fits: "#FF00FF00" gives 0xFF00FF00. toLong throws on
        // text that is not hex.
        var argb by remember(chosen) { mutableStateOf(preference.get().removePrefix("#").toLong(16)) }
        listOf(
            MR.strings.player_sheets_sub_color_red to 16,
            MR.strings.player_sheets_sub_color_green to 8,
            MR.strings.player_sheets_sub_color_blue to 0,
            MR.strings.player_sheets_sub_color_alpha to 24,
        ).forEach { (label, shift) ->
            val part = (argb shr shift and 0xFF).toInt()
            // Extracts one byte: for 0xFF336699 and shift 16 the part is 0x33, or 51.
            IntSliderItem(stringResource(label), part, part.toString(), {
                // Clears the byte, then ors in the new one. Setting red to 0x80 on 0xFF336699
                // gives 0xFF806699.
                argb = argb and (0xFFL shl shift).inv() or (it.toLong() shl shift)
                // %08X pads to eight digits, so a zero alpha is kept: 0x00FFFFFF becomes
                // "#00FFFFFF".
                setSubtitleOption(preference, property, "#%08X".format(argb))
            }, max = 255)
        }
    }
}
