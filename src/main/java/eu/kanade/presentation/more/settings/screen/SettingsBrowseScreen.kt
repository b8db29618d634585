/*
 * Builds the browse settings over SourcePreferences. A row shows how many extension repos exist
 * and opens another screen, and below it come the source language and display mode choices. The
 * repo count follows a live subscription, while the language list is computed once per composition
 * from the installed catalogue sources.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap
import mihon.domain.extensionrepo.interactor.GetExtensionRepo
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource
import java.util.Locale

/** Browse: the extension repos and how a source's entries are shown. */
object SettingsBrowseScreen : SearchableSettings {

    override fun getTitleRes(): StringResource = KMR.strings.pref_category_browse

    @Composable
    override fun getPreferences(): List<Preference> {
        val navigator = LocalNavigator.currentOrThrow
        val sourcePreferences = remember { Injekt.get<SourcePreferences>() }
        // One subscription is remembered. collectAsState starts from an empty list, so the
        // subtitle reads 0 until the first list arrives and then tracks every later change.
        val repos by remember { Injekt.get<GetExtensionRepo>().subscribeAll() }.collectAsState(emptyList())
        // Keys are the mode names, so the stored value is a name such as "CompactGrid", not the
        // enum itself.
        val displayModes = persistentListOf(
            LibraryDisplayMode.ComfortableGrid to MR.strings.action_display_comfortable_grid,
            LibraryDisplayMode.CompactGrid to MR.strings.action_display_grid,
            LibraryDisplayMode.List to MR.strings.action_display_list,
        ).associate { (mode, title) -> mode.name to stringResource(title) }.toImmutableMap()
        // The languages of the installed sources (and those already enabled), by their names.
        val multi = stringResource(MR.strings.multi_lang)
        // stringResource can't be called inside remember's calculation, so multi is read above.
        // Remembered with no keys, so sources installed later appear only once the screen is
        // composed again. Enabled languages are added so one with no installed source can still be
        // unchecked. distinct drops repeats, "all" gets the multi label, and a tag whose display
        // name is blank shows as the tag itself.
        val languages = remember {
            (Injekt.get<SourceManager>().getCatalogueSources().map { it.lang } + sourcePreferences.enabledLanguages().get())
                .distinct()
                .associateWith { if (it == "all") multi else Locale.forLanguageTag(it).displayName.ifBlank { it } }
                .toImmutableMap()
        }
        // The repo row passes a SettingsScreenNavigation built with the navigator and 5 as its
        // click action.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.label_extensions),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.label_extension_repos),
                        subtitle = repos.size.toString(),
                        onClick = SettingsScreenNavigation(navigator, 5)::invoke,
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.label_sources),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.MultiSelectListPreference(
                        pref = sourcePreferences.enabledLanguages(),
                        title = stringResource(MR.strings.ext_info_language),
                        entries = languages,
                    ),
                    Preference.PreferenceItem.ListPreference(
                        pref = sourcePreferences.sourceDisplayMode(),
                        title = stringResource(MR.strings.action_display_mode),
                        entries = displayModes,
                    ),
                ),
            ),
        )
    }
}
