/*
 * Builds the decoder page of the player settings from DecoderPreferences: a hardware decoding mode
 * choice, a renderer switch and a debanding choice. Both list items store strings, and each of
 * their entries uses the stored string as its own label, so what the user picks is exactly what
 * gets written.
 */
package eu.kanade.presentation.more.settings.screen.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import eu.kanade.tachiyomi.ui.player.Debanding
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** How the engine decodes and renders: hardware decoding, the renderer and debanding. */
object PlayerSettingsDecoderScreen : SearchableSettings {

    /**
     * This is the same string resource the main player settings page uses as the title of its link
     * to this page.
     */
    override fun getTitleRes(): StringResource = MR.strings.pref_player_decoder

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember holds the injected DecoderPreferences while this composition lives, so
        // recomposition doesn't look it up again.
        val decoderPreferences = remember { Injekt.get<DecoderPreferences>() }
        // Debanding entries are keyed by each constant's name, so renaming a constant changes the
        // string both written and shown. The hardware decoding values "auto", "auto-copy" and "no"
        // are stored exactly as listed.
        return listOf(
            Preference.PreferenceItem.ListPreference(
                pref = decoderPreferences.hwDecoding(),
                title = stringResource(MR.strings.player_hwdec_mode),
                entries = persistentMapOf("auto" to "auto", "auto-copy" to "auto-copy", "no" to "no"),
            ),
            Preference.PreferenceItem.SwitchPreference(
                pref = decoderPreferences.gpuNext(),
                title = stringResource(MR.strings.pref_gpu_next_title),
                subtitle = stringResource(MR.strings.pref_gpu_next_subtitle),
            ),
            Preference.PreferenceItem.ListPreference(
                pref = decoderPreferences.videoDebanding(),
                title = stringResource(MR.strings.pref_debanding_title),
                entries = Debanding.entries.associate { it.name to it.name }.toImmutableMap(),
            ),
        )
    }
}
