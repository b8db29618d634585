/*
 * Selector 0 stores N(0L) and n() wrapped as offset and size. Any other selector stores the
 * parent's packed n(), or 0 with no parent, plus p1_2.e(coords).e(), each in a different wrapper
 * type.
 */
package app.compose.state

import c3.p1_2

// Stores position and size of laid-out coordinates into two states.
class OffsetStateUpdater(
    private val offsetState: t1.b1_2,
    private val sizeState: t1.b1_2,
    private val selector: Int,
) : Function1<c3.y_2, Unit> {

    override fun invoke(coords: c3.y_2) {
        when (selector) {
            0 -> {
                offsetState.setValue(l2.b_2(coords.N(0L)))
                sizeState.setValue(e4.l_2(coords.n()))
            }
            else -> {
                val parent = coords.g()
                val packed = if (parent != null) u7.a_2.h(parent.n()) else 0L
                offsetState.setValue(e4.j_2(packed))
                sizeState.setValue(l2.b_2(p1_2.e(coords).e()))
            }
        }
    }
}
