package eu.kanade.tachiyomi.ui.player.settings

import tachiyomi.core.common.preference.PreferenceStore

/**
 * Settings of the internal player that the player settings screen offers.
 */
class PlayerPreferences(
    val preferenceStore: PreferenceStore,
) {

    /** Share of an episode watched at which it counts as seen. */
    fun progressPreference() = preferenceStore.getFloat("pref_progress_preference", 0.85f)

    /** Keep the watched position of an episode already seen. */
    fun preserveWatchingPosition() = preferenceStore.getBoolean("pref_preserve_watching_position", false)

    /** Seconds a double tap seeks. */
    fun skipLengthPreference() = preferenceStore.getInt("pref_skip_length_preference", 10)

    fun playerFullscreen() = preferenceStore.getBoolean("player_fullscreen", true)

    fun hideControls() = preferenceStore.getBoolean("player_hide_controls", false)

    /** The speed playback starts at. */
    fun playerSpeed() = preferenceStore.getFloat("pref_player_speed", 1.0f)

    /** The speeds the speed sheet offers as presets. */
    fun speedPresets() = preferenceStore.getStringSet(
        "pref_speed_presets",
        setOf("0.25", "0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0", "2.5", "3.0", "3.5", "4.0"),
    )

    /** Let the engine load the scripts of its configuration folder. */
    fun mpvScripts() = preferenceStore.getBoolean("mpv_scripts", false)

    /** Play the next episode when one ends. */
    fun autoplayEnabled() = preferenceStore.getBoolean("pref_auto_play_enabled", false)
}
