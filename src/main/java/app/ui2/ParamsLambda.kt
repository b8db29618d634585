/*
 * Stores the arguments of one ee_2.a call and repeats that call on invoke. flags2 is passed
 * unchanged, while flags has bit 0 set and goes through t1.b_2.v.
 */
package app.ui2

import app.ui2.ee_2

class ParamsLambda(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: f2.s_2,
    val selected: Boolean,
    val color: Long,
    val background: Long,
    val shape: b2.u_2,
    val flags: Int,
    val flags2: Int,
) : Function2<t1.s_2, Int, Unit> {
    override fun invoke(composer: t1.s_2, changed: Int) {
        ee_2.a(
            enabled,
            onClick,
            modifier,
            selected,
            color,
            background,
            shape,
            composer,
            t1.b_2.v(flags or 1),
            flags2,
        )
    }
}
