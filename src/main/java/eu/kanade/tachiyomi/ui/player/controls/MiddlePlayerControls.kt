/*
 * Draws the row of middle player buttons inside composeWith, so the caller hands over its own
 * Composer instead of this being a @Composable itself. AnimatedVisibility hides the whole row when
 * the controls are hidden or locked. The enabled flag gates only the two episode buttons; the seek
 * and play/pause buttons stay clickable. Both seek buttons call the one seek function from skip,
 * with negative or positive seconds.
 */
package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import eu.kanade.presentation.anime.components.EpisodeHeaderLambda
import eu.kanade.presentation.library.components.CountLabelLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The middle controls: previous episode (its icon through CountLabelLambda, full tint when there is
 * one), seek back by the skip length, play/pause (a spinner while loading), seek forward, next
 * episode (its icon through EpisodeHeaderLambda, dimmed on the last); shown with [enter]/[exit]
 * while [controlsShown] and not [locked]. [skip] holds the skip length in seconds and the seek to call with it.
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
    // Both conditions must hold, so a locked player keeps this row hidden even when the controls
    // are shown.
    AnimatedVisibility(controlsShown && !locked, modifier, enter, exit) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            val previousLabel = stringResource(MR.strings.action_previous_episode)
            IconButton(onClick = onSkipPrevious, Modifier.semantics { contentDescription = previousLabel }, enabled && hasPrevious) {
                // The first argument is 1 when a previous episode exists and 0 otherwise.
                CountLabelLambda(if (hasPrevious) 1 else 0, 1).invoke(currentComposer, 0)
            }
            // With a skip of 10 seconds, the left button calls seekBy(-10) and the right one
            // seekBy(10).
            val (seconds, seekBy) = skip
            if (showSeekButtons) TextButton(onClick = { seekBy(-seconds) }) { Text("-${seconds}s", color = tint) }
            // While loading, the spinner takes the place of play/pause, so there is nothing to
            // press until loading ends.
            if (isLoading) {
                CircularProgressIndicator(color = tint)
            } else {
                IconButton(onClick = onPlayPauseClick) {
                    // The icon shows what a press will do: PlayArrow while paused, Pause while
                    // playing.
                    if (paused) {
                        Icon(Icons.Default.PlayArrow, contentDescription = stringResource(MR.strings.action_play), tint = tint)
                    } else {
                        Icon(Icons.Default.Pause, contentDescription = stringResource(MR.strings.action_pause), tint = tint)
                    }
                }
            }
            if (showSeekButtons) TextButton(onClick = { seekBy(seconds) }) { Text("+${seconds}s", color = tint) }
            val nextLabel = stringResource(MR.strings.action_next_episode)
            IconButton(onClick = onSkipNext, Modifier.semantics { contentDescription = nextLabel }, enabled && hasNext) {
                // Here the first argument runs the other way from the previous button: 0 when a
                // next episode exists, 1 on the last one.
                EpisodeHeaderLambda(if (hasNext) 0 else 1, 2, 3).invoke(currentComposer, 0)
            }
        }
    }
}
