/*
 * Describes the advanced settings section as two groups of click-only rows, one under the data
 * label and one under help. None of these rows is bound to a stored preference.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/** Advanced settings: clearing the anime kept outside the library, debug info and the onboarding guide. */
object SettingsAdvancedScreen : SearchableSettings {

    override fun getTitleRes(): StringResource = MR.strings.pref_category_advanced

    @Composable
    override fun getPreferences(): List<Preference> {
        // The navigator is read once here and captured by every row's click handler.
        val navigator = LocalNavigator.currentOrThrow
        // Each click handler is the invoke of a SettingsScreenNavigation made from the navigator
        // and a number: 2 for the first row, and 0 and 1 for the two help rows. Moving or adding a
        // row means keeping those numbers with their rows.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.label_data),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.pref_clear_anime_database),
                        subtitle = stringResource(MR.strings.pref_clear_anime_database_summary),
                        onClick = SettingsScreenNavigation(navigator, 2)::invoke,
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.label_help),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.pref_debug_info),
                        onClick = SettingsScreenNavigation(navigator, 0)::invoke,
                    ),
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.pref_onboarding_guide),
                        onClick = SettingsScreenNavigation(navigator, 1)::invoke,
                    ),
                ),
            ),
        )
    }
}
