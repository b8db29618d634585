/*
 * Holds the arguments of one bb_2.a call and repeats that call on invoke, passing flags with bit 0
 * set through t1.b_2.v.
 */
package app.ui2

import app.ui2.bb_2
import app.ui2.za_2

class ContentWrapperLambda(
    val expanded: Boolean,
    val onClick: () -> Unit,
    val modifier: f2.s_2,
    val enabled: Boolean,
    val state: za_2,
    val flags: Int,
) : Function2<t1.s_2, Int, Unit> {
    override fun invoke(composer: t1.s_2, changed: Int) {
        bb_2.a(expanded, onClick, modifier, enabled, state, composer, t1.b_2.v(flags or 1))
    }
}
