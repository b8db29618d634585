/*
 * Runs one of ten composable bodies through a single two-argument function, picked by the selector
 * given at construction; any selector above 8 falls to the last body. Each call casts its first
 * argument to s_2 and its second to a flag number. Every body does its work only when composer.P
 * passes on the low bits of those flags, and calls composer.S otherwise. The stored first and
 * second values are cast differently in each branch, so each selector must be paired with values
 * of the types its branch expects, or the cast throws. Several bodies reuse built objects through
 * the same M/k0 check against the n_2.a marker.
 */
package app.ui.content

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.compat.z0_2
import app.compose.u_2
import f0.z3_2
import f2.p_2
import g1.j0_2
import g1.k0_2
import g1.k2_2
import g1.m0_2
import g1.r1_2
import h1.l1_2
import h1.m1
import h1.o1_2
import h1.t0_2
import kotlin.Unit
import n0.i0_2
import n0.j1
import o9.g_2
import p3.q0_2
import app.ui.text.g1_2
import app.ui.text.x1_2
import t1.f3_2
import t1.h1_2
import t1.l0_2
import t1.n_2
import t1.s_2
import x0.l_2
import z0.f_2

/** Composable lambda bodies; [paramsSize] selects which body runs. */
class ComposeLambda(@JvmField val paramsSize: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit on every path, including the early returns in branch 2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as s_2
        val realParamsSize = (p2 as Number).toInt()
        when (paramsSize) {
            0 -> {
                // The gate passes the lowest flag bit and whether the two low bits differ from
                // binary 10. For flags 2, 2 and 3 gives 2, so the second argument is false; for
                // flags 3 it is true.
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    g_2.t(first as String, second as String, composer)
                } else {
                    composer.S()
                }
            }
            1 -> {
                // The cast runs before the gate, so a wrong type throws even on a pass that only
                // calls composer.S.
                val items = first as Array<Any?>
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    val content = ContentLambdas.content
                    val hashCode = composer.h(items)
                    val value = second as h1_2
                    var rememberedValue = composer.M()
                    // A new lambda is built and handed to k0 when composer.h(items) reports true
                    // or M returned the n_2.a marker; otherwise the value from M is reused.
                    if (hashCode || rememberedValue === n_2.a) {
                        rememberedValue = ai.c_2(9, value, items)
                        composer.k0(rememberedValue)
                    }
                    t0_2.a(rememberedValue as Function0<Unit>, null, null, 0L, 0L, null, composer, 6)
                } else {
                    composer.S()
                }
            }
            2 -> {
                val carouselState = second as r1_2
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    (first as u_2).invoke(composer, 0)
                    // Each early exit closes its own Z group with p(false) before returning, which
                    // keeps every Z matched by one p(false).
                    if (!carouselState.h() || !(carouselState.i.value as Boolean)) {
                        composer.Z(2013602667)
                        composer.p(false)
                        return Unit
                    }
                    val visibleRange = carouselState.g()
                    // A missing range, or one whose two ends are equal, leaves nothing to draw.
                    if (visibleRange == null || visibleRange.a == visibleRange.b) {
                        composer.Z(2013602667)
                        composer.p(false)
                        return Unit
                    }
                    // This group stays open until the p(false) after the null check on
                    // outgoingPos.
                    composer.Z(-1736225307)
                    val outgoingPos = carouselState.g()
                    if (outgoingPos == null) {
                        composer.Z(2011629175)
                        composer.p(false)
                    } else {
                        composer.Z(2011629176)
                        composer.Z(-1736222526)
                        // The loop runs twice. The pass for true uses the a side of each pair and
                        // the pass for false uses the b side.
                        val items = listOf(true, false)
                        for (i in items) {
                            // Keying on the boolean keeps the cached x1_2 for each pass separate.
                            val rememberedValue2 = composer.g(i)
                            var rememberedValue3 = composer.M()
                            if (rememberedValue2 || rememberedValue3 === n_2.a) {
                                rememberedValue3 = k2_2(i, carouselState)
                                composer.k0(rememberedValue3)
                            }
                            val x1Var = rememberedValue3 as x1_2

                            val rememberedValue4 = composer.g(i)
                            var rememberedValue5 = composer.M()
                            if (rememberedValue4 || rememberedValue5 === n_2.a) {
                                // The second j0_2 argument is 0 for the true pass and 1 for the
                                // false pass.
                                rememberedValue5 = if (i) j0_2(carouselState, 0) else j0_2(carouselState, 1)
                                composer.k0(rememberedValue5)
                            }

                            val progress = if (i) outgoingPos.a.a else outgoingPos.b.a
                            // Falls back to 0f when g returns null, d finds no state, or c yields
                            // null.
                            val offsetFraction = if (i) {
                                val visibleRange2 = carouselState.g()
                                if (visibleRange2 != null) {
                                    val range = visibleRange2.a
                                    val state = carouselState.d(range)
                                    if (state != null) (state.c() as q0_2?)?.let { g1_2.y(it, range.b) } ?: 0f else 0f
                                } else 0f
                            } else {
                                val visibleRange3 = carouselState.g()
                                if (visibleRange3 != null) {
                                    val range2 = visibleRange3.b
                                    val state = carouselState.d(range2)
                                    if (state != null) (state.c() as q0_2?)?.let { g1_2.y(it, range2.b) } ?: 0f else 0f
                                } else 0f
                            }

                            val handle = m0_2(rememberedValue5 as Function0<Unit>)
                            val handlerChanged = composer.h(x1Var)
                            var rememberedValue6 = composer.M()
                            if (handlerChanged || rememberedValue6 === n_2.a) {
                                rememberedValue6 = k0_2(x1Var, 0)
                                composer.k0(rememberedValue6)
                            }

                            // Both passes share outgoingPos.c; only the handle, flag, progress and
                            // offset differ.
                            y9.c_2.e(handle, i, progress, outgoingPos.c, 0L, offsetFraction, y2.b0_2.b(p_2.b, x1Var, rememberedValue6 as PointerInputEventHandler), composer, 0, 16)
                        }
                        // These two calls close the Z(2011629176) and Z(-1736222526) groups opened
                        // before the loop.
                        composer.p(false)
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.S()
                }
            }
            3 -> {
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke((second as o1_2).a, composer, 0)
                } else {
                    composer.S()
                }
            }
            4 -> {
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    (first as u_2).invoke(second as l1_2, composer, 6)
                } else {
                    composer.S()
                }
            }
            5 -> {
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    t1.b_2.a(m1.a.a(first as fd.d_2), second as Function2<Any?, Any?, Unit>, composer, 8)
                } else {
                    composer.S()
                }
            }
            6 -> {
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    (first as u_2).invoke(second as androidx.compose.foundation.layout.c_2, composer, 0)
                } else {
                    composer.S()
                }
            }
            7 -> {
                val state = first as n0.k0_2
                val item = second as n0.j0_2
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    // Items are fetched anew on every pass by invoking state.b, so the index check
                    // below runs against the current list.
                    val itemsState = state.b.invoke() as n0.m0_2
                    var indexRef = item.c
                    val key = item.a
                    // The cached index is stale when it no longer points at this item's key.
                    if (indexRef >= itemsState.getItemCount() || itemsState.a(indexRef) != key) {
                        // For example, with a cached index of 5 and 5 items, 5 >= 5 forces a
                        // lookup by key. If that finds 3, item.c becomes 3; a result of -1 leaves
                        // item.c unchanged.
                        indexRef = itemsState.c(key)
                        if (indexRef != -1) item.c = indexRef
                    }
                    // An item whose key is no longer found gets an empty group instead of content.
                    if (indexRef != -1) {
                        composer.Z(-1664741271)
                        i0_2.d(itemsState, state.a, indexRef, item.a, composer, 0)
                        composer.p(false)
                    } else {
                        composer.Z(-1664505826)
                        composer.p(false)
                    }
                    val rememberedValue6 = composer.h(item)
                    var rememberedValue7 = composer.M()
                    if (rememberedValue6 || rememberedValue7 === n_2.a) {
                        rememberedValue7 = z3_2(item, 26)
                        composer.k0(rememberedValue7)
                    }
                    // This runs whether or not the item was found, with the callback cached per
                    // item.
                    l0_2.b(key, rememberedValue7 as Function1<Any?, Unit>, composer)
                } else {
                    composer.S()
                }
            }
            8 -> {
                if (composer.P(realParamsSize and 1, realParamsSize and 3 != 2)) {
                    (first as u_2).invoke(second as j1, composer, 0)
                } else {
                    composer.S()
                }
            }
            else -> {
                val menuData = first as f_2
                if (composer.P(1 and realParamsSize, realParamsSize and 3 != 2)) {
                    val hashCode2 = composer.f(menuData)
                    var rememberedValue8 = composer.M()
                    if (hashCode2 || rememberedValue8 === n_2.a) {
                        // The wrapped value is rebuilt only when composer.f(menuData) reports true
                        // or nothing is stored yet.
                        rememberedValue8 = t1.b_2.h(z0_2(menuData, 9))
                        composer.k0(rememberedValue8)
                    }
                    val currentVisibility = rememberedValue8 as f3_2
                    // The current value is read on every pass, so a change in it reaches l_2.a
                    // without rebuilding the cached holder.
                    l_2.a(second as v0.g_2, currentVisibility.value as v0.c_2, composer, 0)
                } else {
                    composer.S()
                }
            }
        }
        return Unit
    }
}
