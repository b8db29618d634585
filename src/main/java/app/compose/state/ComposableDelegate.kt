/*
 * Packs the arguments of five different composable calls into one function object, so a single
 * class can act as a (composer, Int) callback for each of them. Each constructor fixes a mode and
 * stores its values in the shared slots first to fourth and content. When invoke runs, it reads
 * mode, casts the slots back to that mode's types and forwards them, with the composer and flags
 * derived from the stored changed value.
 */
package app.compose.state

import app.ui.compose4.i1
import app.ui2.db_2
import app.ui2.ec
import app.ui2.l7_2
import app.ui2.o7_2
import app.ui2.rc_2
import app.ui2.tc_2

/**
 * content and first to fourth hold different types in each mode, so they must be filled by the
 * constructor whose mode invoke will later pick.
 */
internal class ComposableDelegate private constructor(
    private val mode: Int,
    private val modifier: f2.s_2,
    private val enabled: Boolean,
    private val content: Any?,
    private val changed: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (t1.s_2, Int) -> Unit {
    /**
     * Mode 0 stores the key in third and itemModifier in fourth, the slots branch 0 reads them
     * from.
     */
    constructor(
        itemScope: androidx.compose.foundation.lazy.a_2,
        listState: SwipeListState,
        key: Any?,
        modifier: f2.s_2,
        enabled: Boolean,
        itemModifier: f2.s_2,
        content: b2.u_2,
        changed: Int,
    ) : this(0, modifier, enabled, content, changed, itemScope, listState, key, itemModifier)

    /**
     * The caller chooses the mode, so the slot order must match that branch; any value outside 0
     * to 3 lands in the else branch.
     */
    constructor(
        first: Any?,
        modifier: f2.s_2,
        enabled: Boolean,
        second: Any?,
        third: Any?,
        fourth: Any?,
        content: Function3<*, *, *, *>,
        changed: Int,
        mode: Int,
    ) : this(mode, modifier, enabled, content, changed, first, second, third, fourth)

    constructor(
        firstContent: Function2<*, *, *>,
        onAction: () -> Unit,
        modifier: f2.s_2,
        secondContent: Function2<*, *, *>,
        enabled: Boolean,
        state: l7_2,
        values: i1,
        changed: Int,
    ) : this(2, modifier, enabled, values, changed, firstContent, onAction, secondContent, state)

    /**
     * Passes mode 4, which has no case of its own and is served by the else branch.
     */
    constructor(
        enabled: Boolean,
        action: () -> Unit,
        modifier: f2.s_2,
        state: r1.q_2,
        style: f2.f_2,
        slot: Function3<*, *, *, *>,
        content: b2.u_2,
        changed: Int,
    ) : this(4, modifier, enabled, content, changed, action, state, style, slot)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: t1.s_2, changedFlags: Int) {
        when (mode) {
            0 -> {
                // If a slot holds the wrong type, this cast throws ClassCastException, so a mode
                // and its constructor must agree.
                val itemScope = first as androidx.compose.foundation.lazy.a_2
                val listState = second as SwipeListState
                val itemModifier = fourth as f2.s_2
                val body = content as b2.u_2
                // Bit 0 is set before calling t1.b_2.v: a stored changed of 6 goes in as 7, and 7
                // stays 7.
                val flags = t1.b_2.v(changed or 1)
                com.google.common.util.concurrent.e_2.g(itemScope, listState, third, modifier, enabled, itemModifier, body, composer, flags)
            }
            // Modes 1 and 3 can only come from the constructor that takes mode as an argument.
            1 -> {
                val action = first as () -> Unit
                val style = second as m2.p0_2
                val options = third as p1.x0_2
                val settings = fourth as p1.a1_2
                val body = content as b2.u_2
                val flags = t1.b_2.v(changed or 1)
                db_2.d(action, modifier, enabled, style, options, settings, body, composer, flags)
            }
            2 -> {
                val firstContent = first as (t1.s_2, Int) -> Unit
                val onAction = second as () -> Unit
                val secondContent = third as (t1.s_2, Int) -> Unit
                val state = fourth as l7_2
                val values = content as i1
                val flags = t1.b_2.v(changed or 1)
                o7_2.b(firstContent, onAction, modifier, secondContent, enabled, state, values, composer, flags)
            }
            // In this mode both fourth and content hold Function3 slots.
            3 -> {
                val state = first as tc_2
                val colors = second as ec
                val interactions = third as h0.n_2
                val firstSlot = fourth as Function3<*, *, *, *>
                val secondSlot = content as Function3<*, *, *, *>
                val flags = t1.b_2.v(changed or 1)
                rc_2.c(state, modifier, enabled, colors, interactions, firstSlot, secondSlot, composer, flags)
            }
            else -> {
                // Handles mode 4 and every other unmatched value; here enabled is the first
                // forwarded argument.
                val action = first as () -> Unit
                val state = second as r1.q_2
                val style = third as f2.f_2
                val slot = fourth as Function3<*, *, *, *>
                val body = content as b2.u_2
                val flags = t1.b_2.v(changed or 1)
                r1.h_2.a(enabled, action, modifier, state, style, slot, body, composer, flags)
            }
        }
    }
}
