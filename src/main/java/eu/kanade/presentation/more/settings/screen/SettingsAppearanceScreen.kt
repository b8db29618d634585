/*
 * Builds the appearance settings as two groups of rows, theme and display, over the UiPreferences
 * that Injekt supplies. Each stored row is bound to one UiPreferences accessor, and the app theme
 * row draws its own widget that writes appTheme itself. Two rows store nothing and instead open
 * other screens through SettingsScreenNavigation. The list is rebuilt on each recomposition, so
 * only the remembered values stay fixed between builds.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import eu.kanade.presentation.more.settings.widget.AppThemePreferenceLambda
import tachiyomi.presentation.core.util.collectAsState
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.domain.ui.model.NavStyle
import eu.kanade.domain.ui.model.ThemeMode
import eu.kanade.domain.ui.model.applyThemeMode
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource
import java.text.SimpleDateFormat
import java.util.Date

/** Light or dark, the colour theme, how dates show and which home tab the More menu lists. */
object SettingsAppearanceScreen : SearchableSettings {

    /** Date patterns offered besides the system's default (the empty pattern). */
    private val DateFormats = listOf("MM/dd/yy", "dd/MM/yy", "yyyy-MM-dd", "dd MMM yyyy", "MMM dd, yyyy")

    override fun getTitleRes(): StringResource = MR.strings.pref_category_appearance

    @Composable
    override fun getPreferences(): List<Preference> {
        // Throws when no Voyager navigator is provided above this composition; the rows that open
        // other screens need it.
        val navigator = LocalNavigator.currentOrThrow
        val uiPreferences = remember { Injekt.get<UiPreferences>() }
        // Kept fixed so the sample dates in the format labels don't change between recompositions;
        // they show the moment the screen was first composed.
        val now = remember { Date() }
        val navStyles = NavStyle.entries.associateWith { stringResource(it.titleRes) }.toImmutableMap()
        // The empty pattern goes first as an extra key. Every other label is the pattern followed
        // by the remembered moment, formatted with that pattern in the default locale. So
        // "dd/MM/yy" shows as itself plus that day, month and two-digit year in parentheses.
        val dateFormats = (listOf("") + DateFormats)
            .associateWith { pattern ->
                if (pattern.isEmpty()) {
                    // The empty key is never handed to SimpleDateFormat; it gets the default label
                    // instead.
                    stringResource(MR.strings.label_default)
                } else {
                    "$pattern (${SimpleDateFormat(pattern).format(now)})"
                }
            }
            .toImmutableMap()
        // Three fixed choices, each keyed by the ThemeMode value that the theme mode preference
        // stores.
        val themeModes = persistentMapOf(
            ThemeMode.SYSTEM to stringResource(MR.strings.theme_system),
            ThemeMode.LIGHT to stringResource(MR.strings.theme_light),
            ThemeMode.DARK to stringResource(MR.strings.theme_dark),
        )
        // The theme mode row returns true after applyThemeMode, so the pick is accepted. The other
        // stored rows keep the default callback, which accepts every value. The two text rows each
        // build a SettingsScreenNavigation with its own number and hand its invoke over as the
        // click action.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_theme),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.ListPreference(
                        pref = uiPreferences.themeMode(),
                        title = stringResource(MR.strings.pref_category_theme),
                        entries = themeModes,
                        onValueChanged = { applyThemeMode(it); true },
                    ),
                    Preference.PreferenceItem.CustomPreference(
                        title = stringResource(MR.strings.pref_app_theme),
                    ) {
                        // Collected as state so this widget redraws when the app theme changes and
                        // when the pure black switch below flips.
                        val appTheme by uiPreferences.appTheme().collectAsState()
                        val amoled by uiPreferences.themeDarkAmoled().collectAsState()
                        // The setter writes the picked theme straight into the preference, with no
                        // onValueChanged check. The widget object is run through invoke with the
                        // current composer, the same way the grid item slots are.
                        AppThemePreferenceLambda(appTheme, amoled, { theme: AppTheme -> uiPreferences.appTheme().set(theme) }, 0, 0)
                            .invoke(currentComposer, 0)
                    },
                    Preference.PreferenceItem.SwitchPreference(
                        pref = uiPreferences.themeDarkAmoled(),
                        title = stringResource(MR.strings.pref_dark_theme_pure_black),
                    ),
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(KMR.strings.pref_custom_color),
                        onClick = SettingsScreenNavigation(navigator, 3)::invoke,
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_display),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.pref_app_language),
                        onClick = SettingsScreenNavigation(navigator, 4)::invoke,
                    ),
                    Preference.PreferenceItem.ListPreference(
                        pref = uiPreferences.navStyle(),
                        title = stringResource(MR.strings.pref_bottom_nav_style),
                        entries = navStyles,
                    ),
                    Preference.PreferenceItem.ListPreference(
                        pref = uiPreferences.dateFormat(),
                        title = stringResource(MR.strings.pref_date_format),
                        entries = dateFormats,
                    ),
                    Preference.PreferenceItem.SwitchPreference(
                        pref = uiPreferences.relativeTime(),
                        title = stringResource(MR.strings.pref_relative_format),
                        subtitle = stringResource(MR.strings.pref_relative_format_summary),
                    ),
                ),
            ),
        )
    }
}
