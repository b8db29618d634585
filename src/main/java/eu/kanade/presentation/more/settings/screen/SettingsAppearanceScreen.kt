package eu.kanade.presentation.more.settings.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.NavStyle
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import we.StringResource
import java.text.SimpleDateFormat
import java.util.Date

/** How dates show and which home tab the More menu lists. */
object SettingsAppearanceScreen : SearchableSettings {

    /** Date patterns offered besides the system's default (the empty pattern). */
    private val DateFormats = listOf("MM/dd/yy", "dd/MM/yy", "yyyy-MM-dd", "dd MMM yyyy", "MMM dd, yyyy")

    override fun getTitleRes(): StringResource = MR.strings.pref_category_appearance

    @Composable
    override fun getPreferences(): List<Preference> {
        val uiPreferences = remember { Injekt.get<UiPreferences>() }
        val now = remember { Date() }
        val navStyles = NavStyle.entries.associateWith { stringResource(it.titleRes) }.toImmutableMap()
        val dateFormats = (listOf("") + DateFormats)
            .associateWith { pattern ->
                if (pattern.isEmpty()) {
                    stringResource(MR.strings.label_default)
                } else {
                    "$pattern (${SimpleDateFormat(pattern).format(now)})"
                }
            }
            .toImmutableMap()
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_display),
                preferenceItems = persistentListOf(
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
