/*
 * Reads a layout's width, offset and length, and turns the latter two into packed pairs ordered by
 * an orientation.
 */
package app.compose.state

import gestures.Orientation
import layout.LayoutMetrics
import layout.LayoutMetricsImpl
import packing.packIntPair

class OrientedSize(val metrics: LayoutMetrics, val orientation: Orientation) {
    val width: Int get() = (metrics as LayoutMetricsImpl).width

    val height: Long
        get() {
            val offset = (metrics as LayoutMetricsImpl).offset
            return toPackedOffset(orientation, offset)
        }

    val size: Long
        get() {
            val length = (metrics as LayoutMetricsImpl).size
            // Ordinal 0 puts the length in the second slot and ordinal 1 in the first, so 40 packs
            // as (0, 40) or (40, 0).
            return when (orientation.ordinal) {
                0 -> packIntPair(0, length)
                1 -> packIntPair(length, 0)
                else -> throw NoWhenBranchMatchedException()
            }
        }
}
