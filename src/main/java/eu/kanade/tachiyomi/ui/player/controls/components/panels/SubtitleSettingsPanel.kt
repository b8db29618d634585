package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `is`.xyz.mpv.MPVLib
import tachiyomi.core.common.preference.Preference

/**
 * The subtitle settings: the colours, typography and miscellaneous cards. Each change goes to
 * the engine and is kept for the next episodes.
 */
@Composable
fun SubtitleSettingsPanel(onDismissRequest: () -> Unit, modifier: Modifier = Modifier) {
    PlayerPanel(onDismissRequest, modifier) {
        SubtitleSettingsColorsCard(Modifier)
        SubtitleSettingsTypographyCard(Modifier)
        SubtitleSettingsMiscellaneousCard(Modifier)
    }
}

/** Keeps [value] of a subtitle setting and hands it to the engine as [property]. */
fun <T : Any> setSubtitleOption(preference: Preference<T>, property: String, value: T) {
    preference.set(value)
    when (value) {
        is Boolean -> MPVLib.setPropertyBoolean(property, value)
        is Int -> MPVLib.setPropertyInt(property, value)
        is Float -> MPVLib.setPropertyDouble(property, value.toDouble())
        else -> MPVLib.setPropertyString(property, value.toString())
    }
}

/** A labelled switch of a subtitle card. */
@Composable
internal fun SubtitleSwitch(label: String, state: MutableState<Boolean>, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.toggleable(state.value) {
            state.value = it
            onCheckedChange(it)
        }.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = state.value, onCheckedChange = null)
    }
}
