/*
 * Runs as a placement block: invoke casts its argument to PlacementScope and positions every
 * element relative to the size of the first item.
 */
package app.ui2

import app.ui.layout.Placeable
import app.ui.layout.PlacementScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

/**
 * Placement block: places the first two [items] side by side (mode 0) or stacked
 * (other modes) and centers [spacing] on the edge between them.
 */
class ConstraintPlacementLambda(
    @JvmField val items: ArrayList<Placeable>,
    @JvmField val spacing: Placeable,
    @JvmField val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as PlacementScope
                val i0 = items
                // items must hold at least two entries or the indexing throws, and entries past
                // index 1 are never placed.
                PlacementScope.placeAt(scope, i0[0], 0, 0)
                scope.place(i0[1], i0[0].width, 0, 0.0f)
                // This uses integer division. A first width of 100 and a spacing width of 10 give
                // x = 95, so the spacing spans 95 to 105 across the seam at 100. An odd width of
                // 11 still gives 95, which leaves the extra unit on the right.
                val x = i0[0].width - spacing.width / 2
                scope.place(spacing, x, 0, 0.0f)
            }
            else -> {
                val scope = p1 as PlacementScope
                val i0 = items
                PlacementScope.placeAt(scope, i0[0], 0, 0)
                scope.place(i0[1], 0, i0[0].height, 0.0f)
                // The same centering on the vertical axis, using heights instead of widths.
                val y = i0[0].height - spacing.height / 2
                scope.place(spacing, 0, y, 0.0f)
            }
        }
        return Unit
    }
}
