/*
 * Dispatches to one of twenty-seven bodies (cases 0 to 25 plus a fallback) chosen by caseIndex,
 * all behind a single two-argument invoke that always returns Unit. captured and extra hold each
 * body's inputs. The secondary constructors only rearrange arguments into the primary one. Most
 * bodies cast first to s_2 and second to an Int flags word, then either call composer.S() or do
 * their work. Cases 2, 3 and 6 take other argument types. Many bodies share two patterns: they
 * reuse values stored through composer.M() and k0 against the emptySlot sentinel, and they start a
 * node and apply a policy, a local map, a key hash and a materialized modifier in a fixed order
 * before running content.
 */
package b9

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import eu.kanade.presentation.anime.ContentInvoker
import kotlin.jvm.internal.Lambda
import t1.s_2

// Shared holder for several composable lambdas; caseIndex selects which body runs.
class ComposeLambda(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * Reorders the arguments into the primary constructor. The b2.u_2 parameter type only narrows
     * what may be stored as captured, and caseIndex still comes from the caller.
     */
    constructor(extra: Any?, captured: b2.u_2, caseIndex: Int) : this(caseIndex, captured, extra)

    /**
     * variant is accepted but never stored or read in this class, so two instances that differ
     * only in variant behave the same.
     */
    constructor(captured: Any?, extra: Any?, variant: Int, caseIndex: Int) : this(caseIndex, captured, extra)

    /**
     * Always builds a case 15 instance, with content stored as captured and insets as extra, which
     * matches the casts in that branch; flag is dropped.
     */
    constructor(flag: Boolean, insets: j0.c2_2, content: b2.u_2) : this(15, content, insets)

    /**
     * first and second are cast separately in each branch, so a caller must pass the types the
     * selected branch expects or a ClassCastException is thrown.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // fullValue (1.0) is read by cases 7 and 13, and defaultAlignment feeds the policies built
        // in cases 8, 13, 22 and 23.
        val fullValue = 1.0f
        val defaultAlignment = f2.d_2.a
        // Values returned by composer.M() are compared with this object by identity. On a match
        // the branch builds a new value and stores it with k0, so later passes get the stored
        // object back instead.
        val emptySlot = t1.n_2.a
        val baseModifier = f2.p_2.b
        // caseIndex is fixed at construction, so an instance runs the same branch every time.
        // Values outside 0..25, including negatives, go to the else branch.
        when (caseIndex) {
            0 -> {
                val composer = first as s_2
                // Masking with 0xb keeps bits 0, 1 and 3. For second = 6, 6 and 11 = 2, so when
                // B() is also true, S() replaces the content call. For second = 3 the result is 3,
                // so the content always runs.
                if (((second as Number).toInt() and 0xb) == 2 && composer.B()) {
                    composer.S()
                } else {
                    (captured as b2.u_2).invoke(extra as c_2, composer, 8)
                }
            }
            1 -> {
                val composer = first as s_2
                val flags = (second as Number).toInt()
                // P receives bit 0 of flags and whether the low two bits differ from 2. flags = 7
                // gives P(1, true) and flags = 6 gives P(0, false). The body runs only when P
                // returns true; otherwise S() is called.
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    // The value is read from captured's g.value on every pass, so when it changes,
                    // the path taken below changes with it.
                    val active = (captured as c3.f0_2).g.value as Boolean
                    val content = extra as (Any?, Any?) -> Any?
                    composer.c0(active)
                    // changed comes from g(active), called right after c0(active), and is only
                    // consulted on the inactive path.
                    val changed = composer.g(active)
                    if (active) {
                        content.invoke(composer, 0)
                    } else {
                        // A nonzero composer.l at this point makes t1.t_2.c receive the message
                        // before the inactive handling continues.
                        if (composer.l != 0) {
                            t1.t_2.c("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        // When composer.S is true the inactive path does nothing more. Otherwise
                        // an unchanged flag leads to R(), and a changed flag leads to the range
                        // handling below.
                        if (!composer.S) {
                            if (!changed) {
                                composer.R()
                            } else {
                                // start and end are read before G.t() is called, so t1.t_2.a
                                // receives the range as it stood on entry.
                                val reader = composer.G
                                val start = reader.g
                                val end = reader.h
                                val changeList = composer.M
                                // The change list gets d(false) and then u1.i_2.d before t1.t_2.a
                                // runs over the range, and G.t() comes last.
                                changeList.d(false)
                                changeList.b.g.z(u1.i_2.d)
                                t1.t_2.a(start, end, composer.s)
                                composer.G.t()
                            }
                        }
                    }
                    // y and z are reset together once y is set and G.i equals z, with z going back
                    // to -1.
                    if (composer.y && composer.G.i == composer.z) {
                        composer.z = -1
                        composer.y = false
                    }
                    // p(false) runs on both the active and the inactive path, after the y/z check.
                    composer.p(false)
                } else {
                    composer.S()
                }
            }
            2 -> {
                // Case 2 updates only one of two d7.g0_2 targets. PREPEND in captured selects
                // first; every other d7.o0_2 value selects second.
                val prependHint = first as d7.g0_2
                val appendHint = second as d7.g0_2
                val hint = extra as d7.w3_2?
                if ((captured as d7.o0_2) == d7.o0_2.PREPEND) {
                    // Field a is overwritten even when hint is null, but a null hint is never
                    // emitted. The Boolean returned by tryEmit is ignored here and at the append
                    // side.
                    prependHint.a = hint
                    if (hint != null) {
                        prependHint.b.tryEmit(hint)
                    }
                } else {
                    appendHint.a = hint
                    if (hint != null) {
                        appendHint.b.tryEmit(hint)
                    }
                }
            }
            3 -> {
                val canvas = first as m2.s_2
                val layer = second as p2.b_2
                val coordinator = captured as e3.n1_2
                val owner = coordinator.w
                // When owner.K() is false, canvas and layer are left unset and P becomes true.
                // When it is true, both are stored before observer.d runs, and P is cleared
                // afterwards.
                if (owner.K()) {
                    coordinator.M = canvas
                    coordinator.L = layer
                    // The observer comes from casting the result of e3.p0_2.a(owner) to f3.x_2 and
                    // reading Q, so any other return type throws here.
                    val observer = (e3.p0_2.a(owner) as f3.x_2).Q
                    e3.n1_2.S
                    // extra must be an e3.j1; it is passed together with the coordinator and
                    // e3.f_2.l.
                    observer.d(coordinator, e3.f_2.l, extra as e3.j1)
                    coordinator.P = false
                } else {
                    coordinator.P = true
                }
            }
            4 -> {
                val composer = first as s_2
                // Case 4 only forwards captured, extra and the composer, with t1.b_2.v(1) as the
                // last argument.
                AndroidCompositionLocals_androidKt.a(
                    captured as f3.x_2,
                    extra as (Any?, Any?) -> Unit,
                    composer,
                    t1.b_2.v(1)
                )
            }
            5 -> {
                val composer = first as s_2
                // Case 5 forwards captured and extra with a leading 1 and the composer.
                com.google.common.util.concurrent.d_2.a(1, captured as d6.p_2, extra as p6.a_2, composer)
            }
            6 -> {
                // Case 6 reads first as an Int index and second as an m3.q_2 item rather than as a
                // composer and flags.
                val index = (first as Number).toInt()
                val item = second as m3.q_2
                val target = extra as h2.c_2
                // Both steps are skipped when captured.b.a(item.g) returns true. Otherwise
                // p(index, item) runs first, then Unit is offered to the p field with trySend,
                // whose result is not checked.
                if (!(captured as f3.s2_2).b.a(item.g)) {
                    target.p(index, item)
                    target.p.trySend(Unit)
                }
            }
            7 -> {
                val composer = first as s_2
                val flags = (second as Number).toInt()
                val state = captured as i4.y_2
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    // The block is created only while the slot holds emptySlot, so i4.d_2.m is
                    // stored once and never replaced on later passes.
                    var semanticsBlock = composer.M()
                    if (semanticsBlock === emptySlot) {
                        semanticsBlock = i4.d_2.m
                        composer.k0(semanticsBlock)
                    }
                    val semantics = m3.o_2.b(baseModifier, false, semanticsBlock as (Any?) -> Unit)
                    // positionCallback is rebuilt from state whenever h(state) reports a change,
                    // as well as on the first pass; otherwise the stored one is reused.
                    val changed = composer.h(state)
                    var positionCallback = composer.M()
                    if (changed || positionCallback === emptySlot) {
                        positionCallback = i4.k(state, 1)
                        composer.k0(positionCallback)
                    }
                    // The second argument is 0.0 while state.z.value is false and fullValue (1.0)
                    // once it is true.
                    val faded = a8.z_2.f(
                        androidx.compose.ui.layout.a_2.f(semantics, positionCallback as (Any?) -> Unit),
                        if (!(state.z.value as Boolean)) 0.0f else fullValue
                    )
                    // The value of the t1.b1_2 in extra is read here, so the content invoked below
                    // is whatever it holds on this pass.
                    val content = (extra as t1.b1_2).value as (Any?, Any?) -> Unit
                    // Like semanticsBlock, measurePolicy is stored once with no change check.
                    var measurePolicy = composer.M()
                    if (measurePolicy === emptySlot) {
                        measurePolicy = i4.m_2.a
                        composer.k0(measurePolicy)
                    }
                    val policy = measurePolicy as c3.q0_2
                    // Long.hashCode folds the 64-bit T into an Int by XORing its two halves. For
                    // example, T = 0x100000002 gives 1 xor 2 = 3.
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    // The modifier chain is materialized before d0(), so this step finishes before
                    // the node sequence starts.
                    val materialized = f2.a_2.c(faded, composer)
                    val nodeFactory = e3.k.b
                    // Every node-emitting branch repeats this order: d0(), then k(nodeFactory)
                    // when S is true or n0() when it is false, then the policy, the local map, the
                    // key hash and the materialized modifier, each passed through an e3.k setter.
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    // The key hash is written when S is true or when the stored value differs. A
                    // stored 3 with a current 3 skips o4.c_2.o; a stored 3 with a current 4 calls
                    // it.
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // Content is invoked only after all four setters have run. This branch, like
                    // cases 8, 22 and 23, has no p(true) after its content call.
                    ContentInvoker.invokeContent(0, content, composer, true)
                } else {
                    composer.S()
                }
            }
            8 -> {
                val composer = first as s_2
                // From here on, most branches test only the low two bits. second = 2 or 6 can skip
                // when B() is true, while 1, 3, 5 or 7 always build.
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // The label is read from a string resource through l1.h_2.w, and the semantics
                    // block is rebuilt only when f(dialogLabel) reports a change.
                    val dialogLabel = l1.h_2.w(app.anizen.R.string.m3c_dialog, composer)
                    // The two nonzero arguments come from p1.l_2, and the zeros fill the other two
                    // positions.
                    val padded = androidx.compose.foundation.layout.d_2.q(
                        extra as f2.s_2, p1.l_2.a_4, 0.0f, p1.l_2.b, 0.0f, 10
                    )
                    val changed = composer.f(dialogLabel)
                    var semanticsBlock = composer.M()
                    if (changed || semanticsBlock === emptySlot) {
                        semanticsBlock = j8.k(dialogLabel, 3)
                        composer.k0(semanticsBlock)
                    }
                    val withSemantics = padded.y(m3.o_2.b(baseModifier, false, semanticsBlock as (Any?) -> Unit))
                    val content = captured as b2.u_2
                    // j0.p_2.d receives true here, while cases 13, 22 and 23 pass false with the
                    // same alignment.
                    val policy = j0.p_2.d(defaultAlignment, true)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(withSemantics, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    j0.i0_2.u(0, content, composer, true)
                }
            }
            9 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // captured must be a j0.i1. It is applied through a_2.l around a modifier
                    // built with p1.n0_2.c and p1.n0_2.d.
                    val padded = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.a(baseModifier, p1.n0_2.c, p1.n0_2.d),
                        captured as j0.i1
                    )
                    val arrangement = j0.l_2.e
                    val content = extra as (Any?, Any?, Any?) -> Any?
                    val policy = j0.r1_2.a(arrangement, f2.d_2.k, composer, 54)
                    // Unlike cases 7, 8, 22 and 23, this key hash comes from t1.b_2.j(composer)
                    // rather than from hashing composer.T directly.
                    val keyHash = t1.b_2.j(composer)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(padded, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // This content takes three arguments: j0.v1_2.a first, then the composer, then
                    // 6 as flags.
                    content.invoke(j0.v1_2.a, composer, 6)
                    // Cases 9, 13, 15 and 20 close their node block with p(true), whereas cases 7,
                    // 8, 22 and 23 end with a content call instead.
                    composer.p(true)
                }
            }
            10 -> {
                val composer = first as s_2
                val flags = (second as Number).toInt()
                // description is cast before the skip test, so a non-String extra throws even on a
                // pass that ends in S().
                val description = extra as String
                if ((flags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val text = captured as String
                    // Kotlin's or evaluates both sides, so f(text) and f(description) are called
                    // on every pass in that order, and a change in either one rebuilds the block.
                    val changed = composer.f(text) or composer.f(description)
                    var semanticsBlock = composer.M()
                    if (changed || semanticsBlock === emptySlot) {
                        // The rebuilt block captures text and description together with 20.
                        semanticsBlock = a8.p0_2(20, text, description)
                        composer.k0(semanticsBlock)
                    }
                    // Only text and the semantics modifier vary; every other position is a zero,
                    // false or null, followed by the fixed trailing integers.
                    p1.pf.b(
                        text, m3.o_2.b(baseModifier, false, semanticsBlock as (Any?) -> Unit), 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                    )
                }
            }
            11 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // Forwards the b field of extra and captured, with s1.w_2.e and 48.
                    p1.b7_2.c((extra as p1.v6_2).b, s1.w_2.e, captured as b2.u_2, composer, 48)
                }
            }
            12 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // Forwards the j field of extra and captured with 0.
                    p1.pf.a((extra as p1.qh_2).j, captured as b2.u_2, composer, 0)
                }
            }
            13 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight element carries fullValue with fill set to true. captured is cast
                    // to a nullable Function2, so any other non-null value throws. When the cast
                    // yields non-null, the fourth padding argument is p1.o7_2.c; when it yields
                    // null, that argument is 0.0.
                    val weighted = androidx.compose.foundation.layout.a_2.q(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else fullValue, true),
                        0.0f,
                        0.0f,
                        if ((captured as Function2<*, *, *>?) != null) p1.o7_2.c else 0.0f,
                        0.0f,
                        10
                    )
                    val content = extra as (Any?, Any?) -> Any?
                    val policy = j0.p_2.d(defaultAlignment, false)
                    val keyHash = t1.b_2.j(composer)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(weighted, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // content receives the composer and 0, then p(true) follows.
                    content.invoke(composer, 0)
                    composer.p(true)
                }
            }
            14 -> {
                val composer = first as s_2
                val flags = (second as Number).toInt()
                val state = captured as t1.f3_2
                if ((flags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // The tag "indicator" is attached to baseModifier before the layer block is
                    // applied.
                    val tagged = androidx.compose.ui.layout.a_2.c(baseModifier, "indicator")
                    // layerBlock is rebuilt from state and 0 whenever f(state) reports a change,
                    // and reused otherwise.
                    val changed = composer.f(state)
                    var layerBlock = composer.M()
                    if (changed || layerBlock === emptySlot) {
                        layerBlock = p1.a9_2(state, 0)
                        composer.k0(layerBlock)
                    }
                    val layered = androidx.compose.ui.graphics.a_2.a(tagged, layerBlock as (Any?) -> Unit)
                    // The color comes from the c field of extra and is combined with the shape
                    // from p1.zb_2.b(5, composer); j0.p_2.a then receives the result with 0.
                    val color = (extra as p1.y8_2).c
                    s1.z_2.a
                    j0.p_2.a(
                        androidx.compose.foundation.a_2.b(layered, color, p1.zb_2.b(5, composer)),
                        composer,
                        0
                    )
                }
            }
            15 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // The two nonzero paddings come from p1.t9_2.b and p1.d5_2.a. base is chained
                    // again with y, and the insets in extra are applied through j0.g_2.l.
                    val start = p1.t9_2.b
                    val end = p1.d5_2.a
                    val base = f2.p_2.b
                    val padded = j0.g_2.l(
                        androidx.compose.foundation.layout.d_2.q(base, start, 0.0f, end, 0.0f, 10).y(base),
                        extra as j0.c2_2
                    )
                    val content = captured as b2.u_2
                    // This policy comes from j0.t_2.a, unlike the j0.p_2 and j0.r1_2 policies in
                    // other branches.
                    val policy = j0.t_2.a(j0.l_2.c, f2.d_2.m, composer, 0)
                    val keyHash = t1.b_2.j(composer)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(padded, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // The first argument here is j0.v_2.a, where case 9 passes j0.v1_2.a.
                    content.invoke(j0.v_2.a, composer, 6)
                    composer.p(true)
                }
            }
            16 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // The chain is tagged "indicatorRipple", combined with captured through d_2.l,
                    // and then with extra and the value from p1.eb.c before j0.p_2.a receives it.
                    j0.p_2.a(
                        androidx.compose.foundation.e_2.a(
                            com.google.common.util.concurrent.d_2.l(
                                androidx.compose.ui.layout.a_2.c(baseModifier, "indicatorRipple"),
                                captured as m2.p0_2
                            ),
                            extra as q1.g1_2,
                            p1.eb.c(false, 0.0f, 0L, composer, 0, 7)
                        ),
                        composer,
                        0
                    )
                }
            }
            // Cases 17, 18 and 19 share one shape: captured is a three-argument function called
            // with extra, the composer and flags. Cases 17 and 19 pass 6, and case 18 passes 0.
            17 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    (captured as (Any?, Any?, Any?) -> Any?).invoke(extra as p1.oe_2, composer, 6)
                }
            }
            // extra is cast to ArrayList, so any other List implementation fails the cast.
            18 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    (captured as (Any?, Any?, Any?) -> Any?).invoke(extra as ArrayList<*>, composer, 0)
                }
            }
            19 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    (captured as (Any?, Any?, Any?) -> Any?).invoke(extra as p1.ve_2, composer, 6)
                }
            }
            20 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val state = captured as p1.wg_2
                    val colors = extra as p1.vf
                    // The row policy uses j0.l_2.a and f2.d_2.j with 0.
                    val policy = j0.r1_2.a(j0.l_2.a, f2.d_2.j, composer, 0)
                    val keyHash = t1.b_2.j(composer)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(baseModifier, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    val width = s1.q0_2.k
                    val height = s1.q0_2.j
                    // The first and third calls share width and height and differ only in the
                    // value (u(state) versus state.d()) and the index (0 versus 1). q sits between
                    // them with its own size.
                    p1.ug_2.j(
                        androidx.compose.foundation.layout.d_2.o(baseModifier, width, height),
                        p1.ug_2.u(state), state, 0, colors, composer, 3078
                    )
                    p1.ug_2.q(
                        androidx.compose.foundation.layout.d_2.o(baseModifier, p1.ug_2.e, s1.q0_2.h),
                        composer, 6
                    )
                    p1.ug_2.j(
                        androidx.compose.foundation.layout.d_2.o(baseModifier, width, height),
                        state.d(), state, 1, colors, composer, 3078
                    )
                    // p(true) follows the third child.
                    composer.p(true)
                }
            }
            21 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val defaults = p1.y9_2.a
                    // The shape comes from p1.zb_2.b with s1.p0_2.g.
                    val shape = p1.zb_2.b(s1.p0_2.g, composer)
                    // Only captured, extra and shape vary from one instance to the next; the
                    // Booleans, the null, the two zeros and the trailing integers are fixed.
                    defaults.a(
                        true, false, captured as h0.n_2, null, extra as p1.ye_2, shape, 0.0f, 0.0f, composer,
                        100663734, 200
                    )
                }
            }
            22 -> {
                val composer = first as s_2
                if (((second as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val sizeState = extra as t1.b1_2
                    var sizeCallback = composer.M()
                    // The callback is created only when the slot is empty, with no change check.
                    // The one built from the first pass's sizeState is therefore reused later,
                    // even if extra refers to another object.
                    if (sizeCallback === emptySlot) {
                        sizeCallback = bj.v_2(6, sizeState)
                        composer.k0(sizeCallback)
                    }
                    // The size callback is attached through a_2.d before the node sequence.
                    val measured = androidx.compose.ui.layout.a_2.d(baseModifier, sizeCallback as (Any?) -> Unit)
                    val content = captured as b2.u_2
                    val policy = j0.p_2.d(defaultAlignment, false)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(measured, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    j0.i0_2.u(0, content, composer, true)
                }
            }
            23 -> {
                val composer = first as s_2
                val flags = (second as Number).toInt()
                val label = extra as String
                if ((flags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // Like case 8, the block is rebuilt when f(label) reports a change, but j8.k
                    // receives 16 here instead of 3.
                    val changed = composer.f(label)
                    var semanticsBlock = composer.M()
                    if (changed || semanticsBlock === emptySlot) {
                        semanticsBlock = j8.k(label, 16)
                        composer.k0(semanticsBlock)
                    }
                    val withSemantics = m3.o_2.b(baseModifier, false, semanticsBlock as (Any?) -> Unit)
                    val content = captured as b2.u_2
                    val policy = j0.p_2.d(defaultAlignment, false)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(withSemantics, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(policy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    j0.i0_2.u(0, content, composer, true)
                }
            }
            24 -> {
                val composer = first as s_2
                val flags = (second as Number).toInt()
                val screen = extra as r8.d_2
                // The same 0xb mask as case 0: flags = 2 or 6 may skip, and flags = 3 always
                // builds.
                if ((flags and 0xb) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // r8.d_2.c runs before the context and owner are captured.
                    r8.d_2.c(screen, composer, 8)
                    composer.a0(-1197173186)
                    // The application context, not the context taken from the composition local,
                    // is what gets stored.
                    val contextRef = screen.k
                    val applicationContext =
                        (composer.j(AndroidCompositionLocals_androidKt.b) as Context).applicationContext
                    // Set only once; spin while another writer races to fill it.
                    while (!contextRef.compareAndSet(null, applicationContext) && contextRef.get() == null) {
                    }
                    val ownerRef = screen.l
                    val lifecycleOwner = composer.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())
                    // The lifecycle owner follows the same loop, so an owner stored on an earlier
                    // pass stays even if the current one differs.
                    while (!ownerRef.compareAndSet(null, lifecycleOwner) && ownerRef.get() == null) {
                    }
                    composer.a0(1157296644)
                    // The list of three providers, each bound to screen, is rebuilt only when
                    // f(screen) reports a change.
                    val changed = composer.f(screen)
                    var providers = composer.M()
                    if (changed || providers === emptySlot) {
                        providers = listOf(
                            AndroidCompositionLocals_androidKt.getLocalLifecycleOwner().a(screen),
                            u6.a_2.a.a(screen),
                            AndroidCompositionLocals_androidKt.getLocalSavedStateRegistryOwner().a(screen)
                        )
                        composer.k0(providers)
                    }
                    composer.p(false)
                    // Each of the two p(false) calls follows one of the two a0 calls above,
                    // keeping their counts equal.
                    val providerList = providers as Collection<t1.v1_2>
                    composer.p(false)
                    // toTypedArray and Arrays.copyOf with the same size produce a second array of
                    // equal length and contents, which is then passed along.
                    val providerArray = providerList.toTypedArray()
                    t1.b_2.b(
                        java.util.Arrays.copyOf(providerArray, providerArray.size),
                        b2.v_2.b(composer, 149857323, p1.g_2(captured as b2.u_2, 8, 0.toByte())),
                        composer,
                        56
                    )
                }
            }
            25 -> {
                val composer = first as s_2
                val flags = (second as Number).toInt()
                // Uses the same P test as cases 1 and 7.
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    // captured must pass both casts, to s2.n0_2 and then to s2.l0_2, and extra
                    // must be a Map.
                    s2.b_2.c((captured as s2.n0_2) as s2.l0_2, extra as Map<*, *>, composer, 0)
                } else {
                    composer.S()
                }
            }
            else -> {
                // Every unmatched caseIndex reaches this branch, which forwards captured and extra
                // with t1.b_2.v(9).
                val composer = first as s_2
                l1.k.d(captured as y8.a_2, extra as (Any?) -> Unit, composer, t1.b_2.v(9))
            }
        }
        // Every branch, including the ones that only call S(), returns Unit.
        return Unit
    }
}
