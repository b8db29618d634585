/*
 * Renders content in one of three ways chosen by mode. Mode 0 wraps content with a text style and
 * passes value along. Mode 1 emits a box shaped by ContainerMetrics that supplies value as content
 * color plus the BodySmall text style. Mode 2 unpacks value into two floats for content. The
 * public secondary constructor always picks mode 2.
 */
package app.ui2

import eu.kanade.presentation.anime.ComposeUtils
import app.ui2.ComposeTextField

class ModeSwitchLambda(
    val value: Long,
    val content: b2.u_2,
    val mode: Int,
) : (t1.s_2, Int) -> Unit {

    constructor(content: b2.u_2, value: Long) : this(value, content, 2)

    override fun invoke(composer: t1.s_2, changed: Int) {
        when (mode) {
            0 -> {
                // The skip path is taken only when the two low bits of changed equal 2, as with 2
                // or 6, and composer.B() also holds. For 0, 1 or 3 the body always runs.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val textStyle = LocalIntelligenceState.textStyle(s1.k.b, composer)
                    val wrapped = b2.v_2.e(-1771489750, WrappedContentLambda(content, 5, 0.toByte()), composer)
                    l1.g_2.f(value, textStyle, wrapped, composer, 384)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // The start, top and end paddings and the shape from ContainerMetrics feed the
                    // box modifier.
                    val startPadding = ContainerMetrics.startPadding
                    val endPadding = ContainerMetrics.endPadding
                    val topPadding = ContainerMetrics.topPadding
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.q(f2.p_2.b, startPadding, topPadding, endPadding, 0.0f, 8),
                        ContainerMetrics.shape
                    )
                    // Emits a box node and provides the content color and text style to its content.
                    val measurePolicy = j0.p_2.d(f2.d_2.a, false)
                    val compositeKeyHash = t1.b_2.j(composer)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(modifier, composer)
                    val factory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(measurePolicy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setCompositeKeyHash = e3.k.g
                    if (composer.S || composer.M() != compositeKeyHash) {
                        o4.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // Slot 0 carries value as the content color and slot 1 the BodySmall text
                    // style. Both are handed with content to t1.b_2.b.
                    val values = arrayOfNulls<t1.v1_2>(2)
                    val textStyle = LocalIntelligenceState.textStyle(s1.w0_2.BodySmall, composer)
                    val contentColor = ContentLocals.contentColor
                    values[0] = ComposeUtils.provideColor(value, contentColor)
                    values[1] = ComposeTextField.provideTextStyle(textStyle)
                    t1.b_2.b(values, content, composer, 8)
                    composer.p(true)
                }
            }

            else -> {
                // The second argument is false only when the two low bits of changed equal 2. For
                // example, 6 gives 6 and 3 = 2, while 5 gives 1.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // The value packs two floats into its high and low 32 bits.
                    val first = Float.fromBits((value shr 32).toInt())
                    // Example: with the bits of 1.0f in the high half and those of 2.0f in the low
                    // half, first is 1.0 and second is 2.0.
                    val second = Float.fromBits((value and 0xffffffffL).toInt())
                    content.invoke(first, second, composer, 0)
                } else {
                    composer.S()
                }
            }
        }
    }
}
