/*
 * Renders title through pf.b, with kind choosing the modifier and some arguments. Kind 0 uses
 * m3.o_2.a with s0_2.m. Kind 1 applies a function made by j8.k(title, 7) through m3.o_2.b. Any
 * other kind uses s0_2.u, passes a4.k(3) as the ninth argument and uses a different final mask.
 * Every branch first checks the changed bits and calls only composer.S() when composer.B() also
 * returns true.
 */
package app.ui2

import app.ui2.pf
import app.ui2.s0_2

/**
 * Text content lambdas showing [title]; [kind] selects the modifier and arguments passed to the text.
 */
class ContentSwitchLambda(
    val title: String,
    val kind: Int,
) : Function2<t1.s_2, Int, Unit> {
    override fun invoke(composer: t1.s_2, changed: Int) {
        when (kind) {
            0 -> { if ((changed and 3) == 2 && composer.B()) { composer.S() } else { val s1 = m3.o_2.a(f2.p_2.b, s0_2.m); pf.b(title, s1, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068) } }
            1 -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // The function from j8.k is reused and rebuilt only when title is reported as
                    // changed or when the value read back equals t1.n_2.a. While title stays the
                    // same, the modifier therefore keeps the same function instance.
                    val f = composer.f(title)
                    var o2 = composer.M()
                    if (f || o2 === t1.n_2.a) {
                        o2 = j8.k(title, 7)
                        composer.k0(o2)
                    }
                    val function = o2 as Function1<*, *>
                    pf.b(title, m3.o_2.b(f2.p_2.b, false, function), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
                }
            }
            else -> { if ((changed and 3) == 2 && composer.B()) { composer.S() } else { val s1 = m3.o_2.a(f2.p_2.b, s0_2.u); val k1 = a4.k(3); pf.b(title, s1, 0L, 0L, null, null, null, 0L, k1, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130556) } }
        }
    }
}
