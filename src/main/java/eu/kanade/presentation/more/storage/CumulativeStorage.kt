package eu.kanade.presentation.more.storage

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp

/**
 * A bar [size] high over the full width, split left to right into one part per item in its colour,
 * each as wide as its share of the items' total size. With nothing stored the bar stays empty.
 */
@Composable
@JvmName("CumulativeStorage")
fun CumulativeStorage(
    items: List<StorageItem>,
    modifier: Modifier,
    size: Dp,
) {
    val total = items.sumOf { it.size }
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(size)
            .clip(RoundedCornerShape(size / 2))
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        if (total <= 0L) return@Canvas
        var start = 0f
        items.forEach { item ->
            val width = this.size.width * item.size / total
            drawRect(color = item.color, topLeft = Offset(start, 0f), size = Size(width, this.size.height))
            start += width
        }
    }
}
