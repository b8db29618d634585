/*
 * Runs one of three composable bodies through a single three-argument function, picked by an
 * integer selector, with up to four stored values cast per branch. Selector 0 wraps a cell in a
 * node built by the d0, k-or-n0 and t1.b_2.s sequence, then shows text chosen from an array by
 * index. Selector 1 shows padded text. Any other selector returns a modifier instead of Unit,
 * adding a draw wrapper only when several conditions hold.
 */
package app.ui.content

import app.textfield.a0_2
import e3.k
import f2.p_2
import app.ui.compose3.h2_2
import app.ui.compose3.t1_2
import app.ui.compose4.i1
import app.ui.compose4.k1
import app.ui.compose4.u1_2
import kotlin.Unit
import m2.q_2
import m2.r0_2
import o9.g_2
import app.ui2.pf
import app.ui2.qh_2
import p3.s0_2
import app.ui.text.l1_2
import app.ui.text.y1_2
import t1.h1_2
import t1.l0_2
import t1.n_2
import t1.s_2
import u3.x_2

/** Composable lambda bodies with three parameters; [forwarder] selects which body runs. */
class ComposeLambda3(@JvmField val forwarder: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the stored values: index goes to first, text to second, intent
     * to third and scope to fourth, with selector 1.
     */
    constructor(text: be.d_2, intent: be.f_2, scope: qh_2, index: String) : this(1, index, text, intent, scope)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (forwarder) {
            0 -> {
                val cellBox = p1 as i1
                val currentComposer = p2 as s_2
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 are clear, the flags are filled in from composer.f. For
                // example, flags 0 become 4 if f(cellBox) is true, or 2 if it is false.
                if (changed and 6 == 0) changed = changed or if (currentComposer.f(cellBox)) 4 else 2
                // With flags 4, 4 and 0x13 gives 0, which is not 18, so the body runs.
                if (currentComposer.P(changed and 1, changed and 0x13 != 18)) {
                    val property = p_2.b
                    val modifierB = androidx.compose.foundation.layout.a_2.l(property, cellBox)
                    val property2 = first as String
                    val property3 = second as String
                    val list = third as Array<*>
                    val index = fourth as h1_2
                    val layoutModifier = j0.p_2.d(f2.d_2.a, false)
                    // The hash is taken before d0 so the comparison further down uses the value
                    // from before the node sequence began.
                    val currentCompositeKeyHash = currentComposer.T.hashCode()
                    val currentRef = currentComposer.l()
                    val materialized = f2.a_2.c(modifierB, currentComposer)
                    val constructor = k.b
                    currentComposer.d0()
                    // Branches on the S field: k is called with the constructor when it is true,
                    // n0 otherwise.
                    if (currentComposer.S) {
                        currentComposer.k(constructor)
                    } else {
                        currentComposer.n0()
                    }
                    t1.b_2.s(layoutModifier, k.f, currentComposer)
                    t1.b_2.s(currentRef, k.e, currentComposer)
                    val setCompositeKeyHash = k.g
                    // o4.c_2.o runs when S is true or the stored value differs from the hash.
                    if (currentComposer.S || currentComposer.M() != currentCompositeKeyHash) o4.c_2.o(currentCompositeKeyHash, currentComposer, currentCompositeKeyHash, setCompositeKeyHash)
                    t1.b_2.s(materialized, k.d, currentComposer)
                    // An index outside the array throws here.
                    g_2.t(property2, property3, currentComposer, list[index.i()])
                    currentComposer.p(true)
                } else {
                    currentComposer.S()
                }
                return Unit
            }
            1 -> {
                val scopeColumn = p1 as u1_2
                val composer = p2 as s_2
                // Here the gate uses the 17 mask. Flags 16 with B() true call S; flags 17 always
                // run the body.
                if ((p3 as Number).toInt() and 17 == 16 && composer.B()) composer.S()
                else {
                    val paddingValues = (second as be.d_2).c.k as k1
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(p_2.b, paddingValues)
                    val textRange = (fourth as qh_2).k
                    pf.b(first as String, paddedModifier, 0L, 0L, null, null, null, 0L, a4.k(3), 0L, 2, false, 1, 0, null, textRange, composer, 0, 0, 54780)
                }
                return Unit
            }
            else -> {
                // This branch returns a modifier, and its Z(-84507373) group is closed by the
                // p(false) just before the return.
                val mppModifier = p1 as f2.s_2
                val composer = p2 as s_2
                val adapter = second as l1_2
                val brush = first as q_2
                val onSchedule = third as x_2
                composer.Z(-84507373)
                // A new tracker is built when this boolean changes, so it follows the current
                // setting.
                val accessibilityState = composer.j(t1_2.w) as Boolean
                val rememberedAccessibility = composer.g(accessibilityState)
                var trackerHolder = composer.M()
                if (rememberedAccessibility || trackerHolder === n_2.a) {
                    trackerHolder = a0_2(accessibilityState)
                    composer.k0(trackerHolder)
                }
                val animationTracker = trackerHolder as a0_2
                // False only when the brush is an r0_2 whose a field is 16L; any other brush type
                // counts as transparent.
                val isTransparent = brush !is r0_2 || brush.a != 16L
                val resultModifier: f2.s_2
                // All four conditions must hold for the draw wrapper to be added.
                if ((composer.j(t1_2.t) as h2_2).a() && adapter.b() && s0_2.d(onSchedule.b) && isTransparent) {
                    composer.Z(-707487962)
                    val transitionSpec = onSchedule.a
                    val motionScheme = onSchedule.b
                    val transitionState = s0_2(motionScheme)
                    val rememberedTracker = composer.h(animationTracker)
                    var runningLambda = composer.M()
                    if (rememberedTracker || runningLambda === n_2.a) {
                        runningLambda = y1_2(animationTracker, null)
                        composer.k0(runningLambda)
                    }
                    l0_2.e(transitionSpec, transitionState, runningLambda as Function2<Any?, Any?, Any?>, composer)
                    // The checks are combined with a non-short-circuit or, so all five run on
                    // every pass. This keeps the calls made to the composer the same, even when an
                    // earlier check already reports a change.
                    val dep1 = composer.h(animationTracker) or composer.h(fourth as u3.q_2)
                    val dep2 = composer.f(onSchedule)
                    val dep3 = dep1 or dep2
                    val dep4 = composer.h(adapter)
                    val dep5 = composer.f(brush)
                    val needsUpdate = dep3 or dep4 or dep5
                    var drawWrapper = composer.M()
                    if (needsUpdate || drawWrapper === n_2.a) {
                        drawWrapper = c1.a_2(animationTracker, fourth as u3.q_2, onSchedule, adapter, brush)
                        composer.k0(drawWrapper)
                    }
                    resultModifier = androidx.compose.ui.draw.a_2.c(mppModifier, drawWrapper as Function1<Any?, Unit>)
                    composer.p(false)
                } else {
                    composer.Z(-705473241)
                    composer.p(false)
                    // In this path the incoming modifier is not returned; p_2.b is returned in its
                    // place.
                    resultModifier = p_2.b
                }
                composer.p(false)
                return resultModifier
            }
        }
    }
}
