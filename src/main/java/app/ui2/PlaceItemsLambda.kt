/*
 * Positions up to five optional items with c3.n0_2.i, each at a pair of coordinates. Start and end
 * sit at opposite ends of the first coordinate: alignment for start, and height minus padding
 * minus the end item's b for end. Top, middle and bottom share a first coordinate equal to
 * alignment plus startItem's b, and follow each other along the second coordinate, each shifted by
 * the previous item's e.
 */
package app.ui2

import eu.kanade.presentation.anime.AlignmentMath

/** Place callback: start and end items at the edges, the other three stacked in between. */
class PlaceItemsLambda(
    val startItem: c3.e1_2?,
    val endItem: c3.e1_2?,
    val alignment: Int,
    val centered: Boolean,
    val spacing: Int,
    val middleItem: c3.e1_2?,
    val topItem: c3.e1_2?,
    val bottomItem: c3.e1_2?,
    val width: Int,
    val height: Int,
    val padding: Int,
) : Function1<c3.n0_2, Unit> {
    override fun invoke(scope: c3.n0_2) {
        val alignment = alignment
        val width = width
        var spacing = spacing
        val centered = centered
        val startItem = startItem
        // When centered is false, the second coordinate comes from AlignmentMath.align. For
        // example, width 100 with e 40 passes (100 - 40) / 2 = 30f.
        if (startItem != null) {
            c3.n0_2.i(scope, startItem, alignment, if (centered) spacing else AlignmentMath.align(1, 0f, (width - startItem.e) / 2f))
        }
        val endItem = endItem
        if (endItem != null) {
            c3.n0_2.i(scope, endItem, height - padding - endItem.b, if (centered) spacing else AlignmentMath.align(1, 0f, (width - endItem.e) / 2f))
        }
        val b1 = q1.v1_2.b
        var i = 0
        val i1 = alignment + (startItem?.b ?: 0)
        val bottomItem = bottomItem
        val topItem = topItem
        val middleItem = middleItem
        if (!centered) {
            // The three stacked items are aligned as one group. For example, e values 20, 30 and
            // 10 in width 100 pass (100 - 60) / 2 = 20f.
            val totalWidth = (middleItem?.e ?: 0) + (topItem?.e ?: 0) + (bottomItem?.e ?: 0)
            spacing = AlignmentMath.align(1, 0f, (width - totalWidth) / 2f)
        }
        if (topItem != null) {
            c3.n0_2.i(scope, topItem, i1, spacing)
        }
        val i2 = spacing + (topItem?.e ?: 0)
        if (middleItem != null) {
            c3.n0_2.i(scope, middleItem, i1, i2)
        }
        // A missing middle item adds i, which is 0, so bottom starts right where top ends.
        val i3 = i2 + (middleItem?.e ?: i)
        if (bottomItem != null) {
            c3.n0_2.i(scope, bottomItem, i1, i3)
        }
    }
}
