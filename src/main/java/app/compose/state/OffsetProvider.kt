package app.compose.state

import kotlin.NoWhenBranchMatchedException

class OffsetProvider(
    private val owner: l0.d0_2,
    private val selector: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (selector) {
        0 -> {
            val info = owner.h()
            // Picks the low or the high half of the packed value depending on the orientation
            val raw = when (info.o.ordinal) {
                0 -> info.e() and 0xffffffffL
                1 -> info.e() shr 32
                else -> throw NoWhenBranchMatchedException()
            }
            // For example, a raw value of 200 gives 10.0f.
            raw.toInt() * 0.05f
        }
        1 -> owner.h().o
        else -> owner.e.b.i()
    }
}
