/*
 * Packs five different callbacks into one function object: the kind passed to the constructor
 * picks the branch that invoke runs, and the four untyped slots are cast back to the types that
 * branch expects. The secondary constructors fill the slots for kinds 2 and 1. Kinds 0 and 1 read
 * the same slot layout, so one set of values can build either a ScrollDisposable or the start
 * handler. A kind that does not match its slot contents fails with a cast error when invoked.
 */
package app.compose.state

import c3.p1_2
import i4.b0_2
import i4.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t1.b1_2
import t1.g1_2

class MultiStepLambda(
    val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : (Any?) -> Any? {

    constructor(last: y_2, body: () -> Unit, ref: b0_2, lastLoadedRouteId: String, deepLinkImpl: e4.m_2) :
        this(2, body, last, ref, deepLinkImpl)

    /**
     * Slot order is context, holder, providerRef, holderRef, so the scope lands in fourth, where
     * kinds 0 and 1 read it.
     */
    constructor(context: (l2.b_2) -> Unit, holder: b1_2<Boolean>, holderRef: CoroutineScope, providerRef: b1_2<h0.b_2?>) :
        this(1, context, holder, providerRef, holderRef)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> ScrollDisposable(
                first as () -> Unit,
                second as b1_2<Boolean>,
                third as b1_2<h0.b_2?>,
                fourth as CoroutineScope
            )
            1 -> {
                // The flag is set to true before the new holder is published and the callback
                // runs, so a ScrollDisposable built from the same slots treats it as active.
                val l = (p1 as l2.b_2).a
                (second as b1_2<Boolean>).value = true
                val holderState = third as b1_2<h0.b_2?>
                val holder = h0.b_2()
                (fourth as CoroutineScope).launch { HolderStartLambda(holder)() }
                holderState.value = holder
                (first as (l2.b_2) -> Unit)(l2.b_2(l))
                Unit
            }
            2 -> {
                val y = second as y_2
                // The view is attached to y.s with y.t before k receives the stored callback and
                // references; the value of e.b_2 is what invoke returns.
                y.s.addView(y, y.t)
                y.k(first as () -> Unit, third as b0_2, fourth as e4.m_2)
                e.b_2(y, 5)
            }
            3 -> {
                val layout = p1 as c3.y_2
                // Bounds a and b of the layout go to the first two slots.
                val bounds = p1_2.f(layout)
                (first as g1_2).l(bounds.a)
                (second as g1_2).l(bounds.b)
                // The last two slots are written only when every step of this chain is non-null;
                // otherwise they keep their previous values.
                layout.i()?.i()?.g()?.let { word ->
                    val wBounds = p1_2.f(word)
                    (third as g1_2).l(wBounds.c)
                    (fourth as g1_2).l(wBounds.b)
                }
                Unit
            }
            else -> {
                val items = p1 as List<*>
                // Any kind other than 0 to 3 forwards the list and the four slots to y8.a_2 and
                // returns its result.
                y8.a_2(
                    items,
                    first as String,
                    second as c2.e_2,
                    third as y8.b_2,
                    fourth as y8.a_2
                )
            }
        }
    }
}
