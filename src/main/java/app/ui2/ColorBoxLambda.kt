/*
 * Composed modifier lambda that reads a Boolean from a8.z_2.k(theme) and passes it, together with
 * enabled, selected and shape, to q1.v1_2.d. It wraps that result in a bj.v_2 and returns
 * androidx.compose.ui.draw.a_2.c applied to f2.p_2.b.
 */
package app.ui2

import app.ui2.cf_2
import app.ui2.hf_2
import app.ui2.ye_2

/** Composed modifier: resolves a state from [theme] and the flags, then draws with it. */
class ColorBoxLambda(
    val theme: h0.m_2,
    val enabled: Boolean,
    val selected: Boolean,
    val shape: ye_2,
) : Function3<f2.s_2, t1.s_2, Int, f2.s_2> {
    init {
        val a = cf_2.a
        val a1 = cf_2.a
    }

    override fun invoke(modifier: f2.s_2, composer: t1.s_2, changed: Int): f2.s_2 {
        composer.Z(-891038934)
        // If the state returned for theme does not hold a Boolean, this cast throws a
        // ClassCastException.
        val booleanValue = a8.z_2.k(theme, composer, 0).getValue() as Boolean
        val e = cf_2.e
        val d = cf_2.d
        val b1 = q1.v1_2.d(enabled, selected, booleanValue, shape, e, d, composer, 0)
        val a2 = hf_2.a
        val v_ = bj.v_2(3, b1)
        val result = androidx.compose.ui.draw.a_2.c(f2.p_2.b, v_)
        composer.p(false)
        return result
    }
}
