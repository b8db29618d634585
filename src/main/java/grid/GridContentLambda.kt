/*
 * Renders a grid of cover images inside a Glance column. It walks the grid one row at a time,
 * gathers that row's items from the flat list, and emits one centred, padded Row per non-empty
 * row. Only the second element of each pair is used, cast to a nullable Bitmap.
 */
package grid

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.presentation.widget.components.UpdatesAnimeCover

class GridContentLambda(
    private val rows: Int,
    private val columns: Int,
    private val items: ImmutableList<Pair<*, *>>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        for (row in 0 until rows) {
            val cells = ArrayList<Pair<*, *>>()
            for (column in 0 until columns) {
                // Items are laid out row by row
                val item = items.getOrNull((row * columns) + column)
                // With columns = 3, row 1, column 2 reads index 5. Indices past the list end give
                // null and are skipped, so the last row may hold fewer cells.
                if (item != null) {
                    cells.add(item)
                }
            }
            // Rows that lie wholly beyond the list emit nothing.
            if (cells.isNotEmpty()) {
                val rowContent: @Composable () -> Unit = {
                    Row(GlanceModifier.padding(vertical = 4.dp).fillMaxWidth(), Alignment.Horizontal.CenterHorizontally, Alignment.Vertical.CenterVertically) {
                        for ((_, cover) in cells) Box(GlanceModifier.padding(horizontal = 3.dp)) { UpdatesAnimeCover(cover as Bitmap?) }
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (rowContent as Function2<Composer, Int, Unit>)(composer, 0)
            }
        }
    }
}
