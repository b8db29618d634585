package eu.kanade.tachiyomi.ui.player.cast.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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

/**
 * The cast subtitles' settings: their font and edge style. Each choice goes to the device as its
 * text track style.
 */
@Composable
fun SubtitleSettingsDialog(castManager: CastManager, onDismissRequest: () -> Unit) {
    var font by remember { mutableStateOf(FontFamily.SansSerif) }
    var border by remember { mutableStateOf(BorderStyle.None) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_close)) } },
        title = { Text(stringResource(MR.strings.player_sheets_subtitles_settings_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SubtitleOptionSelector(font) {
                    font = it
                    castManager.setSubtitleStyle(font, border)
                }
                BorderStyleSelector(border) {
                    border = it
                    castManager.setSubtitleStyle(font, border)
                }
            }
        },
    )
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
