package eu.kanade.tachiyomi.ui.player.settings

import tachiyomi.core.common.preference.PreferenceStore

/** Which subtitles the player picks. */
class SubtitlePreferences(
    val preferenceStore: PreferenceStore,
) {
    /** Language codes, comma separated, in order of preference. */
    fun preferredSubLanguages() = preferenceStore.getString("pref_subtitle_lang", "")

    fun subtitleWhitelist() = preferenceStore.getString("pref_subtitle_whitelist", "")

    fun subtitleBlacklist() = preferenceStore.getString("pref_subtitle_blacklist", "")
}
