/*
 * Places up to three children in a row: the optional first at the left edge, the middle at the
 * captured offset along the top, and the optional last directly after the middle.
 */
package app.ui2

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlaceablesLambda(
    private val first: Placeable?,
    private val spacing: Int,
    private val height: Int,
    private val middle: Placeable,
    private val offset: Int,
    private val last: Placeable?,
    private val width: Int,
) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        val maxHeight = height
        // Side placeables are centered vertically
        if (first != null) {
            // The captured spacing is the size centered within the height, so spacing 24 in height
            // 48 gives y 12.
            val y = Alignment.CenterVertically.align(spacing, maxHeight)
            with(scope) { first.place(0, y) }
        }
        val centerOffset = offset
        with(scope) { middle.place(centerOffset, 0) }
        if (last != null) {
            val rightOffset = centerOffset + middle.width
            val y = Alignment.CenterVertically.align(width, maxHeight)
            with(scope) { last.place(rightOffset, y) }
        }
    }
}
