package app.compose.state

import f0.v2_2

/**
 * Helper methods for dealing with orientation.
 */
object OrientationUtils {
    /**
     * Ordinal 0 puts i in the second slot and ordinal 1 puts it in the first. The other slot is 0.
     */
    fun toPackedOffset(orientation: v2_2, i: Int): Long = when (orientation.ordinal) {
        0 -> com.google.common.util.concurrent.e_2.b(0, i)
        1 -> com.google.common.util.concurrent.e_2.b(i, 0)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Extracts the main axis component of a packed offset based on the given orientation.
     */
    fun mainAxisComponent(l: Long, orientation: v2_2): Float = when (orientation.ordinal) {
        0 -> l2.b_2.f(l)
        1 -> l2.b_2.e(l)
        else -> throw NoWhenBranchMatchedException()
    }
}
