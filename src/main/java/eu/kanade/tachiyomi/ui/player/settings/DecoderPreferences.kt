package eu.kanade.tachiyomi.ui.player.settings

import eu.kanade.tachiyomi.ui.player.Debanding
import eu.kanade.tachiyomi.ui.player.VideoFilters
import tachiyomi.core.common.preference.PreferenceStore

/** How the engine decodes and renders video. */
class DecoderPreferences(
    val preferenceStore: PreferenceStore,
) {
    /** The engine's hwdec option: auto, auto-copy or no. */
    fun hwDecoding() = preferenceStore.getString("pref_hwdec", "auto")

    /** Render with gpu-next instead of gpu. */
    fun gpuNext() = preferenceStore.getBoolean("gpu_next", false)

    /** The [Debanding] mode, by name. */
    fun videoDebanding() = preferenceStore.getString("pref_video_debanding", Debanding.None.name)

    /** The GPU debanding's strength (deband-threshold), reach (deband-range) and added noise (deband-grain). */
    fun debandThreshold() = preferenceStore.getInt("pref_deband_threshold", 48)

    fun debandRange() = preferenceStore.getInt("pref_deband_range", 16)

    fun debandGrain() = preferenceStore.getInt("pref_deband_grain", 32)

    /** Filter [filter]'s value, from -100 to 100. */
    fun videoFilter(filter: VideoFilters) = preferenceStore.getInt("pref_filter_${filter.mpvProperty}", 0)

    /** Anime4K upscaling shaders; they need the gpu renderer, not gpu-next. */
    fun enableAnime4K() = preferenceStore.getBoolean("pref_enable_anime4k", false)

    fun anime4kMode() = preferenceStore.getString("pref_anime4k_mode", "A")

    fun anime4kQuality() = preferenceStore.getString("pref_anime4k_quality", "FAST")
}
