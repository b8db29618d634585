/*
 * Builds the subtitle page of the player settings from SubtitlePreferences: three free-text
 * fields, for preferred languages, a whitelist and a blacklist, each followed by an info line. The
 * fields write their text straight to the bound preference; nothing here parses or checks it.
 */
package eu.kanade.presentation.more.settings.screen.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** Which subtitles the player picks: languages, whitelist and blacklist. */
object PlayerSettingsSubtitleScreen : SearchableSettings {

    /**
     * This is the same string resource the main player settings page uses as the title of its link
     * to this page.
     */
    override fun getTitleRes(): StringResource = MR.strings.pref_player_subtitle

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember holds the injected SubtitlePreferences while this composition lives, so
        // recomposition doesn't look it up again.
        val subtitlePreferences = remember { Injekt.get<SubtitlePreferences>() }
        // The list order is the display order, so each InfoPreference must stay directly after the
        // field it explains.
        return listOf(
            Preference.PreferenceItem.EditTextPreference(
                pref = subtitlePreferences.preferredSubLanguages(),
                title = stringResource(MR.strings.pref_player_subtitle_lang),
            ),
            Preference.PreferenceItem.InfoPreference(stringResource(MR.strings.pref_player_subtitle_lang_info)),
            Preference.PreferenceItem.EditTextPreference(
                pref = subtitlePreferences.subtitleWhitelist(),
                title = stringResource(MR.strings.pref_player_subtitle_whitelist),
            ),
            Preference.PreferenceItem.InfoPreference(stringResource(MR.strings.pref_player_subtitle_whitelist_info)),
            Preference.PreferenceItem.EditTextPreference(
                pref = subtitlePreferences.subtitleBlacklist(),
                title = stringResource(MR.strings.pref_player_subtitle_blacklist),
            ),
            Preference.PreferenceItem.InfoPreference(stringResource(MR.strings.pref_player_subtitle_blacklist_info)),
        )
    }
}
