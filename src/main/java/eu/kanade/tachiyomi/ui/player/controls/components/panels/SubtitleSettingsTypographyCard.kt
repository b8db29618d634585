/*
 * Edits subtitle font size, border size, bold, italic and border style, each seeded once from
 * SubtitlePreferences. The font size is typed into a text field limited by inputRegex. The border
 * size uses a slider up to 20, and bold and italic use SubtitleSwitch rows. Each of these goes
 * through setSubtitleOption, which stores the value and sets its mpv property. The border style is
 * chosen from a dropdown of SubtitlesBorderStyle entries whose items hand the choice to
 * PreferenceSyncLambda.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.StringResource
import eu.kanade.presentation.components.PreferenceSyncLambda
import eu.kanade.presentation.player.components.IntSliderItem
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** How the engine draws the subtitles' border: [value] is its sub-border-style. */
enum class SubtitlesBorderStyle(val value: String, val titleRes: StringResource) {
    /**
     * Declaration order is the order of the dropdown's items.
     */
    OutlineAndShadow("outline-and-shadow", MR.strings.player_sheets_subtitles_border_style_outline_and_shadow),
    OpaqueBox("opaque-box", MR.strings.player_sheets_subtitles_border_style_opaque_box),
    BackgroundBox("background-box", MR.strings.player_sheets_subtitles_border_style_background_box),
}

/** What the font size field takes: up to three digits. */
@JvmField
val inputRegex = Regex("""\d{0,3}""")

/** The typography card: font size, border size, bold, italic and the border style. */
@JvmName("Content")
@Composable
fun SubtitleSettingsTypographyCard(modifier: Modifier) {
    val prefs = remember { Injekt.get<SubtitlePreferences>() }
    PanelCard(stringResource(MR.strings.player_sheets_sub_typography_title), modifier) {
        // Kept as text, not an Int, so the field can be empty or hold a partial number while
        // typing.
        var fontSize by remember { mutableStateOf(prefs.subtitleFontSize().get().toString()) }
        OutlinedTextField(
            value = fontSize,
            onValueChange = { text ->
                if (inputRegex.matches(text)) {
                    // Reached only when the whole text matches: "12" is taken, while "1234" or
                    // "1a" is dropped and the field keeps its old text.
                    fontSize = text
                    // Empty text gives null, so the field shows nothing while the stored size and
                    // mpv keep the last number; "0" is sent as 0.
                    text.toIntOrNull()?.let { setSubtitleOption(prefs.subtitleFontSize(), "sub-font-size", it) }
                }
            },
            label = { Text(stringResource(MR.strings.player_sheets_sub_typography_font_size)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // Local state keeps the slider in step at once, since the preference is not observed here.
        var borderSize by remember { mutableStateOf(prefs.subtitleBorderSize().get()) }
        IntSliderItem(stringResource(MR.strings.player_sheets_sub_typography_border_size), borderSize, borderSize.toString(), {
            borderSize = it
            setSubtitleOption(prefs.subtitleBorderSize(), "sub-border-size", it)
        }, max = 20)
        // SubtitleSwitch flips the remembered state before calling this lambda, so the lambda only
        // stores the Boolean and sends it through setPropertyBoolean.
        SubtitleSwitch("Bold", remember { mutableStateOf(prefs.boldSubtitles().get()) }) {
            setSubtitleOption(prefs.boldSubtitles(), "sub-bold", it)
        }
        SubtitleSwitch("Italic", remember { mutableStateOf(prefs.italicSubtitles().get()) }) {
            setSubtitleOption(prefs.italicSubtitles(), "sub-italic", it)
        }
        // Holds a SubtitlesBorderStyle read once; the button's label is drawn from it.
        val borderStyle = remember { mutableStateOf(prefs.borderStyle().get()) }
        // Opened by the button, closed by the menu's dismiss request.
        val expanded = remember { mutableStateOf(false) }
        Box(Modifier.padding(horizontal = 8.dp)) {
            TextButton(onClick = { expanded.value = true }) {
                // Two resources joined by ": ", the second being the current style's title.
                Text(stringResource(MR.strings.player_sheets_sub_typography_border_style) + ": " + stringResource(borderStyle.value.titleRes))
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Each item's onClick only builds and invokes a PreferenceSyncLambda with 4, the
                // style, prefs and both states. The label and the menu's open flag can therefore
                // change only through the states passed there.
                SubtitlesBorderStyle.entries.forEach { style ->
                    DropdownMenuItem(
                        text = { Text(stringResource(style.titleRes)) },
                        onClick = { PreferenceSyncLambda(4, style, prefs, borderStyle, expanded).invoke() },
                    )
                }
            }
        }
    }
}
