/*
 * One-argument callback over a single state holder; kind decides whether the argument, a value
 * derived from it, or nothing is stored, and kinds 2 and 3 only read the state.
 */
package app.compose.state

import android.content.res.Configuration
import kotlin.jvm.internal.Lambda

class StateUpdateLambda(
    val kind: Int,
    val state: t1.b1_2<Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { state.value = l2.b_2((p1 as c3.y_2).N(0L)); Unit }
        // The copy constructor keeps later changes to the passed Configuration out of state.
        1 -> { val newConfig = Configuration((p1 as Configuration)); state.value = newConfig; Unit }
        2 -> {
            val receiver = p1 as m3.y_2
            // Blank or whitespace-only text skips the call; the state must hold a String.
            if ((state.value as CharSequence).isNotBlank()) (receiver as m3.l_2).j(m3.u_2.K, state.value as String)
            Unit
        }
        3 -> {
            val s = p1 as e3.o0_2
            s.a()
            val drop = state.value as b0.f0_2
            val w = s.g0(drop.a)
            val half = l2.e_2.b(s.b.h()) - w / 2
            o2.d_2.u(s, drop.b, l1.g_2.e(0f, half), l1.g_2.e(l2.e_2.d(s.b.h()), half), w, 0f, 496)
            Unit
        }
        4 -> { state.value = p1 as u3.x_2; Unit }
        5 -> { state.value = p1 as u3.x_2; Unit }
        else -> { state.value = p1 as c3.y_2; Unit }
    }
}
