/*
 * Preference handles for library sync. Five flags choose what a sync carries, and three choose
 * which events start one.
 */
package eu.kanade.domain.sync.service

import tachiyomi.core.common.preference.PreferenceStore

/** What a library sync carries and what starts one. */
class SyncPreferences(
    val preferenceStore: PreferenceStore,
) {

    /**
     * Of the content flags, all default to on except settings.
     */
    fun syncAnime() = preferenceStore.getBoolean("sync_anime", true)
    fun syncEpisodes() = preferenceStore.getBoolean("sync_episodes", true)
    fun syncCategories() = preferenceStore.getBoolean("sync_categories", true)
    fun syncHistory() = preferenceStore.getBoolean("sync_history", true)
    fun syncSettings() = preferenceStore.getBoolean("sync_settings", false)

    /**
     * All three triggers default to off, so a sync starts on these events only after the user
     * turns them on.
     */
    fun syncOnAppStart() = preferenceStore.getBoolean("sync_on_app_start", false)
    fun syncOnAppResume() = preferenceStore.getBoolean("sync_on_app_resume", false)
    fun syncOnEpisodeSeen() = preferenceStore.getBoolean("sync_on_episode_seen", false)
}
