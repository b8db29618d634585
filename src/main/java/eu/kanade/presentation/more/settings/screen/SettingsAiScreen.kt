/*
 * Builds the AI section from AiPreferences as two groups. The enable switch's stored value is
 * collected as state and passed as enabled to the engine list and both key fields. Turning the
 * switch off therefore greys those rows, and PreferenceItem stops writing them; the address fields
 * do not take that flag. Each address field runs its entry through isAddress before the entry is
 * stored.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/**
 * The AI assistant's settings: whether it runs, the engine, each engine's key, and the addresses
 * the app reaches the engines and the service status at.
 */
object SettingsAiScreen : SearchableSettings {

    /**
     * This title resource also heads the first group below.
     */
    override fun getTitleRes(): StringResource = MR.strings.pref_category_ai

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember keeps the Injekt lookup from running on every recomposition.
        val aiPreferences = remember { Injekt.get<AiPreferences>() }
        // Reading the switch as state recomposes this list when it flips, which updates the
        // enabled flag of every dependent row.
        val enabled by aiPreferences.enableAi().collectAsState()
        // An address is taken only when it parses as an http(s) URL.
        val isAddress: suspend (String) -> Boolean = { it.toHttpUrlOrNull() != null }
        // The engine list stores the key, gemini or groq, and shows its label through the default
        // %s subtitle. Both API keys are marked secret, so their fields show masked. In the
        // servers group, text with an http or https scheme and a host parses and is stored. A bare
        // host name with no scheme, or an empty entry, gives null from toHttpUrlOrNull;
        // onValueChanged then returns false and the old address stays. The InfoPreference at the
        // end adds a note under those fields.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_ai),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(
                        pref = aiPreferences.enableAi(),
                        title = stringResource(MR.strings.pref_ai_enable),
                        subtitle = stringResource(MR.strings.pref_ai_enable_summary),
                    ),
                    Preference.PreferenceItem.ListPreference(
                        pref = aiPreferences.aiEngine(),
                        title = stringResource(MR.strings.pref_ai_engine),
                        enabled = enabled,
                        entries = persistentMapOf(
                            "gemini" to stringResource(MR.strings.pref_ai_engine_gemini),
                            "groq" to stringResource(MR.strings.pref_ai_engine_groq),
                        ),
                    ),
                    Preference.PreferenceItem.EditTextPreference(
                        pref = aiPreferences.geminiApiKey(),
                        title = stringResource(MR.strings.pref_ai_gemini_api_key),
                        subtitle = stringResource(MR.strings.pref_ai_gemini_api_key_summary),
                        enabled = enabled,
                        secret = true,
                    ),
                    Preference.PreferenceItem.EditTextPreference(
                        pref = aiPreferences.groqApiKey(),
                        title = stringResource(MR.strings.pref_ai_groq_api_key),
                        subtitle = stringResource(MR.strings.pref_ai_groq_api_key_summary),
                        enabled = enabled,
                        secret = true,
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_ai_servers),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.EditTextPreference(
                        pref = aiPreferences.geminiBaseUrl(),
                        title = stringResource(MR.strings.pref_ai_gemini_base_url),
                        onValueChanged = isAddress,
                    ),
                    Preference.PreferenceItem.EditTextPreference(
                        pref = aiPreferences.groqBaseUrl(),
                        title = stringResource(MR.strings.pref_ai_groq_base_url),
                        onValueChanged = isAddress,
                    ),
                    Preference.PreferenceItem.EditTextPreference(
                        pref = aiPreferences.killSwitchUrl(),
                        title = stringResource(MR.strings.pref_ai_kill_switch_url),
                        onValueChanged = isAddress,
                    ),
                    Preference.PreferenceItem.InfoPreference(stringResource(MR.strings.pref_ai_servers_info)),
                ),
            ),
        )
    }
}
