package eu.kanade.tachiyomi.ui.player.cast.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.compose.ComposeContentLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.dp
import com.google.android.gms.cast.TextTrackStyle
import eu.kanade.tachiyomi.ui.player.CastManager
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The subtitle fonts a Cast device offers: each Compose family and the receiver's generic family. */
val SubtitleFonts = mapOf<GenericFontFamily, Int>(
    FontFamily.SansSerif to TextTrackStyle.FONT_FAMILY_SANS_SERIF,
    FontFamily.Serif to TextTrackStyle.FONT_FAMILY_SERIF,
    FontFamily.Monospace to TextTrackStyle.FONT_FAMILY_MONOSPACED_SANS_SERIF,
    FontFamily.Cursive to TextTrackStyle.FONT_FAMILY_CURSIVE,
)

/** How a Cast device draws the subtitles' edges: [edgeType] is the receiver's. */
enum class BorderStyle(val label: String, val edgeType: Int) {
    None("None", TextTrackStyle.EDGE_TYPE_NONE),
    Outline("Outline", TextTrackStyle.EDGE_TYPE_OUTLINE),
    DropShadow("Drop shadow", TextTrackStyle.EDGE_TYPE_DROP_SHADOW),
    Raised("Raised", TextTrackStyle.EDGE_TYPE_RAISED),
    Depressed("Depressed", TextTrackStyle.EDGE_TYPE_DEPRESSED),
}

/** The colours the text and edge colour rows offer, each with its name. */
val settingsItems = listOf(
    "White" to Color.White,
    "Black" to Color.Black,
    "Yellow" to Color.Yellow,
    "Red" to Color.Red,
    "Green" to Color.Green,
    "Blue" to Color.Blue,
)

/**
 * The cast subtitles' settings: their size, font, text colour, background opacity, edge style and
 * edge colour. The confirm button sends them to the device as its text track style
 * (ConfirmSubtitleSettingsAction), the reset button the default style; both close the dialog.
 */
@Composable
fun SubtitleSettingsDialog(castManager: CastManager, onDismissRequest: () -> Unit) {
    val fontScale = remember { mutableFloatStateOf(1f) }
    val font = remember { mutableStateOf<GenericFontFamily>(FontFamily.SansSerif) }
    val textColor = remember { mutableStateOf(Color.White) }
    val backgroundOpacity = remember { mutableFloatStateOf(0f) }
    val border = remember { mutableStateOf(BorderStyle.None) }
    val edgeColor = remember { mutableStateOf(Color.Black) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            ComposeContentLambda(
                castManager::setTextTrackStyle, onDismissRequest, fontScale, font, textColor, backgroundOpacity, border, edgeColor,
            ).invoke(currentComposer, 0)
        },
        title = `ComposableSingletons$SubtitleSettingsDialogKt`.title,
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(MR.strings.player_sheets_sub_typography_font_size))
                Slider(value = fontScale.floatValue, onValueChange = { fontScale.floatValue = it }, valueRange = 0.5f..2f)
                Text(stringResource(MR.strings.player_sheets_sub_typography_font))
                SubtitleOptionSelector(font.value) { font.value = it }
                Text(stringResource(MR.strings.player_sheets_sub_colors_title))
                ColorSelector(textColor.value) { textColor.value = it }
                Text(stringResource(MR.strings.player_sheets_sub_color_alpha))
                Slider(value = backgroundOpacity.floatValue, onValueChange = { backgroundOpacity.floatValue = it })
                Text(stringResource(MR.strings.player_sheets_sub_typography_border_style))
                BorderStyleSelector(border.value) { border.value = it }
                ColorSelector(edgeColor.value) { edgeColor.value = it }
            }
        },
    )
}

/** The colours of [settingsItems] as chips; [value] is the chosen one. */
@Composable
private fun ColorSelector(value: Color, onSelect: (Color) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        settingsItems.forEach { (name, color) ->
            FilterChip(selected = color == value, onClick = { onSelect(color) }, label = { Text(name) })
        }
    }
}

/** The subtitle fonts as chips, each written in its font; [value] is the chosen one. */
@Composable
fun SubtitleOptionSelector(value: FontFamily, onSelect: (GenericFontFamily) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        SubtitleFonts.keys.forEach { family ->
            FilterChip(
                selected = family == value,
                onClick = { onSelect(family) },
                label = { Text(family.name, fontFamily = family) },
            )
        }
    }
}

/** The edge styles as chips; [value] is the chosen one. */
@Composable
fun BorderStyleSelector(value: BorderStyle, onSelect: (BorderStyle) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        BorderStyle.entries.forEach { style ->
            FilterChip(selected = style == value, onClick = { onSelect(style) }, label = { Text(style.label) })
        }
    }
}
