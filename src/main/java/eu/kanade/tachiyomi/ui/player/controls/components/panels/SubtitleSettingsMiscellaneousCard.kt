/*
 * Shows subtitle scale and position sliders and a switch for overriding styled subtitles. Each is
 * backed by a state seeded once from SubtitlePreferences. A slider move updates its state and goes
 * through setSubtitleOption, which stores the value and sets the matching mpv property. The switch
 * stores its flag and maps it onto mpv's sub-ass-override. The reset button hands prefs and the
 * three states to PreferenceSyncLambda.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.PreferenceSyncLambda
import eu.kanade.presentation.player.components.FloatSliderItem
import eu.kanade.presentation.player.components.IntSliderItem
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import `is`.xyz.mpv.MPVLib
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The miscellaneous card: scale, position, whether they override styled (ASS) subtitles, and a
 * reset of the three to their defaults.
 */
@JvmName("Content")
@Composable
fun SubtitleSettingsMiscellaneousCard(modifier: Modifier) {
    val prefs = remember { Injekt.get<SubtitlePreferences>() }
    // Held as MutableState objects rather than delegated values, so the switch and the reset can
    // be given the states themselves.
    val position = remember { mutableStateOf(prefs.subtitlePos().get()) }
    val scale = remember { mutableStateOf(prefs.subtitleScale().get()) }
    val overrideAss = remember { mutableStateOf(prefs.overrideSubsASS().get()) }
    PanelCard(stringResource(MR.strings.player_sheets_sub_misc_title), modifier) {
        // The label shows two decimals: 1.5 reads "1.50".
        FloatSliderItem(stringResource(MR.strings.player_sheets_sub_scale), scale.value, "%.2f".format(scale.value), {
            scale.value = it
            // A Float, so setSubtitleOption sends it to mpv as a double.
            setSubtitleOption(prefs.subtitleScale(), "sub-scale", it)
        }, max = 4f, min = 0.1f)
        IntSliderItem(stringResource(MR.strings.player_sheets_sub_position), position.value, position.value.toString(), {
            position.value = it
            // An Int, so it goes to mpv through setPropertyInt; the slider tops out at 150.
            setSubtitleOption(prefs.subtitlePos(), "sub-pos", it)
        }, max = 150)
        SubtitleSwitch(stringResource(MR.strings.player_sheets_sub_override_ass), overrideAss) {
            prefs.overrideSubsASS().set(it)
            // The preference keeps a Boolean but mpv takes a string here: true sends "force" and
            // false sends "scale".
            MPVLib.setPropertyString("sub-ass-override", if (it) "force" else "scale")
        }
        TextButton(
            onClick = { PreferenceSyncLambda(3, prefs, position, scale, overrideAss).invoke() },
            modifier = Modifier.padding(horizontal = 8.dp),
        ) {
            Text(stringResource(MR.strings.action_reset))
        }
    }
}
