/*
 * Computes one of four values for a SwipeController, chosen by mode: whether its state holds a
 * value, a wrapper snapshot, or, for modes 2 and above, a main-axis pixel distance. That distance
 * comes from the main-axis component of the packed pair returned by getHeight on the controller's
 * current size. Mode 2 subtracts it from the viewport's main-axis size, and the last mode adds the
 * current size's main-axis extent to it. Both return 0 when there is no current size.
 */
package app.compose.state

import l0.q_2

class ScrollPositionLambda(private val owner: SwipeController, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> owner.state.value != null
            1 -> {
                owner.wrapper.snapshot()
            }
            2 -> {
                val currentScrollSize = owner.currentSize()
                if (currentScrollSize == null) {
                    0.0f
                } else {
                    val l = owner.wrapper.snapshot()
                    val viewportSize = (l.b as q_2).e()
                    // Main-axis part of the packed size: low bits for ordinal 0, high bits for ordinal 1
                    val viewportMainAxis = when (l.l().ordinal) {
                        0 -> viewportSize and 0xffffffffL
                        1 -> viewportSize shr 32
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val offset = currentScrollSize.getHeight()
                    // The Long is split into its high and low 32 bits, which are passed on as two
                    // ints.
                    val axisPx = OrientationUtils.mainAxisComponent(l1.g_2.e((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()), owner.orientation())
                    // Example: a viewport of 1000 and an axis value of 300 give 699.
                    viewportMainAxis.toInt() - axisPx - 1.0f
                }
            }
            else -> {
                val currentScrollSize2 = owner.currentSize()
                if (currentScrollSize2 == null) {
                    0.0f
                } else {
                    val offset = currentScrollSize2.getHeight()
                    val axisPx = OrientationUtils.mainAxisComponent(l1.g_2.e((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()), owner.orientation())
                    val size = currentScrollSize2.getSize()
                    // Here the orientation comes from owner.orientation(), while mode 2 takes the
                    // viewport axis from the snapshot's l().
                    val sizeMainAxis = when (owner.orientation().ordinal) {
                        0 -> size and 0xffffffffL
                        1 -> size shr 32
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Example: an axis value of 300 and a size of 200 give 499.
                    axisPx + sizeMainAxis.toInt() - 1.0f
                }
            }
        }
    }
}
