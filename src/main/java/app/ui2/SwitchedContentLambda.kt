/*
 * Calls one of three db_2 functions with stored arguments, chosen by branch: 0 calls db_2.g, 1
 * calls db_2.i, and any other value calls db_2.k. Each call receives p1 as the composer,
 * t1.b_2.v(changed or 1) as flags, and changedFlags unchanged. p2 is ignored.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class SwitchedContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val branch: Int
    val content: Function0<*>
    val modifier: f2.s_2
    val enabled: Boolean
    val state: Any?
    val extra: m6_2
    val block: Function2<*, *, *>
    val changed: Int
    val changedFlags: Int

    /**
     * Takes the branch explicitly with an m2.p0_2 state and a b2.u_2 block, which branches 0 and 1
     * cast back to. The else branch casts state to h0.n_2 instead, the type the second constructor
     * takes.
     */
    constructor(
        content: Function0<*>,
        modifier: f2.s_2,
        enabled: Boolean,
        state: m2.p0_2,
        extra: m6_2,
        block: b2.u_2,
        changed: Int,
        changedFlags: Int,
        branch: Int
    ) : super(2) {
        this.branch = branch
        this.content = content
        this.modifier = modifier
        this.enabled = enabled
        this.state = state
        this.extra = extra
        this.block = block
        this.changed = changed
        this.changedFlags = changedFlags
    }

    /**
     * Always sets branch 2 and takes extra before state, matching the argument order of db_2.k.
     */
    constructor(
        content: Function0<*>,
        modifier: f2.s_2,
        enabled: Boolean,
        extra: m6_2,
        state: h0.n_2,
        block: Function2<*, *, *>,
        changed: Int,
        changedFlags: Int
    ) : super(2) {
        branch = 2
        this.content = content
        this.modifier = modifier
        this.enabled = enabled
        this.extra = extra
        this.state = state
        this.block = block
        this.changed = changed
        this.changedFlags = changedFlags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        0 -> {
            val composer = p1 as t1.s_2
            // changed or 1 sets the lowest bit: changed 4 becomes 5, and changed 5 stays 5.
            val flags = t1.b_2.v(changed or 1)
            db_2.g(content, modifier, enabled, state as m2.p0_2, extra, block as b2.u_2, composer, flags, changedFlags)
            Unit
        }
        1 -> {
            val composer = p1 as t1.s_2
            val flags = t1.b_2.v(changed or 1)
            db_2.i(content, modifier, enabled, state as m2.p0_2, extra, block as b2.u_2, composer, flags, changedFlags)
            Unit
        }
        else -> {
            val composer = p1 as t1.s_2
            val flags = t1.b_2.v(changed or 1)
            db_2.k(content, modifier, enabled, extra, state as h0.n_2, block, composer, flags, changedFlags)
            Unit
        }
    }
}
