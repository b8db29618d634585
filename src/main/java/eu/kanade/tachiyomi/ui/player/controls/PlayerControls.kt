package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Environment
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import eu.kanade.tachiyomi.data.cache.CoverCache
import eu.kanade.tachiyomi.ui.player.Dialogs
import eu.kanade.tachiyomi.ui.player.Panels
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.CustomButtonAction
import java.io.File
import java.io.InputStream
import eu.kanade.tachiyomi.ui.player.Sheets
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import eu.kanade.tachiyomi.ui.player.cast.CastDevicesMenu
import eu.kanade.tachiyomi.ui.player.cast.rememberCastManager
import androidx.compose.ui.platform.LocalContext
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.i18n.MR
import eu.kanade.tachiyomi.util.system.toast
import tachiyomi.presentation.core.util.collectAsState
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The player view model of the controls being composed. */
@JvmField
val LocalPlayerControls = staticCompositionLocalOf<PlayerViewModel?> { null }

/**
 * Draws [content] with [composer]: composables that compiled Java lambdas call with one changed
 * flag, whatever their parameter count, compose their body this way.
 */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: androidx.compose.runtime.Composer, content: @Composable () -> Unit) {
    (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
}

/** Seconds as m:ss, or h:mm:ss from an hour on. */
fun formatTime(seconds: Float): String {
    val total = seconds.toInt().coerceAtLeast(0)
    val h = total / 3600
    val m = total / 60 % 60
    val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/**
 * The player's controls over the video: the anime and episode title with back, previous/next
 * episode, seek back/forward by the skip length and play/pause, the position and duration with a
 * seek bar, the speed (which opens the speed sheet), the quality sheet and the lock. Gestures
 * work under them; a locked player shows only the unlock button. An episode that can't be played
 * shows why.
 */
@Composable
fun PlayerControls(
    viewModel: PlayerViewModel,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val playerPreferences = remember { Injekt.get<PlayerPreferences>() }
    val gesturePreferences = remember { Injekt.get<GesturePreferences>() }
    val anime by viewModel.currentAnime.collectAsState()
    val episode by viewModel.currentEpisode.collectAsState()
    val error by viewModel.error.collectAsState()
    val loading by viewModel.isLoadingEpisode.collectAsState()
    val paused by viewModel.paused.collectAsState()
    val position by viewModel.pos.collectAsState()
    val duration by viewModel.duration.collectAsState()
    val speed by viewModel.playbackSpeed.collectAsState()
    val controlsShown by viewModel.controlsShown.collectAsState()
    val locked by viewModel.isLocked.collectAsState()
    val sheet by viewModel.sheetShown.collectAsState()
    val video by viewModel.currentVideo.collectAsState()
    val chapter by viewModel.currentChapter.collectAsState()
    val skip = remember { playerPreferences.skipLengthPreference().get() }
    val autoPlayEnabled by playerPreferences.autoplayEnabled().collectAsState()
    val playlist by viewModel.currentPlaylist.collectAsState()
    val castManager = rememberCastManager(viewModel)
    val castState by castManager.castState.collectAsState()
    val castMenuShown = remember { mutableStateOf(false) }

    androidx.compose.runtime.CompositionLocalProvider(LocalPlayerControls provides viewModel) {
        Box(modifier.fillMaxSize().background(Color.Black)) {
            GestureHandler(viewModel, gesturePreferences)
            val onSurface = Color.White
            if (locked) {
                IconButton(onClick = viewModel::unlockControls, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
                    Icon(Icons.Default.LockOpen, contentDescription = null, tint = onSurface)
                }
            } else if (controlsShown || error != null) {
                Column(Modifier.align(Alignment.TopStart).fillMaxWidth().padding(8.dp)) {
                  Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBackPress) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(MR.strings.action_back), tint = onSurface)
                    }
                    Column(Modifier.weight(1f)) {
                        Text(anime?.title.orEmpty(), color = onSurface, style = MaterialTheme.typography.titleMedium)
                        Text(episode?.name.orEmpty(), color = onSurface, style = MaterialTheme.typography.bodySmall)
                    }
                  }
                  Row(Modifier.align(Alignment.End)) {
                    if (error == null) {
                        TopRightPlayerControls(
                            autoPlayEnabled,
                            { enabled: Boolean ->
                                playerPreferences.autoplayEnabled().set(enabled)
                                context.toast(if (enabled) MR.strings.enable_auto_play else MR.strings.disable_auto_play)
                            },
                            { viewModel.showSheet(Sheets.SubtitleTracks) }, { viewModel.showPanel(Panels.SubtitleSettings) },
                            { viewModel.showSheet(Sheets.AudioTracks) }, { viewModel.showPanel(Panels.AudioDelay) },
                            { viewModel.showSheet(Sheets.More) },
                            playlist.size > 1, { viewModel.showDialog(Dialogs.EpisodeList) },
                            { viewModel.showPanel(Panels.VideoFilters) },
                            castState, { castMenuShown.value = true }, castManager::disconnect,
                            Modifier,
                        )
                    }
                    Box { CastDevicesMenu(castManager, castMenuShown.value) { castMenuShown.value = false } }
                  }
                }
                val message = error
                if (message != null) {
                    Text(message, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.Center))
                } else {
                    MiddleControlsContent(
                        viewModel.hasEpisode(true), { viewModel.changeEpisode(true) }, viewModel.hasEpisode(false), locked,
                        loading, paused, controlsShown, skip > 0, Pair(skip, viewModel::seekBy), viewModel::pauseUnpause,
                        !loading, { viewModel.changeEpisode(false) }, fadeIn(), fadeOut(), Modifier.align(Alignment.Center), 0,
                    ).invoke(currentComposer, 0)
                }
                if (message == null && !loading) {
                    Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(8.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(formatTime(position), color = onSurface)
                            Slider(
                                value = position,
                                onValueChange = viewModel::seekTo,
                                valueRange = 0f..duration.coerceAtLeast(1f),
                                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                            )
                            Text(formatTime(duration), color = onSurface)
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            BottomLeftControlsContent(
                                speed, chapter, viewModel::lockControls, { rotate(context) }, viewModel::setSpeed,
                                viewModel::showSheet, Modifier.weight(1f), 0,
                            ).invoke(currentComposer, 0)
                            val primary = viewModel.customButtons.collectAsState().value.firstOrNull { it.isPrimary }
                            BottomRightPlayerControls(
                                primary, primary?.name.orEmpty(),
                                video?.quality ?: stringResource(MR.strings.player_sheets_qualities_title),
                                { viewModel.showSheet(Sheets.QualityTracks) },
                                true, { viewModel.showSheet(Sheets.Screenshot) },
                                { primary?.let { CustomButtonAction(it, 1).invoke() } },
                                Modifier,
                            )
                        }
                    }
                }
            }
            PlayerSheetsHost(viewModel, sheet, speed)
            val panel by viewModel.panelShown.collectAsState()
            PlayerPanels(panel, viewModel) { SheetDismissAction(viewModel, 2).invoke() }
            PlayerDialogs(viewModel)
        }
    }
}

/** Turns the player between landscape and portrait. */
private fun rotate(context: Context) {
    val activity = context as? Activity ?: return
    activity.requestedOrientation = if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}

/** The sheet [sheet] of the player, if one is open, over the view model's state. */
@Composable
private fun PlayerSheetsHost(viewModel: PlayerViewModel, sheet: Sheets, speed: Float) {
    val context = LocalContext.current
    val subtitles by viewModel.subtitleTracks.collectAsState()
    val selectedSubtitles by viewModel.selectedSubtitles.collectAsState()
    val audioTracks by viewModel.audioTracks.collectAsState()
    val selectedAudio by viewModel.selectedAudio.collectAsState()
    val hosters by viewModel.hosterList.collectAsState()
    val hosterState by viewModel.hosterState.collectAsState()
    val selected by viewModel.selectedHosterVideoIndex.collectAsState()
    val chapter by viewModel.currentChapter.collectAsState()
    val chapters by viewModel.chapters.collectAsState()
    val decoder by viewModel.decoder.collectAsState()
    val remaining by viewModel.remainingTime.collectAsState()
    val buttons by viewModel.customButtons.collectAsState()
    val showSubtitles = remember { mutableStateOf(true) }
    val screenshots = remember { ScreenshotActions(context, viewModel) }
    PlayerSheetsContent(
        sheet, subtitles, selectedSubtitles, viewModel::addSubtitle, viewModel::selectSub,
        audioTracks, selectedAudio, viewModel::addAudio, viewModel::selectAudio,
        true, hosters, hosterState, selected, {}, viewModel::onVideoClicked, Pair(false, false),
        chapter, chapters, viewModel::seekToChapter, decoder, viewModel::updateDecoder,
        speed, viewModel::setSpeed, remaining, viewModel::startSleepTimer, buttons,
        showSubtitles.value, { v: Boolean -> showSubtitles.value = v }, context.cacheDir.path,
        screenshots::setAsCover, screenshots::share, screenshots::save, viewModel::takeScreenshot,
        { SheetDismissAction(viewModel, 0).invoke() },
        { panel: Panels -> viewModel.showSheet(Sheets.None); viewModel.showPanel(panel) },
        { viewModel.showSheet(Sheets.None); viewModel.showDialog(Dialogs.EpisodeList) },
        true, 0, 0,
    ).invoke(currentComposer, 0)
}

/** What the screenshot sheet does with a screenshot: the anime's cover, a share, the pictures folder. */
private class ScreenshotActions(private val context: Context, private val viewModel: PlayerViewModel) {
    fun setAsCover(screenshot: () -> InputStream) {
        val anime = viewModel.currentAnime.value ?: return
        val file = Injekt.get<CoverCache>().getCustomCoverFile(anime.id)
        file.parentFile?.mkdirs()
        screenshot().use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    fun save(screenshot: () -> InputStream) {
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "screenshots")
        dir.mkdirs()
        screenshot().use { input -> File(dir, "${System.currentTimeMillis()}.png").outputStream().use { input.copyTo(it) } }
    }

    fun share(screenshot: () -> InputStream) {
        val file = File(context.cacheDir, "shared_screenshot.png")
        screenshot().use { input -> file.outputStream().use { input.copyTo(it) } }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
