/*
 * Measures a child, then reports a first size no larger than e4.a_2.i of the incoming value.
 * Placement goes to a PlacementBlock that receives this modifier, the scope, the placeable and the
 * capped size.
 */
package app.ui.text

import eu.kanade.tachiyomi.ui.player.controls.components.sheets.PlacementBlock

data class HorizontalScrollModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: u3.c0_2,
    val textLayoutResultProvider: () -> Any?
) : c3.c0_2 {

    override fun d(scope: c3.s0_2, measurable: c3.p0_2, offset: Long): c3.r0_2 {
        // Lift the width limit once the content is at least as wide as the max width
        val constraints = if (measurable.q(e4.a_2.h(offset)) < e4.a_2.i(offset)) {
            offset
        } else {
            // This copy, with the arguments 0 and Int.MAX_VALUE, is used when measurable.q meets
            // or exceeds e4.a_2.i(offset).
            e4.a_2.b(offset, 0, Int.MAX_VALUE, 0, 0, 13)
        }
        val placeable = measurable.v(constraints)
        val scrollable = placeable.b.coerceAtMost(e4.a_2.i(offset))
        return c3.s0_2.G(
            scope, scrollable, placeable.e,
            PlacementBlock(this, scope, placeable, scrollable, 1)
        )
    }

    /**
     * Prints the name HorizontalScrollLayoutModifier, not the class name.
     */
    override fun toString(): String =
        "HorizontalScrollLayoutModifier(scrollerPosition=" + scrollerPosition +
            ", cursorOffset=" + cursorOffset +
            ", transformedText=" + transformedText +
            ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
}
