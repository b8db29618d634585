package eu.kanade.tachiyomi.ui.player.settings

import tachiyomi.core.common.preference.PreferenceStore

/** Which audio the player picks and how it plays it. */
class AudioPreferences(
    val preferenceStore: PreferenceStore,
) {
    /** Language codes, comma separated, in order of preference. */
    fun preferredAudioLanguages() = preferenceStore.getString("pref_audio_lang", "")

    /** Keep the pitch when the speed changes. */
    fun enablePitchCorrection() = preferenceStore.getBoolean("pref_audio_pitch_correction", true)

    /** The engine's audio-channels option: auto-safe, auto, mono, stereo or a reversed stereo layout. */
    fun audioChannels() = preferenceStore.getString("pref_audio_config", "auto-safe")

    /** Percent the volume may be raised above 100. */
    fun volumeBoostCap() = preferenceStore.getInt("pref_audio_volume_boost_cap", 30)
}
