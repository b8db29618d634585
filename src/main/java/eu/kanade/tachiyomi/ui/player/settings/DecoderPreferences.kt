package eu.kanade.tachiyomi.ui.player.settings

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
}

/** Where banding in gradients is smoothed: nowhere, by the CPU (a filter) or the GPU (the renderer). */
enum class Debanding {
    None,
    CPU,
    GPU,
}
