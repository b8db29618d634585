/*
 * Builds a top bar. It derives a modifier from f2.p_2.b, colorScheme and elevation, remembers a
 * w_2 made from content, and hands both to e0_2.c. The colour fields c, d and e of colors and the
 * stored navigation, text style and action values go with them.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class ComposableTopBarLambda(
    val colorScheme: j0.c2_2,
    val elevation: Float,
    val content: ma_2,
    val colors: nh,
    val navigationIcon: b2.u_2,
    val textStyle: p3.t0_2,
    val actions: b2.u_2,
    val actionsColor: b2.u_2
) : Lambda<Unit>(2), (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, flags: Int) {
        // When flags under mask 3 equals 2 and composer.B() is true, only composer.S() runs and
        // nothing is built.
        if ((flags and 3) == 2 && composer.B()) {
            composer.S()
        } else {
            // The value passed to d_2.g is computed from f2.p_2.b and colorScheme, followed by
            // 0.0f, elevation and 1.
            val modifier = androidx.compose.foundation.layout.d_2.g(
                com.google.common.util.concurrent.d_2.m(j0.g_2.l(f2.p_2.b, colorScheme)),
                0.0f,
                elevation,
                1
            )
            val content = this.content
            val changed = composer.f(content)
            // composer.M() returns the stored slot. A new w_2 is made and stored with k0 only when
            // composer.f reports that content changed or the slot still holds t1.n_2.a. Otherwise
            // the earlier w_2 instance is reused.
            var remembered = composer.M()
            if (changed || remembered === t1.n_2.a) {
                remembered = w_2(content)
                composer.k0(remembered)
            }
            val state = remembered as w_2
            val colors = this.colors
            e0_2.c(
                modifier,
                state,
                colors.c,
                colors.d,
                colors.e,
                navigationIcon,
                textStyle,
                j0.l_2.e,
                j0.l_2.a,
                actions,
                actionsColor,
                composer,
                113246208,
                3126
            )
        }
    }
}
