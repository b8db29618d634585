package eu.kanade.tachiyomi.ui.player.settings

import tachiyomi.core.common.preference.PreferenceStore

/** The player's gestures: which ones are on and what a double tap does. */
class GesturePreferences(
    val preferenceStore: PreferenceStore,
) {
    /** A horizontal drag over the player seeks. */
    fun gestureHorizontalSeek() = preferenceStore.getBoolean("pref_gesture_horizontal_seekbar", true)

    /** Vertical drags on the left and right change brightness and volume. */
    fun gestureVolumeBrightness() = preferenceStore.getBoolean("pref_gesture_volume_brightness", true)

    /** A double tap on the left or right seeks; in the middle it pauses. */
    fun doubleTapToSeek() = preferenceStore.getBoolean("pref_gesture_double_tap_seek", true)

    /** Seconds a double tap seeks. */
    fun skipLengthPreference() = preferenceStore.getInt("pref_skip_length_preference", 10)
}
