package eu.kanade.tachiyomi.ui.player.settings

import dev.icerock.moko.resources.StringResource
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.core.common.preference.getEnum
import tachiyomi.i18n.MR

/** Which audio the player picks and how it plays it. */
class AudioPreferences(
    val preferenceStore: PreferenceStore,
) {
    /** Language codes, comma separated, in order of preference. */
    fun preferredAudioLanguages() = preferenceStore.getString("pref_audio_lang", "")

    /** Keep the pitch when the speed changes. */
    fun enablePitchCorrection() = preferenceStore.getBoolean("pref_audio_pitch_correction", true)

    /** The [AudioChannels] layout the engine plays. */
    fun audioChannels() = preferenceStore.getEnum("pref_audio_config", AudioChannels.AutoSafe)

    /** Percent the volume may be raised above 100. */
    fun volumeBoostCap() = preferenceStore.getInt("pref_audio_volume_boost_cap", 30)
}

/** The engine's audio-channels layouts: [value] is the option's value. */
enum class AudioChannels(val titleRes: StringResource, val value: String) {
    AutoSafe(MR.strings.pref_player_audio_channels_auto_safe, "auto-safe"),
    Auto(MR.strings.pref_player_audio_channels_auto, "auto"),
    Mono(MR.strings.pref_player_audio_channels_mono, "mono"),
    Stereo(MR.strings.pref_player_audio_channels_stereo, "stereo"),
    ReverseStereo(MR.strings.pref_player_audio_channels_reverse_stereo, "pan=[stereo|c0=c1|c1=c0]"),
}
