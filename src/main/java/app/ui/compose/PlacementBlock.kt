/*
 * Places children that a layout has already measured. Kind 0 is chosen by the five-placeable
 * constructor and kind 1 by the array-based one. Kind 0 takes placeables and vertical offsets from
 * LayoutMeasurePolicy: it puts four of them at x 0 and the second at first.b. Kind 1 walks a range
 * of a placeable array, takes main-axis positions from the positions array, and computes each
 * cross position from that child's alignment.
 */
package app.ui.compose

/**
 * Placement lambdas sharing one class, selected by [kind]:
 * - 0: places five placeables at the given vertical offsets, the second one right of the first
 * - 1: places a range of placeables along the main axis, aligning each on the cross axis
 */
class PlacementBlock : Function1<c3.n0_2, Unit> {
    val kind: Int
    /**
     * For kind 1, firstValues holds the values array, secondValues the placeables, thirdValues the
     * spec, fourthValues the direction and fifthValues the positions. firstOffset indexes values,
     * and secondOffset and thirdOffset bound the range.
     */
    val firstValues: Any?
    val firstOffset: Int
    val secondValues: Any?
    val secondOffset: Int
    val thirdValues: Any?
    val thirdOffset: Int
    val fourthValues: Any?
    val fourthOffset: Int
    val fifthValues: Any?
    val fifthOffset: Int

    constructor(
        p1: c3.e1_2?, p1v: Int, p2: c3.e1_2?, p2v: Int,
        p3: c3.e1_2?, p3v: Int, p4: c3.e1_2?, p4v: Int, p5: c3.e1_2?, p5v: Int
    ) {
        kind = 0
        firstValues = p1
        firstOffset = p1v
        secondValues = p2
        secondOffset = p2v
        thirdValues = p3
        thirdOffset = p3v
        fourthValues = p4
        fourthOffset = p4v
        fifthValues = p5
        fifthOffset = p5v
    }

    constructor(
        values: IntArray?, firstOffset: Int, secondOffset: Int, thirdOffset: Int,
        placeables: Array<c3.e1_2?>?, spec: j0.n0_2?,
        fourthOffset: Int, direction: e4.m_2?, fifthOffset: Int, positions: IntArray?
    ) {
        kind = 1
        firstValues = values
        this.firstOffset = firstOffset
        this.secondOffset = secondOffset
        this.thirdOffset = thirdOffset
        secondValues = placeables
        thirdValues = spec
        this.fourthOffset = fourthOffset
        fourthValues = direction
        this.fifthOffset = fifthOffset
        fifthValues = positions
    }

    override fun invoke(p1: c3.n0_2) {
        when (kind) {
            0 -> {
                val first = firstValues as c3.e1_2
                val second = secondValues as c3.e1_2?
                val third = thirdValues as c3.e1_2?
                val fourth = fourthValues as c3.e1_2?
                val fifth = fifthValues as c3.e1_2?
                c3.n0_2.i(p1, first, 0, firstOffset)
                // The second placeable starts at first.b, so it sits right after the first on the
                // same row. LayoutMeasurePolicy passes the name first and the version second.
                c3.n0_2.i(p1, second, first.b, secondOffset)
                c3.n0_2.i(p1, third, 0, thirdOffset)
                c3.n0_2.i(p1, fourth, 0, fourthOffset)
                c3.n0_2.i(p1, fifth, 0, fifthOffset)
            }
            else -> {
                val values = firstValues as IntArray?
                val placeables = secondValues as Array<c3.e1_2?>
                val spec = thirdValues as j0.n0_2
                val direction = fourthValues as e4.m_2?
                val placements = fifthValues as IntArray
                // A null values array gives a base of 0. Otherwise the single entry at firstOffset
                // is added to every child's cross position.
                val baseOffset = if (values != null) values[firstOffset] else 0
                val start = secondOffset
                var idx = start
                // idx runs from start up to thirdOffset, exclusive. placements is indexed by idx -
                // start, so with start 3 the child at index 3 uses placements[0].
                while (idx < thirdOffset) {
                    val pl = placeables[idx]!!
                    val data = pl.y() as? j0.q1_2
                    // the child's own cross-axis alignment wins over the default one
                    val alignment = data?.c ?: spec.d
                    val size = pl.S()
                    // alignment.d receives the space left on the cross axis: a fourthOffset of 100
                    // and a size of 40 leave 60. baseOffset then shifts the result.
                    val crossPosition = alignment.d(fourthOffset - size, direction, pl, fifthOffset) + baseOffset
                    c3.n0_2.f(p1, pl, placements[idx - start], crossPosition)
                    idx++
                }
            }
        }
    }
}
