/*
 * Overlays a draggable scroll thumb on a lazy grid. The thumb's position is the first visible
 * item's index divided by the last index, scaled to the track, which is the box's height minus the
 * 48 dp thumb. Dragging works the other way round: pixel movement becomes a fraction of the track,
 * and the grid jumps to the item at that fraction. The drag keeps its own fraction, seeded from
 * the grid's position when the drag starts, so the thumb follows the finger smoothly instead of
 * stepping from item to item.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * A grid's [content] with a thumb on its end edge that shows where [state] stands among the grid's
 * items and, dragged, scrolls the grid there. The thumb shows only while the grid can scroll and
 * [thumbAllowed] says so.
 */
@JvmName("VerticalFastScroller")
@Composable
fun VerticalFastScroller(
    state: LazyGridState,
    columns: GridCells,
    arrangement: Arrangement.Vertical,
    contentPadding: PaddingValues,
    modifier: Modifier,
    thumbAllowed: () -> Boolean,
    thumbColor: Color,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier) {
        // The content is placed first, so the thumb, drawn later in the same box, sits on top of
        // it.
        content()
        val scope = rememberCoroutineScope()
        val density = LocalDensity.current
        val thumbHeight = 48.dp
        // The number of pixels the thumb can travel. It is at least 1, so the divisions by it
        // below never divide by zero. For example, a box 800 dp tall at density 2 gives (800 − 48)
        // × 2 = 1504 px.
        val trackPx = with(density) { (maxHeight - thumbHeight).toPx() }.coerceAtLeast(1f)
        val fraction by remember(state) {
            // Recomputed only when the grid's state changes. For example, first visible index 50
            // out of 101 items gives 0.5. With zero or one item the fraction is 0.
            derivedStateOf {
                val total = state.layoutInfo.totalItemsCount
                if (total <= 1) 0f else state.firstVisibleItemIndex.toFloat() / (total - 1)
            }
        }
        // Checked on each composition. When the whole grid fits without scrolling, no thumb is
        // shown.
        val canScroll = state.canScrollForward || state.canScrollBackward
        if (canScroll && thumbAllowed()) {
            var dragFraction by remember { mutableStateOf(0f) }
            // Adds delta / trackPx to the fraction and clamps it to 0..1. For example, with a 1504
            // px track and 201 items, dragging 752 px down from the top gives 0.5 and scrolls to
            // item 100. With no items the target is clamped to 0. Every delta launches its own
            // scroll.
            val dragState = rememberDraggableState { delta ->
                val total = state.layoutInfo.totalItemsCount
                dragFraction = (dragFraction + delta / trackPx).coerceIn(0f, 1f)
                val target = (dragFraction * (total - 1)).toInt().coerceIn(0, (total - 1).coerceAtLeast(0))
                scope.launch { state.scrollToItem(target) }
            }
            // A 16 dp touch strip along the end edge, inset by contentPadding. Each drag starts
            // from the thumb's current fraction.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .fillMaxHeight()
                    .padding(contentPadding)
                    .width(16.dp)
                    .draggable(dragState, Orientation.Vertical, onDragStarted = { dragFraction = fraction }),
            ) {
                // The visible 4 dp thumb, moved down by fraction times the track length.
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(y = with(density) { (fraction * trackPx).toDp() })
                        .width(4.dp)
                        .height(thumbHeight)
                        .background(thumbColor, RoundedCornerShape(2.dp)),
                )
            }
        }
    }
}
