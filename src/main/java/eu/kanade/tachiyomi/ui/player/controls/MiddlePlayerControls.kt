package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The middle controls: previous episode, seek back by the skip length, play/pause (a spinner
 * while loading), seek forward, next episode; shown with [enter]/[exit] while [controlsShown] and
 * not [locked]. [skip] holds the skip length in seconds and the seek to call with it.
 */
fun MiddlePlayerControls(
    hasPrevious: Boolean,
    onSkipPrevious: () -> Unit,
    hasNext: Boolean,
    locked: Boolean,
    isLoading: Boolean,
    paused: Boolean,
    controlsShown: Boolean,
    showSeekButtons: Boolean,
    skip: Pair<Int, (Int) -> Unit>,
    onPlayPauseClick: () -> Unit,
    enabled: Boolean,
    onSkipNext: () -> Unit,
    enter: EnterTransition,
    exit: ExitTransition,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    val tint = Color.White
    AnimatedVisibility(controlsShown && !locked, modifier, enter, exit) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onSkipPrevious, enabled = enabled && hasPrevious) {
                Icon(Icons.Default.SkipPrevious, contentDescription = stringResource(MR.strings.action_previous_episode), tint = tint)
            }
            val (seconds, seekBy) = skip
            if (showSeekButtons) TextButton(onClick = { seekBy(-seconds) }) { Text("-${seconds}s", color = tint) }
            if (isLoading) {
                CircularProgressIndicator(color = tint)
            } else {
                IconButton(onClick = onPlayPauseClick) {
                    if (paused) {
                        Icon(Icons.Default.PlayArrow, contentDescription = stringResource(MR.strings.action_play), tint = tint)
                    } else {
                        Icon(Icons.Default.Pause, contentDescription = stringResource(MR.strings.action_pause), tint = tint)
                    }
                }
            }
            if (showSeekButtons) TextButton(onClick = { seekBy(seconds) }) { Text("+${seconds}s", color = tint) }
            IconButton(onClick = onSkipNext, enabled = enabled && hasNext) {
                Icon(Icons.Default.SkipNext, contentDescription = stringResource(MR.strings.action_next_episode), tint = tint)
            }
        }
    }
}
