/*
 * Calls u4_2.m with its seven stored values, composer p1 and flags t1.b_2.v(changed or 1). With
 * changed 6 the input is 7; p2 is ignored.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class SlotContentLambda(
    val modifier: f2.s_2,
    val value: Long,
    val indexState: Function1<*, *>,
    val item: wb_2,
    val visibleCount: q1.n0_2,
    val range: IntRange,
    val scrollState: f3_2,
    val changed: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as t1.s_2
        val flags = t1.b_2.v(changed or 1)
        u4_2.m(modifier, value, indexState, item, visibleCount, range, scrollState, composer, flags)
        return Unit
    }
}
