package eu.kanade.domain.track.service

import eu.kanade.tachiyomi.data.track.Tracker
import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore

/**
 * The trackers' stored log-ins (user name, the password or authorization code the log-in used,
 * and the service's token), the addresses each service is reached at, and the tracking options.
 */
class TrackPreferences(
    private val preferenceStore: PreferenceStore,
) {

    fun trackUsername(tracker: Tracker): Preference<String> =
        preferenceStore.getString("pref_anime_track_username_${tracker.id}", "")

    fun trackPassword(tracker: Tracker): Preference<String> =
        preferenceStore.getString("pref_anime_track_password_${tracker.id}", "")

    fun trackToken(tracker: Tracker): Preference<String> =
        preferenceStore.getString("track_token_${tracker.id}", "")

    /** The address of [tracker]'s list API; [default] is the real service's. */
    fun trackApiUrl(tracker: Tracker, default: String): Preference<String> =
        preferenceStore.getString("track_api_url_${tracker.id}", default)

    /** The address [tracker] signs in at; [default] is the real service's. */
    fun trackAuthUrl(tracker: Tracker, default: String): Preference<String> =
        preferenceStore.getString("track_auth_url_${tracker.id}", default)

    /** Update the tracker's episode count after an episode is watched. */
    fun autoUpdateTrack(): Preference<Boolean> = preferenceStore.getBoolean("pref_auto_update_anime_sync_key", true)

    /** Update the tracker's episode count when episodes are marked seen in the details screen. */
    fun autoUpdateTrackOnMarkRead(): Preference<Boolean> =
        preferenceStore.getBoolean("pref_auto_update_anime_on_mark_read", true)
}
