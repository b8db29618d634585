/*
 * Builds composable content in one of two forms, chosen by which constructor ran. Branch 0 wraps a
 * leading body and an optional trailing one, each under a value picked from l7_2 by selected.
 * Branch 1 wraps a single k5_2 body under vf.f. Each body goes to t1.b_2.a together with the
 * result of ProvidedValues.provide over z2_2.a.
 */
package app.ui2

import eu.kanade.presentation.anime.ProvidedValues
import kotlin.jvm.internal.Lambda

class ContentPairLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Set by the constructor. data, callbacks and slot hold different types per branch, and invoke
     * casts them to match, so an instance whose fields disagree with its branch throws
     * ClassCastException.
     */
    val branch: Int
    val data: Any?
    val selected: Boolean
    val callbacks: Any?
    val slot: Any?

    constructor(colors: l7_2?, selected: Boolean, content: Function2<*, *, *>?, block: Function2<*, *, *>?) : super(2) {
        branch = 0
        data = colors
        this.selected = selected
        callbacks = content
        slot = block
    }

    constructor(colors: vf?, source: t.l_2?, animationState: p_2?, selected: Boolean) : super(2) {
        branch = 1
        data = colors
        callbacks = source
        slot = animationState
        this.selected = selected
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        0 -> {
            val composer = p1 as t1.s_2
            val changed = (p2 as Number).toInt()
            val trailingContent = callbacks as Function2<*, *, *>?
            val users = data as l7_2
            // With flags 6, the value 6 and 3 equals 2. If composer.B() is then true, only
            // composer.S() runs and neither wrapper is emitted; flags 7 give 3 and always take the
            // emit path.
            if ((changed and 3) == 2 && composer.B()) {
                composer.S()
            } else {
                composer.Z(1264683960)
                composer.p(false)
                val infoHostCompositionLocal = z2_2.a
                t1.b_2.a(
                    ProvidedValues.provide(if (selected) users.a else users.d, infoHostCompositionLocal),
                    b2.v_2.e(-1728894036, b9.e_2(13, trailingContent, slot as Function2<*, *, *>?), composer),
                    composer,
                    56,
                )
                // The second wrapper is emitted only when a trailing body exists; with null, only
                // the first t1.b_2.a call is made.
                if (trailingContent != null) {
                    t1.b_2.a(
                        ProvidedValues.provide(if (selected) users.c else users.f, infoHostCompositionLocal),
                        b2.v_2.e(580312062, b_2(4, trailingContent), composer),
                        composer,
                        56,
                    )
                }
            }
            Unit
        }
        else -> {
            val composer = p1 as t1.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.S()
            } else {
                val infoHostCompositionLocal = z2_2.a
                t1.b_2.a(
                    ProvidedValues.provide((data as vf).f, infoHostCompositionLocal),
                    b2.v_2.e(1992872400, k5_2(callbacks as t.l_2, slot as p_2, selected), composer),
                    composer,
                    56,
                )
            }
            Unit
        }
    }
}
