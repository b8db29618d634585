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

    /** Set once the first-start guide was finished. */
    fun shownOnboardingFlow(): Preference<Boolean> = preferenceStore.getBoolean("onboarding_complete", false)

    /** The release feed the update check and what's new read (GitHub's latest-release JSON). */
    fun releaseFeedUrl(): Preference<String> =
        preferenceStore.getString("release_feed_url", "https://api.github.com/repos/example-dev/example-app/releases/latest")

    /** The app version whose news the user has seen. */
    fun lastSeenVersion(): Preference<String> = preferenceStore.getString("last_version_seen", "")

    /** The app's language as a BCP 47 tag; empty follows the system. */
    fun appLanguage(): Preference<String> = preferenceStore.getString("app_language", "")
}
