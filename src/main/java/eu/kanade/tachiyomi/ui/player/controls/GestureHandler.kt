package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import eu.kanade.presentation.library.components.IconSizeLambda
import eu.kanade.tachiyomi.ui.player.PlayerUpdates
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.launch
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences

/** What a drag over the player is doing. */
enum class GestureType {
    None,
    Seek,
}

/** The gesture a drag is doing now. */
fun readGestureState(state: State<GestureType>): GestureType = state.value

/** Pixels of horizontal drag per second seeked. */
private const val PIXELS_PER_SECOND = 8f

/** Milliseconds the triangles of a double-tap seek show on its side. */
private const val SEEK_TRIANGLES_MILLIS = 1000

/** Dp of each triangle a double-tap seek shows. */
private const val SEEK_TRIANGLE_SIZE = 16f

/**
 * The player's gestures: a tap shows or hides the controls; a double tap on the left or right third
 * seeks back or forward by the skip length, showing the triangles on that side, in the middle pauses
 * or plays (when the gesture settings allow); a long press plays at the long-press speed
 * (`pref_player_speed_long_press`) until it is released; a horizontal drag seeks by its length,
 * applied when the drag ends.
 */
@Composable
fun GestureHandler(
    viewModel: PlayerViewModel,
    gesturePreferences: GesturePreferences,
    modifier: Modifier = Modifier,
) {
    val doubleTap = remember { gesturePreferences.doubleTapToSeek().get() }
    val skip = remember { gesturePreferences.skipLengthPreference().get() }
    val dragSeek = remember { gesturePreferences.gestureHorizontalSeek().get() }
    val gesture = remember { mutableStateOf(GestureType.None) }
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    // The side of the last double-tap seek (1 forward, -1 back) and how much its triangles still show.
    val seekSide = remember { mutableStateOf(0) }
    val seekShown = remember { Animatable(0f) }
    val speedBeforeLongPress = remember { mutableStateOf(1f) }
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(doubleTap, skip) {
                detectTapGestures(
                    onPress = {
                        tryAwaitRelease()
                        if (viewModel.playerUpdate.value == PlayerUpdates.DoubleSpeed) {
                            viewModel.setSpeed(speedBeforeLongPress.value)
                            viewModel.playerUpdate.value = PlayerUpdates.None
                        }
                    },
                    onLongPress = {
                        if (!viewModel.isLocked.value && viewModel.playerUpdate.value != PlayerUpdates.DoubleSpeed) {
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                            speedBeforeLongPress.value = viewModel.playbackSpeed.value
                            MPVLib.setPropertyDouble(
                                "speed",
                                viewModel.playerPreferences.preferenceStore.getFloat("pref_player_speed_long_press", 2.0f).get().toDouble(),
                            )
                            viewModel.playerUpdate.value = PlayerUpdates.DoubleSpeed
                        }
                    },
                    onTap = { viewModel.toggleControls() },
                    onDoubleTap = if (!doubleTap) {
                        null
                    } else {
                        { offset ->
                            val side = when {
                                offset.x < size.width / 3f -> -1
                                offset.x > size.width * 2 / 3f -> 1
                                else -> 0
                            }
                            if (viewModel.isLocked.value) {
                                // Locked controls ignore double taps.
                            } else if (side == 0) {
                                viewModel.pauseUnpause()
                            } else if (skip > 0) {
                                viewModel.seekBy(side * skip)
                                seekSide.value = side
                                scope.launch {
                                    seekShown.snapTo(1f)
                                    seekShown.animateTo(0f, tween(SEEK_TRIANGLES_MILLIS))
                                }
                            }
                        }
                    },
                )
            }
            .pointerInput(dragSeek) {
                if (!dragSeek) return@pointerInput
                var dragged = 0f
                detectHorizontalDragGestures(
                    onDragStart = {
                        dragged = 0f
                        if (!viewModel.isLocked.value) gesture.value = viewModel.seekGesture
                    },
                    onDragEnd = {
                        if (readGestureState(gesture) == viewModel.seekGesture) {
                            val seconds = (dragged / PIXELS_PER_SECOND).toInt()
                            if (seconds != 0) viewModel.seekBy(seconds)
                        }
                        gesture.value = GestureType.None
                    },
                    onDragCancel = { gesture.value = GestureType.None },
                    onHorizontalDrag = { _, amount -> dragged += amount },
                )
            },
    ) {
        if (seekShown.value > 0f && seekSide.value != 0) {
            Box(
                modifier = Modifier
                    .align(if (seekSide.value > 0) Alignment.CenterEnd else Alignment.CenterStart)
                    .fillMaxHeight()
                    .fillMaxWidth(1f / 3f)
                    .alpha(seekShown.value),
                contentAlignment = Alignment.Center,
            ) {
                // The triangles point forward; a seek back turns them round.
                Box(Modifier.rotate(if (seekSide.value > 0) 0f else 180f)) {
                    @Suppress("UNCHECKED_CAST")
                    (IconSizeLambda(SEEK_TRIANGLE_SIZE, 1) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
                }
            }
        }
    }
}
