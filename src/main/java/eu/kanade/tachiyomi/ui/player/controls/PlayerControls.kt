/*
 * Composes the player's overlay in one full-size Box: the gesture layer first, then either the
 * unlock button or the full control layout, then the notice box, the sheets, the panels and the
 * dialogs, each drawn over the ones before it. The view model's flows are collected into State
 * here and handed down, and LocalPlayerControls gives the view model to everything below.
 * PlayerSheetsHost gathers the sheet data and callbacks. ScreenshotActions copies a screenshot
 * stream into the anime's cover file, a shared cache file or a screenshots folder. composeWith and
 * formatTime are small helpers that the middle controls and the layout also call.
 */
package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.animateFloatAsState
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import tachiyomi.presentation.core.components.material.Padding
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import android.os.Environment
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import eu.kanade.presentation.anime.components.PlayerUpdatesLambda
import eu.kanade.tachiyomi.data.cache.CoverCache
import eu.kanade.tachiyomi.ui.player.Dialogs
import eu.kanade.tachiyomi.ui.player.Panels
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import java.io.File
import java.io.InputStream
import eu.kanade.tachiyomi.ui.player.Sheets
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import tachiyomi.presentation.core.util.collectAsState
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
    // Negative input clamps to 0 and fractions are dropped, so -3.7 shows 0:00 and 59.9 shows
    // 0:59.
    val total = seconds.toInt().coerceAtLeast(0)
    // For 3725 seconds: h = 1, m = 62 % 60 = 2 and s = 5, which gives 1:02:05.
    val h = total / 3600
    val m = total / 60 % 60
    val s = total % 60
    // Minutes are not padded below an hour, so 125 seconds reads 2:05.
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/**
 * The player's controls over the video: the anime and episode title with back, previous/next
 * episode, seek back/forward by the skip length and play/pause, the position and duration with a
 * seek bar, the speed (which opens the speed sheet), the quality sheet and the lock, laid out by
 * PlayerControlsContent's ConstraintLayout over a gradient. Gestures work under them; a locked
 * player shows only the unlock button. An episode that can't be played shows why.
 */
@Composable
fun PlayerControls(
    viewModel: PlayerViewModel,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each preference object is fetched from Injekt once and remembered, so recomposition does not
    // look it up again.
    val playerPreferences = remember { Injekt.get<PlayerPreferences>() }
    val gesturePreferences = remember { Injekt.get<GesturePreferences>() }
    val audioPreferences = remember { Injekt.get<AudioPreferences>() }
    val error = viewModel.error.collectAsState()
    val speed = viewModel.playbackSpeed.collectAsState()
    val controlsShown = viewModel.controlsShown.collectAsState()
    val locked = viewModel.isLocked.collectAsState()
    val sheet = viewModel.sheetShown.collectAsState()
    // The gradient behind the controls fades in and out with them.
    val controlsAlpha = animateFloatAsState(if (controlsShown.value || error.value != null) 1f else 0f)

    // Every composable below, including the sheets, panels and dialogs, can read the view model
    // through LocalPlayerControls.
    androidx.compose.runtime.CompositionLocalProvider(LocalPlayerControls provides viewModel) {
        Box(modifier.fillMaxSize()) {
            // Placed first in the Box, so it lies beneath every control that comes after it.
            GestureHandler(viewModel, gesturePreferences)
            // When locked, the whole control layout is left out and only the unlock button
            // remains. The gesture layer still runs and checks isLocked on its own.
            if (locked.value) {
                IconButton(onClick = viewModel::unlockControls, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
                    Icon(Icons.Default.LockOpen, contentDescription = null, tint = Color.White)
                }
            } else {
                // Each flow is collected into State here, and the layout reads those States'
                // values when it composes. It is invoked with the current Composer and a changed
                // flag of 0.
                PlayerControlsContent(
                    Modifier, controlsAlpha, viewModel, gesturePreferences, playerPreferences, Padding(), audioPreferences,
                    controlsShown, viewModel.currentAnime.collectAsState(), viewModel.currentEpisode.collectAsState(), error,
                    viewModel.isLoadingEpisode.collectAsState(), viewModel.paused.collectAsState(),
                    viewModel.duration.collectAsState(), viewModel.pos.collectAsState(), viewModel.currentVideo.collectAsState(),
                    playerPreferences.autoplayEnabled().collectAsState(), locked, onBackPress,
                    viewModel.currentPlaylist.collectAsState(), sheet, speed, viewModel.currentChapter.collectAsState(),
                ).invoke(currentComposer, 0)
            }
            // The notice box (the long-press speed, a script's text) at the top middle.
            @Suppress("UNCHECKED_CAST")
            (PlayerUpdatesLambda(Modifier.align(Alignment.TopCenter).padding(top = 112.dp), 0, 1) as Function2<androidx.compose.runtime.Composer, Int, Unit>)
                .invoke(currentComposer, 0)
            // Sheets, panels and dialogs come after the controls, so they draw on top of them.
            PlayerSheetsHost(viewModel, sheet.value, speed.value)
            val panel by viewModel.panelShown.collectAsState()
            // The panel's dismiss goes through SheetDismissAction with 2, while the sheet host
            // below passes 0.
            PlayerPanels(panel, viewModel) { SheetDismissAction(viewModel, 2).invoke() }
            PlayerDialogs(viewModel)
        }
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
    // The subtitle toggle handed to the sheets lives only here. It starts true and is lost when
    // this host leaves composition.
    val showSubtitles = remember { mutableStateOf(true) }
    // Remembered once, so it keeps the Context and view model from the first composition.
    val screenshots = remember { ScreenshotActions(context, viewModel) }
    // The panel and episode-list callbacks set the sheet to None first, so the sheet closes before
    // the panel or dialog opens.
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
        // Without a current anime there is no cover to replace, so nothing is written.
        val anime = viewModel.currentAnime.value ?: return
        val file = Injekt.get<CoverCache>().getCustomCoverFile(anime.id)
        // Parent folders are created first, so opening the output stream does not fail on a
        // missing folder.
        file.parentFile?.mkdirs()
        // Both streams are closed by use, even if the copy throws. The anime's custom cover file
        // is overwritten in place.
        screenshot().use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    fun save(screenshot: () -> InputStream) {
        // Falls back to internal files storage when getExternalFilesDir returns null.
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "screenshots")
        dir.mkdirs()
        // Each file is named after the current time in milliseconds.
        screenshot().use { input -> File(dir, "${System.currentTimeMillis()}.png").outputStream().use { input.copyTo(it) } }
    }

    fun share(screenshot: () -> InputStream) {
        // One fixed cache file is reused, so each share overwrites the screenshot from the last
        // one.
        val file = File(context.cacheDir, "shared_screenshot.png")
        screenshot().use { input -> file.outputStream().use { input.copyTo(it) } }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            // The file is exposed as a content URI from the FileProvider whose authority is the
            // package name plus ".provider". The read-grant flag lets the chosen app open it.
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.provider", file))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an Activity.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
