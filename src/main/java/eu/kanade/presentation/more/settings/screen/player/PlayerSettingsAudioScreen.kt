/*
 * Builds the audio page of the player settings as a flat list of preference items bound to
 * AudioPreferences. Each item reads and writes its preference through the settings widgets. The
 * two list items map stored values to labels: every AudioChannels constant to its localized title,
 * and the boost cap integers 0, 30, 50 and 100 to percentage strings.
 */
package eu.kanade.presentation.more.settings.screen.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import eu.kanade.tachiyomi.ui.player.settings.AudioChannels
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** Which audio the player picks and how: languages, pitch correction, channels, boost cap. */
object PlayerSettingsAudioScreen : SearchableSettings {

    /**
     * This is the same string resource the main player settings page uses as the title of its link
     * to this page.
     */
    override fun getTitleRes(): StringResource = MR.strings.pref_player_audio

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember holds the injected AudioPreferences while this composition lives, so
        // recomposition doesn't look it up again.
        val audioPreferences = remember { Injekt.get<AudioPreferences>() }
        // The order here is the display order, so the InfoPreference sits right under the language
        // field it explains. The boost cap list stores the integer key: choosing the "50%" label
        // saves 50, and "0%" saves 0.
        return listOf(
            Preference.PreferenceItem.EditTextPreference(
                pref = audioPreferences.preferredAudioLanguages(),
                title = stringResource(MR.strings.pref_player_audio_lang),
            ),
            Preference.PreferenceItem.InfoPreference(stringResource(MR.strings.pref_player_audio_lang_info)),
            Preference.PreferenceItem.SwitchPreference(
                pref = audioPreferences.enablePitchCorrection(),
                title = stringResource(MR.strings.pref_player_audio_pitch_correction),
                subtitle = stringResource(MR.strings.pref_player_audio_pitch_correction_summary),
            ),
            Preference.PreferenceItem.ListPreference(
                pref = audioPreferences.audioChannels(),
                title = stringResource(MR.strings.pref_player_audio_channels),
                entries = AudioChannels.entries.associateWith { stringResource(it.titleRes) }.toImmutableMap(),
            ),
            Preference.PreferenceItem.ListPreference(
                pref = audioPreferences.volumeBoostCap(),
                title = stringResource(MR.strings.pref_player_audio_boost_cap),
                entries = persistentMapOf(0 to "0%", 30 to "30%", 50 to "50%", 100 to "100%"),
            ),
        )
    }
}
