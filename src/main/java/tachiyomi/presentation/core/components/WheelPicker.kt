package tachiyomi.presentation.core.components

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A wheel of [items], three rows high, that snaps an item to its middle row: it starts on
 * [startIndex] and reports the index in the middle to [onSelectionChanged] as it turns. [size] sets
 * the wheel's size (zero: the width it is given); [itemContent] draws an item (its text when null).
 */
@JvmName("WheelPicker")
@Composable
fun <T> WheelPicker(
    items: ImmutableList<T>,
    modifier: Modifier,
    startIndex: Int,
    size: DpSize,
    onSelectionChanged: (Int) -> Unit,
    itemContent: (@Composable (T) -> Unit)?,
) {
    val rowHeight = 40.dp
    val state = rememberLazyListState(startIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0)))
    LaunchedEffect(state, items) {
        snapshotFlow { state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > 0) 1 else 0 }
            .distinctUntilChanged()
            .collect { onSelectionChanged(it.coerceIn(0, (items.size - 1).coerceAtLeast(0))) }
    }
    val sized = if (size == DpSize.Zero) modifier.fillMaxWidth().height(rowHeight * 3) else modifier.size(size)
    LazyColumn(
        modifier = sized,
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state),
        contentPadding = PaddingValues(vertical = rowHeight),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        itemsIndexed(items) { index, item ->
            val middle = state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > 0) 1 else 0
            Box(
                modifier = Modifier.height(rowHeight).alpha(if (index == middle) 1f else 0.4f),
                contentAlignment = Alignment.Center,
            ) {
                if (itemContent != null) itemContent(item) else Text(item.toString())
            }
        }
    }
}
