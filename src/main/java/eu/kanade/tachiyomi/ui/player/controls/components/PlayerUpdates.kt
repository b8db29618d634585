/*
 * Draws the player's transient notice in three forms: a dim rounded box that any content can fill,
 * a text-only version of it, and a version that reads the notice from the view model behind
 * LocalPlayerControls. The last one shows the playback speed with a fast-forward icon for
 * DoubleSpeed. For ShowText it shows the text and then clears the notice after SHOW_TEXT_MILLIS.
 */
package eu.kanade.tachiyomi.ui.player.controls.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.anime.components.PlayerUpdatesLambda
import eu.kanade.tachiyomi.ui.player.controls.LocalPlayerControls
import kotlinx.coroutines.delay
import eu.kanade.tachiyomi.ui.player.PlayerUpdates as Update

/** Milliseconds a script's text stays on the player. */
private const val SHOW_TEXT_MILLIS = 2000L

/** The player's passing notice (a speed, a skipped span...): [content] on a dim rounded box. */
@Composable
fun PlayerUpdates(content: @Composable () -> Unit) {
    // animateContentSize is last in the chain, so size changes of the content, such as a longer
    // text, animate instead of jumping.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color.Black.copy(alpha = 0.4f))
            .padding(vertical = 8.dp, horizontal = 24.dp)
            .animateContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/** A passing notice that is only [text]; drawn by SourcesUpdatesLambda. */
@Composable
fun PlayerUpdates(text: String, modifier: Modifier) {
    Box(modifier) {
        PlayerUpdates { Text(text, color = Color.White, style = MaterialTheme.typography.bodyMedium) }
    }
}

/**
 * The player's notice box at [modifier]: what the player's view model has in playerUpdate. The
 * long-press speed shows while the press holds; a script's text for a while.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlayerUpdates(modifier: Modifier) {
    // With no provider nothing is drawn, unlike the More sheet, which requires one.
    val viewModel = LocalPlayerControls.current ?: return
    val update by viewModel.playerUpdate.collectAsState()
    // Binding to a local lets the ShowText branch read shown.value, because a delegated property
    // can't be smart cast.
    when (val shown = update) {
        Update.None -> Unit
        Update.DoubleSpeed -> {
            val speed by viewModel.playbackSpeed.collectAsState()
            Box(modifier) {
                PlayerUpdates {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The Float is printed as is, so a speed of 2f reads "2.0x".
                        Text("${speed}x", color = Color.White, style = MaterialTheme.typography.bodyMedium)
                        (PlayerUpdatesLambda(Modifier, 0, 0) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
                        Icon(Icons.Filled.FastForward, contentDescription = null, tint = Color.White)
                    }
                }
            }
        }
        is Update.ShowText -> {
            PlayerUpdates(shown.value, modifier)
            // The effect is keyed on the update, so a different ShowText cancels the old timer and
            // starts a fresh 2 s one. An equal update keeps the running timer.
            LaunchedEffect(shown) {
                delay(SHOW_TEXT_MILLIS)
                // compareAndSet clears the notice only if the flow still holds this update, so a
                // newer notice set during the delay is not wiped out.
                viewModel.playerUpdate.compareAndSet(shown, Update.None)
            }
        }
    }
}
