/*
 * Content lambda that receives an inner content function and completes the changed mask for it. It
 * then either calls only composer.S() or forwards content, the captured values and a z9-based
 * function built by b2.v_2.e to y9_2.a.b.
 */
package app.ui2

import app.ui2.y9_2
import app.ui2.ye_2
import app.ui2.z9

/** Content lambda that forwards the inner content and the captured parameters to y9_2.a.b. */
class ScaffoldContentLambda(
    val title: String,
    val enabled: Boolean,
    val visible: Boolean,
    val colors: u3.e0_2,
    val theme: h0.n_2,
    val checked: Boolean,
    val leading: Function2<*, *, *>,
    val trailing: Function2<*, *, *>,
    val action: Function2<*, *, *>,
    val icon: Function2<*, *, *>,
    val label: Function2<*, *, *>,
    val supporting: Function2<*, *, *>,
    val shape: ye_2,
    val elevation: m2.p0_2,
) : Function3<Function2<*, *, *>, t1.s_2, Int, Unit> {
    override fun invoke(content: Function2<*, *, *>, composer: t1.s_2, changed: Int) {
        var intValue = changed
        // When neither bit in mask 6 is set, the bits are filled from composer.h(content): 4 if
        // that call returns true, otherwise 2.
        if ((intValue and 6) == 0) intValue = intValue or if (composer.h(content)) 4 else 2
        // Mask 19 keeps bits 0, 1 and 4, so the test needs bits 1 and 4 set and bit 0 clear. For
        // example, 2 gives 2 and proceeds to the call, while 18 gives 18 and consults
        // composer.B(). The mask passed on keeps bits 1 to 3, moved up to bits 4 to 6.
        if ((intValue and 19) == 18 && composer.B()) composer.S()
        else y9_2.a.b(
            title,
            content,
            enabled, visible, colors, theme, checked,
            leading, trailing, action, icon, label, supporting,
            shape,
            null,
            b2.v_2.e(2108828640, z9(enabled, checked, theme, shape, elevation, 0), composer),
            composer,
            intValue shl 3 and 0x70, 14155776, 32768,
        )
    }
}
