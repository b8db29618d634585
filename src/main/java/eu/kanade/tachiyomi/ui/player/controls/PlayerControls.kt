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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.Sheets
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.PlaybackSpeedSheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.QualitySheet
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import eu.kanade.tachiyomi.ui.player.cast.CastButton
import androidx.compose.ui.platform.LocalContext
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The player view model of the controls being composed. */
@JvmField
val LocalPlayerControls = staticCompositionLocalOf<PlayerViewModel?> { null }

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
    val skip = remember { playerPreferences.skipLengthPreference().get() }

    androidx.compose.runtime.CompositionLocalProvider(LocalPlayerControls provides viewModel) {
        Box(modifier.fillMaxSize().background(Color.Black)) {
            GestureHandler(viewModel, gesturePreferences)
            val onSurface = Color.White
            if (locked) {
                IconButton(onClick = viewModel::unlockControls, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
                    Icon(Icons.Default.LockOpen, contentDescription = null, tint = onSurface)
                }
            } else if (controlsShown || error != null) {
                Row(
                    modifier = Modifier.align(Alignment.TopStart).fillMaxWidth().padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onBackPress) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(MR.strings.action_back), tint = onSurface)
                    }
                    Column(Modifier.weight(1f)) {
                        Text(anime?.title.orEmpty(), color = onSurface, style = MaterialTheme.typography.titleMedium)
                        Text(episode?.name.orEmpty(), color = onSurface, style = MaterialTheme.typography.bodySmall)
                    }
                    CastButton(viewModel, onSurface)
                    IconButton(onClick = viewModel::lockControls) {
                        Icon(Icons.Default.Lock, contentDescription = null, tint = onSurface)
                    }
                }
                val message = error
                if (message != null) {
                    Text(message, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.Center))
                } else if (!loading) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IconButton(onClick = { viewModel.changeEpisode(true) }, enabled = viewModel.hasEpisode(true)) {
                            Icon(Icons.Default.SkipPrevious, contentDescription = stringResource(MR.strings.action_previous_episode), tint = onSurface)
                        }
                        if (skip > 0) TextButton(onClick = { viewModel.seekBy(-skip) }) { Text("-${skip}s", color = onSurface) }
                        IconButton(onClick = viewModel::pauseUnpause) {
                            if (paused) {
                                Icon(Icons.Default.PlayArrow, contentDescription = stringResource(MR.strings.action_play), tint = onSurface)
                            } else {
                                Icon(Icons.Default.Pause, contentDescription = stringResource(MR.strings.action_pause), tint = onSurface)
                            }
                        }
                        if (skip > 0) TextButton(onClick = { viewModel.seekBy(skip) }) { Text("+${skip}s", color = onSurface) }
                        IconButton(onClick = { viewModel.changeEpisode(false) }, enabled = viewModel.hasEpisode(false)) {
                            Icon(Icons.Default.SkipNext, contentDescription = stringResource(MR.strings.action_next_episode), tint = onSurface)
                        }
                    }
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
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            TextButton(onClick = { viewModel.showSheet(Sheets.PlaybackSpeed) }) {
                                Text(LocalContext.current.formatString(MR.strings.player_speed, speed.toString()), color = onSurface)
                            }
                            TextButton(onClick = { viewModel.showSheet(Sheets.QualityTracks) }) {
                                Text(video?.quality ?: stringResource(MR.strings.player_sheets_qualities_title), color = onSurface)
                            }
                        }
                    }
                }
            }
            PlayerSheets(viewModel, sheet, speed)
        }
    }
}

/** The sheet [sheet] of the player, if one is open. */
@Composable
private fun PlayerSheets(viewModel: PlayerViewModel, sheet: Sheets, speed: Float) {
    when (sheet) {
        Sheets.PlaybackSpeed -> PlaybackSpeedSheet(
            speed = speed,
            onSpeedChange = viewModel::setSpeed,
            onDismissRequest = { SheetDismissAction(viewModel, 0).invoke() },
            modifier = Modifier,
        )
        Sheets.QualityTracks -> {
            val hosters by viewModel.hosterList.collectAsState()
            val hosterState by viewModel.hosterState.collectAsState()
            val selected by viewModel.selectedHosterVideoIndex.collectAsState()
            QualitySheet(
                isEpisodeOnline = true,
                hosterList = hosters,
                hosterState = hosterState,
                selectedVideoIndex = selected,
                onClickHoster = {},
                onClickVideo = viewModel::onVideoClicked,
                displayHosters = Pair(false, false),
                onDismissRequest = { SheetDismissAction(viewModel, 0).invoke() },
                dismissOnSelect = true,
                modifier = Modifier,
            )
        }
        else -> Unit
    }
}
