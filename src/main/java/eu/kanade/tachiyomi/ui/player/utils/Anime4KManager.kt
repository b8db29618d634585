package eu.kanade.tachiyomi.ui.player.utils

import android.content.Context
import java.io.File

/**
 * The Anime4K upscaling shaders: which of them a [Mode] at a [Quality] chains, as the engine's
 * glsl-shaders list of files under the app's shaders folder.
 */
class Anime4KManager(context: Context) {

    /** The shader chains: A for most, B for blurrier, C for the cleanest sources; the + ones run twice. */
    enum class Mode(val shaders: List<String>) {
        A(listOf("Restore_CNN", "Upscale_CNN_x2")),
        B(listOf("Restore_CNN_Soft", "Upscale_CNN_x2")),
        C(listOf("Upscale_Denoise_CNN_x2")),
        A_PLUS(listOf("Restore_CNN", "Upscale_CNN_x2", "Restore_CNN")),
        B_PLUS(listOf("Restore_CNN_Soft", "Upscale_CNN_x2", "Restore_CNN_Soft")),
        C_PLUS(listOf("Upscale_Denoise_CNN_x2", "Restore_CNN")),
    }

    /** The networks' size: S runs fastest, L looks best. */
    enum class Quality(val suffix: String) {
        FAST("S"),
        BALANCED("M"),
        HIGH("L"),
    }

    private val dir = File(context.filesDir, "shaders")

    /** The glsl-shaders value for [mode] at [quality]: the files joined by ':'. */
    fun getShaders(mode: Mode, quality: Quality): String =
        mode.shaders.joinToString(":") { File(dir, "Anime4K_${it}_${quality.suffix}.glsl").path }
}
