/*
 * Emits a list through one call to com.google.common.util.concurrent.e_2.e, passing it two objects
 * that are cached across passes. The first is a g0.i_2 built from config, a spec from w.e_2.h()
 * and a second spec from w.e_2.k. The second is a z3_2 that bundles the ten list parameters. Each
 * object is taken from composer.M() and rebuilt only when its inputs are reported as changed; a
 * rebuilt object is handed to composer.k0.
 */
package app.ui2

import kotlin.ranges.IntRange

import app.ui2.f3_2
import app.ui2.h3
import app.ui2.i3_2
import app.ui2.j3_2
import app.ui2.s0_2
import app.ui2.wb_2
import app.ui2.z3_2

/** Remembers the fling behaviour and the item content, then emits the list. */
class AnimatedListContent(
    val config: l0.d0_2,
    val range: IntRange,
    val items: q1.n0_2,
    val selection: q1.p0_2,
    val onSelect: Function1<*, *>,
    val itemState: q1.m0_2,
    val offset: Long?,
    val layout: j3_2,
    val actions: wb_2,
    val callbacks: f3_2,
) : Function2<t1.s_2, Int, Unit> {
    override fun invoke(composer: t1.s_2, changed: Int) {
        // When the low two bits of changed equal 2 and composer.B() returns true, only
        // composer.S() runs and nothing is emitted.
        if ((changed and 3) == 2 && composer.B()) { composer.S(); return }

        val s1 = m3.o_2.b(f2.p_2.b, false, s0_2.o)
        val defaultRange = i3_2.a
        val spec = w.e_2.h()
        val f = composer.f(spec)
        val z = f or composer.f(config)
        var o = composer.M()
        val a1 = t1.n_2.a
        // A new g0.i_2 is built when either spec or config is reported as changed, or when
        // composer.M() returned t1.n_2.a.
        if (z || o === a1) {
            val b1 = g0.o_2.b
            val b_ = g0.b_2(config, b1)
            val h = h3(b_)
            val x0_ = w.e_2.k(0.0f, 400.0f, null, 5)
            val a2 = g0.m_2.a
            val i_ = g0.i_2(h, spec, x0_)
            composer.k0(i_)
            o = i_
        }
        val i_ = o as g0.i_2
        // Kotlin's Boolean or does not short-circuit, so every captured argument passes through
        // composer.h or composer.f even after one reports a change.
        val z1 = composer.h(range) or composer.h(items) or composer.f(selection) or composer.f(onSelect)
        val z2 = z1 or composer.f(itemState) or composer.f(offset) or composer.h(layout) or composer.f(actions) or composer.f(callbacks)
        var o2 = composer.M()
        if (z2 || o2 === a1) {
            val z3_ = z3_2(range, items, selection, onSelect, itemState, offset, layout, actions, callbacks)
            composer.k0(z3_)
            o2 = z3_
        }
        // The cast holds because o2 is either the z3_2 built just above or the object read back
        // from composer.M().
        com.google.common.util.concurrent.e_2.e(s1, config, null, null, null, i_, false, o2 as Function1<*, *>, composer, 0)
    }
}
