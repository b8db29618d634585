/*
 * Two settings pages, each returning one group of switches tied to entries of SyncPreferences.
 * SyncSettingsSelector sets which data a sync includes, and SyncTriggerOptionsScreen sets which
 * events start one. Each page uses the same string resource for getTitleRes and for its group
 * title.
 */
package eu.kanade.presentation.more.settings.screen.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.kanade.domain.sync.service.SyncPreferences
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.SearchableSettings
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** Which parts of the library a sync carries. */
class SyncSettingsSelector : SearchableSettings {

    /**
     * The same resource titles the group below, so the page and its only group share a name.
     */
    override fun getTitleRes(): StringResource = KMR.strings.pref_sync_data

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember keeps one SyncPreferences lookup across recompositions.
        val prefs = remember { Injekt.get<SyncPreferences>() }
        // Five switches, one per SyncPreferences entry: anime, episodes, categories, history and
        // settings.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(KMR.strings.pref_sync_data),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(prefs.syncAnime(), stringResource(KMR.strings.sync_anime)),
                    Preference.PreferenceItem.SwitchPreference(prefs.syncEpisodes(), stringResource(KMR.strings.sync_episodes)),
                    Preference.PreferenceItem.SwitchPreference(prefs.syncCategories(), stringResource(KMR.strings.sync_categories)),
                    Preference.PreferenceItem.SwitchPreference(prefs.syncHistory(), stringResource(KMR.strings.sync_history)),
                    Preference.PreferenceItem.SwitchPreference(prefs.syncSettings(), stringResource(KMR.strings.sync_settings)),
                ),
            ),
        )
    }
}

/** What starts a sync. */
class SyncTriggerOptionsScreen : SearchableSettings {

    /**
     * The same resource titles the group below.
     */
    override fun getTitleRes(): StringResource = KMR.strings.pref_sync_triggers

    @Composable
    override fun getPreferences(): List<Preference> {
        // remember keeps one SyncPreferences lookup across recompositions.
        val prefs = remember { Injekt.get<SyncPreferences>() }
        // Three switches, one per trigger: app start, app resume and an episode being seen.
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(KMR.strings.pref_sync_triggers),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(prefs.syncOnAppStart(), stringResource(KMR.strings.sync_on_app_start)),
                    Preference.PreferenceItem.SwitchPreference(prefs.syncOnAppResume(), stringResource(KMR.strings.sync_on_app_resume)),
                    Preference.PreferenceItem.SwitchPreference(prefs.syncOnEpisodeSeen(), stringResource(KMR.strings.sync_on_episode_seen)),
                ),
            ),
        )
    }
}
