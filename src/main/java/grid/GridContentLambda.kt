package grid

import app.clipboard.ClipboardIcons
import app.textfield.ComposeLambda
import app.ui.util2.ComposeUtils
import app.wheel.ComposeWheelItems
import app.compose.v_2
import k6.ColumnScope
import k6.o_2
import k6.r_2
import p6.e_2
import t1.Composer

class GridContentLambda(
    private val rows: Int,
    private val columns: Int,
    private val items: ComposeWheelItems
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        for (row in 0 until rows) {
            val cells = ArrayList<Pair<*, *>>()
            // Example: with 3 columns, row 1 and column 2 read item 5.
            for (column in 0 until columns) {
                // Items are laid out row by row
                val item = items.getOrNull((row * columns) + column)
                // Indices past the end of items give null, so the last row can be short.
                if (item != null) {
                    cells.add(item)
                }
            }
            // Rows with no items emit nothing, so extra rows beyond items.size are harmless.
            if (cells.isNotEmpty()) {
                ComposeUtils.CellRow(
                    o_2(
                        ClipboardIcons.toDp(0f),
                        ClipboardIcons.toDp(4f),
                        ClipboardIcons.toDp(0f),
                        ClipboardIcons.toDp(4f)
                    ).d(r_2(e_2.a)),
                    1,
                    1,
                    v_2.e(-1907631063, ComposeLambda(cells, 17), composer),
                    composer,
                    3072,
                )
            }
        }
    }
}
