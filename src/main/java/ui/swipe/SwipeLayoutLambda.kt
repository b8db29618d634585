/*
 * Measures the single child with the given constraints, reports the child's own size, and offsets
 * it horizontally depending on which side the action is on.
 */
package ui.swipe

import c3.MeasureResult
import c3.MeasureScope
import c3.Measurable
import e4.Constraints
import kotlin.math.roundToInt

class SwipeLayoutLambda(
    private val meta: SwipeActionMeta,
    private val width: Float,
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        props: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return props.layout(
            width = placeable.width,
            height = placeable.height
        ) {
            // With width 80, a right-side child at maxWidth 400 is placed at x 480, and a
            // left-side child 100 wide at x -20.
            placeable.place(
                x = (if (meta.isOnRightSide) {
                    (constraints.maxWidth + width)
                } else (width - placeable.width)).roundToInt(),
                y = 0
            )
        }
    }
}
