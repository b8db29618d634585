/*
 * Calls rb_2.a with the stored modifier, size and content, composer p1 and flags from
 * t1.b_2.v(391). p2 and the changed argument are ignored.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class ShowContentLambda(
    val modifier: f2.s_2,
    val size: Float,
    val content: b2.u_2,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as t1.s_2
        val flags = t1.b_2.v(391)
        rb_2.a(modifier, size, content, composer, flags)
        return Unit
    }
}
