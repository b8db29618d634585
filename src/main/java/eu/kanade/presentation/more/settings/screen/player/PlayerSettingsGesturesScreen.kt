/*
 * Builds the gestures page of the player settings from GesturePreferences as two titled groups of
 * switches: the drags for volume, brightness and seeking, and the double tap. Each switch is bound
 * directly to its preference, so toggling it writes the value with no further code here.
 */
package eu.kanade.presentation.more.settings.screen.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** The player's gestures: the drags and the double tap. */
object PlayerSettingsGesturesScreen : SearchableSettings {

    /**
     * This is the same string resource the main player settings page uses as the title of its link
     * to this page.
     */
    override fun getTitleRes(): StringResource = MR.strings.pref_player_gestures

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember holds the injected GesturePreferences while this composition lives, so
        // recomposition doesn't look it up again.
        val gesturePreferences = remember { Injekt.get<GesturePreferences>() }
        // Each group renders its items under the group title in the order given. The double tap
        // switch reuses its group's title string and explains its effect through the subtitle
        // instead.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_player_sliders),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(
                        pref = gesturePreferences.gestureVolumeBrightness(),
                        title = stringResource(MR.strings.enable_volume_brightness_gestures),
                    ),
                    Preference.PreferenceItem.SwitchPreference(
                        pref = gesturePreferences.gestureHorizontalSeek(),
                        title = stringResource(MR.strings.enable_horizontal_seek_gesture),
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_double_tap),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(
                        pref = gesturePreferences.doubleTapToSeek(),
                        title = stringResource(MR.strings.pref_category_double_tap),
                        subtitle = stringResource(MR.strings.pref_double_tap_info),
                    ),
                ),
            ),
        )
    }
}
