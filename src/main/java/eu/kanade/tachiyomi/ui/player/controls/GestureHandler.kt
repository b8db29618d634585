package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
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

/**
 * The player's gestures: a tap shows or hides the controls; a double tap on the left or right third
 * seeks back or forward by the skip length, in the middle pauses or plays (when the gesture
 * settings allow); a horizontal drag seeks by its length, applied when the drag ends.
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
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(doubleTap, skip) {
                detectTapGestures(
                    onTap = { viewModel.toggleControls() },
                    onDoubleTap = if (!doubleTap || viewModel.isLocked.value) {
                        null
                    } else {
                        { offset ->
                            when {
                                offset.x < size.width / 3f -> if (skip > 0) viewModel.seekBy(-skip)
                                offset.x > size.width * 2 / 3f -> if (skip > 0) viewModel.seekBy(skip)
                                else -> viewModel.pauseUnpause()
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
    )
}
