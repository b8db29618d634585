package eu.kanade.domain.base

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore

/**
 * App-wide switches shown at the top of the More tab.
 */
class BasePreferences(
    val preferenceStore: PreferenceStore,
) {

    /** Show only downloaded entries in the library. */
    fun downloadedOnly(): Preference<Boolean> = preferenceStore.getBoolean("pref_downloaded_only", false)

    /** Stop recording watch history while set. */
    fun incognitoMode(): Preference<Boolean> = preferenceStore.getBoolean("incognito_mode", false)
}
