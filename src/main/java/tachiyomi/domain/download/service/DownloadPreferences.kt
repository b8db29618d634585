package tachiyomi.domain.download.service

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore

/** The download settings: where downloads go, how many run at once, how fast, and when they go. */
class DownloadPreferences(
    @JvmField val preferenceStore: PreferenceStore,
) {

    /** The folder downloads are written under; empty for the app's own downloads folder. */
    fun downloadsDirectory(): Preference<String> = preferenceStore.getString("download_directory", "")

    /** Delete an episode's download once it is marked seen. */
    fun removeAfterMarkedAsSeen(): Preference<Boolean> = preferenceStore.getBoolean("pref_remove_after_marked_as_seen_key", false)

    /** How many downloads run at the same time. */
    fun numberOfDownloads(): Preference<Int> = preferenceStore.getInt("download_slots", 1)

    /** The download speed limit in KiB/s, 0 for none. */
    fun downloadSpeedLimit(): Preference<Int> = preferenceStore.getInt("download_speed_limit", 0)
}
