package app.ui2

import app.ui2.e0_2
import app.ui2.ma_2
import app.ui2.nh

/** Restart lambda: runs e0_2.b again with the captured arguments and updated changed flags. */
class ContentInvoker(
    val content: b2.u_2,
    val modifier: f2.s_2,
    val state: b2.u_2,
    val block: Function3<*, *, *, *>,
    val spacing: Float,
    val colors: j0.c2_2,
    val shape: nh,
    val typography: ma_2,
    val flags: Int,
    val flags2: Int,
) : Function2<t1.s_2, Int, Unit> {
    override fun invoke(composer: t1.s_2, changed: Int) {
        // The low bit is set on the captured flags before t1.b_2.v; the changed argument given to
        // invoke is not used.
        val v = t1.b_2.v(flags or 1)
        e0_2.b(
            content, modifier, state, block,
            spacing, colors, shape, typography, composer, v, flags2,
        )
    }
}
