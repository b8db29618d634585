package eu.kanade.presentation.more.settings.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.library.service.LibraryPreferences
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** What the library tab shows over its categories and entries, and the library update started by hand. */
object SettingsLibraryScreen : SearchableSettings {

    override fun getTitleRes(): StringResource = MR.strings.pref_category_library

    @Composable
    override fun getPreferences(): List<Preference> {
        val libraryPreferences = remember { Injekt.get<LibraryPreferences>() }
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.label_category),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.action_edit_categories),
                        // Any id past the named ones opens the categories.
                        onClick = SettingsScreenNavigation(navigator, 11)::invoke,
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_display),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(
                        pref = libraryPreferences.categoryTabs(),
                        title = stringResource(MR.strings.action_display_show_tabs),
                    ),
                    Preference.PreferenceItem.SwitchPreference(
                        pref = libraryPreferences.categoryNumberOfItems(),
                        title = stringResource(MR.strings.action_display_show_number_of_items),
                    ),
                    Preference.PreferenceItem.SwitchPreference(
                        pref = libraryPreferences.unviewedBadge(),
                        title = stringResource(MR.strings.pref_library_unseen_badge),
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_library_update),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.action_update_library),
                        onClick = LibraryUpdateRunnable(context)::run,
                    ),
                ),
            ),
        )
    }
}
