package eu.kanade.tachiyomi.ui.player

import `is`.xyz.mpv.MPVLib
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.support.ComposeActivityHelper
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.ui.player.controls.PlayerControls
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Plays an episode: starts the engine, has [PlayerViewModel] load the anime's episode and its
 * source's videos, and shows [PlayerControls] as its Compose content. Leaving it saves the
 * position to the episode and the history.
 */
class PlayerActivity : ComponentActivity() {

    val viewModel: PlayerViewModel by lazy {
        ViewModelProvider.create(this, viewModelFactory { initializer { PlayerViewModel() } })[PlayerViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MPVLib.create(this)
        setEngineOptions()
        MPVLib.init()
        super.onCreate(savedInstanceState)
        val animeId = intent.getLongExtra(EXTRA_ANIME, -1)
        val episodeId = intent.getLongExtra(EXTRA_EPISODE, -1)
        val content: @Composable () -> Unit = {
            TachiyomiTheme {
                // Black where the engine's video surface lies, under the controls; the engine's
                // stand-in draws no frames.
                Box(Modifier.fillMaxSize().background(Color.Black)) {
                    PlayerControls(viewModel = viewModel, onBackPress = ::finish)
                }
            }
        }
        ComposeActivityHelper.setComposeContent(this, content as ComposableLambda)
        viewModel.init(animeId, episodeId)
    }

    /**
     * The engine's options from the decoder, subtitle and audio settings, and its configuration
     * folder (mpv.conf, input.conf, scripts, script options: the settings' configuration editor),
     * which it reads when it starts.
     */
    private fun setEngineOptions() {
        val decoder = Injekt.get<DecoderPreferences>()
        val subtitles = Injekt.get<SubtitlePreferences>()
        val audio = Injekt.get<AudioPreferences>()
        MPVLib.setOptionString("hwdec", decoder.hwDecoding().get())
        MPVLib.setOptionString("vo", if (decoder.gpuNext().get()) "gpu-next" else "gpu")
        MPVLib.setOptionString("deband", if (decoder.videoDebanding().get() == Debanding.GPU.name) "yes" else "no")
        if (decoder.videoDebanding().get() == Debanding.CPU.name) MPVLib.setOptionString("vf", "gradfun=radius=12")
        DebandSettings.entries.forEach { MPVLib.setOptionString(it.mpvProperty, it.preference(decoder).get().toString()) }
        listOf(
            "sub-color" to subtitles.textColorSubtitles().get(), "sub-border-color" to subtitles.borderColorSubtitles().get(),
            "sub-back-color" to subtitles.backgroundColorSubtitles().get(), "sub-font-size" to subtitles.subtitleFontSize().get(),
            "sub-border-size" to subtitles.subtitleBorderSize().get(), "sub-bold" to if (subtitles.boldSubtitles().get()) "yes" else "no",
            "sub-italic" to if (subtitles.italicSubtitles().get()) "yes" else "no", "sub-border-style" to subtitles.borderStyle().get().value,
            "sub-scale" to subtitles.subtitleScale().get(), "sub-pos" to subtitles.subtitlePos().get(),
            "sub-ass-override" to if (subtitles.overrideSubsASS().get()) "force" else "scale",
        ).forEach { (option, value) -> MPVLib.setOptionString(option, value.toString()) }
        MPVLib.setOptionString("slang", subtitles.preferredSubLanguages().get())
        MPVLib.setOptionString("alang", audio.preferredAudioLanguages().get())
        MPVLib.setOptionString("audio-pitch-correction", if (audio.enablePitchCorrection().get()) "yes" else "no")
        MPVLib.setOptionString("audio-channels", audio.audioChannels().get().value)
        MPVLib.setOptionString("volume-max", (100 + audio.volumeBoostCap().get()).toString())
        MPVLib.setOptionString("config", "yes")
        MPVLib.setOptionString("config-dir", mpvConfigDir(this).path)
        MPVLib.setOptionString("load-scripts", if (Injekt.get<PlayerPreferences>().mpvScripts().get()) "yes" else "no")
    }

    override fun onPause() {
        // The position is saved before the player goes, so the history shows it at once.
        runBlocking { viewModel.saveProgress() }
        viewModel.pause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) MPVLib.destroy()
    }

    companion object {
        const val EXTRA_ANIME = "animeId"
        const val EXTRA_EPISODE = "episodeId"
        const val EXTRA_VIDEO_LIST = "vidList"
        const val EXTRA_HOSTER_LIST = "hostList"
        const val EXTRA_VIDEO_INDEX = "vidIndex"

        /** The engine's configuration folder in the app's files. */
        @JvmStatic
        fun mpvConfigDir(context: Context): File = File(context.filesDir, "mpv")

        /**
         * An intent that plays episode [episodeId] of anime [animeId]; a video list, hoster list and
         * video index already had (as text) can come along.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            animeId: Long?,
            episodeId: Long?,
            vidList: String?,
            hostList: String?,
            vidIndex: Int?,
        ): Intent = Intent(context, PlayerActivity::class.java).apply {
            putExtra(EXTRA_ANIME, animeId)
            putExtra(EXTRA_EPISODE, episodeId)
            vidList?.let { putExtra(EXTRA_VIDEO_LIST, it) }
            hostList?.let { putExtra(EXTRA_HOSTER_LIST, it) }
            vidIndex?.let { putExtra(EXTRA_VIDEO_INDEX, it) }
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
