package app.ui2

import com.google.common.util.concurrent.ComposeHelpers
import layout.LayoutNodeScope
import layout.Placeable

class PlaceablesLambda(
    private val first: Placeable?,
    private val spacing: Int,
    private val height: Int,
    private val middle: Placeable,
    private val offset: Int,
    private val last: Placeable?,
    private val width: Int,
) : (LayoutNodeScope) -> Unit {
    override fun invoke(scope: LayoutNodeScope) {
        val maxHeight = height
        // Side placeables are centered vertically
        if (first != null) {
            // Vertical centering uses spacing as first's height. For example, height 56 and
            // spacing 24 give (56 - 24) / 2 = 16.
            val y = ComposeHelpers.alignOffset(1, 0.0f, (maxHeight - spacing) / 2.0f)
            LayoutNodeScope.place(scope, first, 0, y)
        }
        val centerOffset = offset
        // The middle placeable sits at offset horizontally, along the top edge.
        LayoutNodeScope.place(scope, middle, centerOffset, 0)
        if (last != null) {
            // last starts at middle's right edge, and width serves as last's height when
            // centering.
            val rightOffset = centerOffset + middle.width
            val y = ComposeHelpers.alignOffset(1, 0.0f, (maxHeight - width) / 2.0f)
            LayoutNodeScope.place(scope, last, rightOffset, y)
        }
    }
}
