/*
 * A two-argument composable lambda whose branch field picks one of five bodies. Branch 0 feeds
 * values from a v4_2 into u4_2.k. Branch 1 emits a row node holding two ug_2.r fields with ug_2.q
 * between them. Branch 2 forwards to t8.d_2.c, branch 3 emits a box whose layer follows a float
 * animated from a transition, and any other value runs the y8.a_2 body. Callbacks are built and
 * stored with composer.k0 only when composer.f or composer.h reports a change, or composer.M()
 * returns the t1.n_2.a marker.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

/**
 * The four Any? fields change type per branch and are cast inside invoke, so the values passed
 * must match the branch given.
 */
class MultiBranchContentLambda(
    val branch: Int,
    val state: Any?,
    val host: Any?,
    val content: Any?,
    val modifier: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        0 -> {
            val composer = p1 as t1.s_2
            val changed = (p2 as Number).toInt()
            val pagerState = state as v4_2
            // With p2 = 2 the masked value is 2; if composer.B() is true, only composer.S() runs.
            // p2 = 3 or 0 always takes the compose path.
            if ((changed and 3) == 2 && composer.B()) {
                composer.S()
            } else {
                val windowInsets = pagerState.b()
                val value = (pagerState.d.value as q1.p0_2).e
                val displayMode = pagerState.a()
                val changedState = composer.f(pagerState)
                var obj: Any? = composer.M()
                val empty = t1.n_2.a
                // m3_2(pagerState, 1) is rebuilt only when pagerState changed or nothing is stored
                // yet; otherwise the stored instance is handed to u4_2.k again.
                if (changedState || obj === empty) {
                    obj = m3_2(pagerState, 1)
                    composer.k0(obj)
                }
                val onSelectionChange = obj as Function1<*, *>
                val changed2 = composer.f(pagerState)
                var obj2: Any? = composer.M()
                // The second callback follows the same rule; the tags 1 and 2 are the only
                // difference between the two callbacks.
                if (changed2 || obj2 === empty) {
                    obj2 = m3_2(pagerState, 2)
                    composer.k0(obj2)
                }
                u4_2.k(
                    windowInsets,
                    value,
                    displayMode,
                    onSelectionChange,
                    obj2 as Function1<*, *>,
                    host as q1.n0_2,
                    pagerState.a,
                    content as j3_2,
                    pagerState.c.value as wb_2,
                    modifier as f3_2,
                    composer,
                    0,
                )
            }
            Unit
        }
        1 -> {
            val composer = p1 as t1.s_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.S()
            } else {
                val firstFieldState = state as t1.b1_2
                val pickerState = host as wg_2
                val colors = content as vf
                val secondFieldState = modifier as t1.b1_2
                val rowPolicy = j0.r1_2.a(j0.l_2.a, f2.d_2.j, composer, 0)
                val keyHash = t1.b_2.j(composer)
                val locals = composer.l()
                val emptyModifier = f2.p_2.b
                val materialized = f2.a_2.c(emptyModifier, composer)
                val nodeFactory = e3.k.b
                // emit the row layout node
                composer.d0()
                // composer.k receives nodeFactory only when composer.S is true; otherwise
                // composer.n0 is called instead.
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                // The policy, the locals from composer.l() and, further down, the materialized
                // modifier each go to t1.b_2.s with a distinct e3.k setter, in this order.
                t1.b_2.s(rowPolicy, e3.k.f, composer)
                t1.b_2.s(locals, e3.k.e, composer)
                val setKeyHash = e3.k.g
                // The key hash is written through o4.c_2.o only when composer.S is true or the
                // value from composer.M() differs from it.
                if (composer.S || composer.M() != keyHash) {
                    o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                t1.b_2.s(materialized, e3.k.d, composer)
                // Each kg_2 callback is cached against its field state and pickerState. Variants 0
                // and 2 go to androidx.compose.ui.input.key.a_2, and 1 and 3 become the
                // value-change callbacks of the first and second field.
                val changedFirst = composer.f(firstFieldState) or composer.h(pickerState)
                var obj: Any? = composer.M()
                val empty = t1.n_2.a
                if (changedFirst || obj === empty) {
                    obj = kg_2(pickerState, firstFieldState, 0)
                    composer.k0(obj)
                }
                val firstModifier = androidx.compose.ui.input.key.a_2.a(emptyModifier, obj as Function1<*, *>)
                val firstValue = firstFieldState.value as u3.x_2
                val changedFirstValue = composer.h(pickerState) or composer.f(firstFieldState)
                var obj2: Any? = composer.M()
                if (changedFirstValue || obj2 === empty) {
                    obj2 = kg_2(pickerState, firstFieldState, 1)
                    composer.k0(obj2)
                }
                val onFirstValueChange = obj2 as Function1<*, *>
                // The two fields differ only in the second s0.k1 argument (6 versus 7), in their
                // lg tag and in the index 0 or 1 passed to ug_2.r.
                val firstOptions = s0.k1(3, 6, 115)
                val changedPicker = composer.h(pickerState)
                var obj3: Any? = composer.M()
                if (changedPicker || obj3 === empty) {
                    obj3 = lg(0, pickerState)
                    composer.k0(obj3)
                }
                val onFirstAction = obj3 as Function1<*, *>
                ug_2.r(
                    firstModifier,
                    firstValue,
                    onFirstValueChange,
                    pickerState,
                    0,
                    firstOptions,
                    s0.j1(onFirstAction, null, 59),
                    colors,
                    composer,
                    24576,
                )
                ug_2.q(androidx.compose.foundation.layout.d_2.o(emptyModifier, ug_2.e, s1.p0_2.a), composer, 6)
                val changedSecond = composer.f(secondFieldState) or composer.h(pickerState)
                var obj4: Any? = composer.M()
                if (changedSecond || obj4 === empty) {
                    obj4 = kg_2(pickerState, secondFieldState, 2)
                    composer.k0(obj4)
                }
                val secondModifier = androidx.compose.ui.input.key.a_2.b(emptyModifier, obj4 as Function1<*, *>)
                val secondValue = secondFieldState.value as u3.x_2
                val changedSecondValue = composer.h(pickerState) or composer.f(secondFieldState)
                var obj5: Any? = composer.M()
                if (changedSecondValue || obj5 === empty) {
                    obj5 = kg_2(pickerState, secondFieldState, 3)
                    composer.k0(obj5)
                }
                val onSecondValueChange = obj5 as Function1<*, *>
                val secondOptions = s0.k1(3, 7, 115)
                val changedPicker2 = composer.h(pickerState)
                var obj6: Any? = composer.M()
                if (changedPicker2 || obj6 === empty) {
                    obj6 = lg(1, pickerState)
                    composer.k0(obj6)
                }
                val onSecondAction = obj6 as Function1<*, *>
                ug_2.r(
                    secondModifier,
                    secondValue,
                    onSecondValueChange,
                    pickerState,
                    1,
                    secondOptions,
                    s0.j1(onSecondAction, null, 59),
                    colors,
                    composer,
                    24576,
                )
                // Both fields and the ug_2.q call are emitted between composer.d0 and this
                // composer.p(true).
                composer.p(true)
            }
            Unit
        }
        2 -> {
            val composer = p1 as t1.s_2
            // This branch masks p2 with 0xb rather than 3. p2 = 2 gives 2 and may skip, while p2 =
            // 10 gives 10 and always calls t8.d_2.c.
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.B()) {
                composer.S()
            } else {
                t8.d_2.c(state as t8.i_2, host as b2.u_2, content as b2.u_2, modifier as s5.s_2, composer, 0)
            }
            Unit
        }
        3 -> {
            val composer = p1 as t1.s_2
            val changed = (p2 as Number).toInt()
            // composer.P receives the lowest flag bit and whether the low two bits differ from 2;
            // when it returns false, only composer.S() runs. With flags 2 it receives 0 and false.
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                val transition = state as w.n1_2
                val specFactory = c3.b0_2(host as w.b0_2, 6)
                val converter = w.e_2.j
                val seeking = transition.g()
                val empty = t1.n_2.a
                var currentState: Any?
                if (!seeking) {
                    composer.Z(1666599280)
                    val changedTransition = composer.f(transition)
                    currentState = composer.M()
                    if (changedTransition || currentState === empty) {
                        // read the current state without recording snapshot reads
                        val snapshot = nb.g_2.h()
                        val readObserver = snapshot?.e()
                        val previous = nb.g_2.j(snapshot)
                        // The try/finally ensures the nb.g_2.l call that follows nb.g_2.j runs
                        // with snapshot, previous and readObserver even if transition.c() throws.
                        try {
                            currentState = transition.c()
                        } finally {
                            nb.g_2.l(snapshot, previous, readObserver)
                        }
                        composer.k0(currentState)
                    }
                    composer.p(false)
                } else {
                    composer.Z(1666853325)
                    composer.p(false)
                    currentState = transition.c()
                }
                composer.Z(1378811975)
                val target = content
                val hidden = 0.0f
                // Each alpha is 1 when its compared state equals content and 0 otherwise. With
                // current state B, target state A and content A, w.q1_2.c receives 0 and 1; with
                // both states A it receives 1 and 1.
                val initialAlpha = if (currentState == target) 1.0f else 0.0f
                composer.p(false)
                val changedInitial = composer.f(transition)
                var targetHolder: Any? = composer.M()
                // targetHolder (tag 0) and segmentHolder (tag 1) are rebuilt from v.x_2 only when
                // transition changes or nothing is stored; each is then read through its value.
                if (changedInitial || targetHolder === empty) {
                    targetHolder = t1.b_2.h(v.x_2(transition, 0))
                    composer.k0(targetHolder)
                }
                val targetValue = (targetHolder as t1.f3_2).value
                composer.Z(1378811975)
                val targetAlpha = if (targetValue == target) 1.0f else hidden
                composer.p(false)
                val changedSegment = composer.f(transition)
                var segmentHolder: Any? = composer.M()
                if (changedSegment || segmentHolder === empty) {
                    segmentHolder = t1.b_2.h(v.x_2(transition, 1))
                    composer.k0(segmentHolder)
                }
                // specFactory, a c3.b0_2 over host, is invoked with the segment holder's value,
                // and its result goes to w.q1_2.c together with the converter w.e_2.j.
                val animation = w.q1_2.c(
                    transition,
                    initialAlpha,
                    targetAlpha,
                    specFactory.invoke((segmentHolder as t1.f3_2).value, composer, 0) as w.b0_2,
                    converter,
                    composer,
                    0,
                )
                val changedAnimation = composer.f(animation)
                var layerBlock: Any? = composer.M()
                // a9_2(animation, 5) is rebuilt only when the animation object changes, and it is
                // the only input to the modifier given to the box node.
                if (changedAnimation || layerBlock === empty) {
                    layerBlock = a9_2(animation, 5)
                    composer.k0(layerBlock)
                }
                val layerModifier = androidx.compose.ui.graphics.a_2.a(f2.p_2.b, layerBlock as Function1<*, *>)
                val body = modifier as b2.u_2
                val boxPolicy = j0.p_2.d(f2.d_2.a, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = f2.a_2.c(layerModifier, composer)
                val nodeFactory = e3.k.b
                // emit the box layout node
                composer.d0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                t1.b_2.s(boxPolicy, e3.k.f, composer)
                t1.b_2.s(locals, e3.k.e, composer)
                val setKeyHash = e3.k.g
                if (composer.S || composer.M() != keyHash) {
                    o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                t1.b_2.s(materialized, e3.k.d, composer)
                // The body receives content, the same value the alphas compare against, and is
                // invoked inside the node that carries the animated layer modifier.
                body.invoke(target, composer, 0)
                composer.p(true)
            } else {
                composer.S()
            }
            Unit
        }
        else -> {
            val composer = p1 as t1.s_2
            val changed = (p2 as Number).toInt()
            val navigator = host as y8.a_2
            // Any branch outside 0 to 3 lands here. z8.d_2.c runs only when y8.b_2.b is true,
            // inside the a0 and p(false) pair, while l1.k.d and the body in modifier run whenever
            // the compose path is taken.
            if ((changed and 0xb) == 2 && composer.B()) {
                composer.S()
            } else {
                composer.a0(1185192621)
                if ((state as y8.b_2).b) {
                    z8.d_2.c(navigator, composer, 8)
                }
                composer.p(false)
                l1.k.d(navigator, content as Function1<*, *>, composer, 8)
                (modifier as b2.u_2).invoke(navigator, composer, 8)
            }
            Unit
        }
    }
}
