/*
 * Holds the arguments for one of two composable calls and replays them when invoked with two
 * arguments. The constructor that ran fixes kind, and kind picks which call is made; both paths
 * return Unit.
 */
package app.compose.state

import kotlin.jvm.internal.Lambda
import app.ui2.td_2

class ComposableContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * 0 from the first constructor and 1 from the second; invoke sends any value other than 0 to
     * the second call.
     */
    val kind: Int
    val owner: Any?
    val content: Any?
    val modifier: f2.s_2
    val enabled: Boolean
    val selected: Boolean
    val params: Any?
    val flags: Int

    constructor(
        owner: SwipeController,
        content: Any?,
        modifier: f2.s_2,
        enabled: Boolean,
        selected: Boolean,
        params: b2.u_2,
        flags: Int,
    ) : super(2) {
        this.kind = 0
        this.owner = owner
        this.content = content
        this.modifier = modifier
        this.enabled = enabled
        this.selected = selected
        this.params = params
        this.flags = flags
    }

    /**
     * Stores scope in owner, so owner must be a td_2 whenever kind is 1.
     */
    constructor(
        modifier: f2.s_2,
        enabled: Boolean,
        selected: Boolean,
        scope: td_2,
        content: h0.m_2,
        params: m2.p0_2,
        flags: Int,
    ) : super(2) {
        this.kind = 1
        this.modifier = modifier
        this.enabled = enabled
        this.selected = selected
        this.owner = scope
        this.content = content
        this.params = params
        this.flags = flags
    }

    /**
     * The second argument must be a Number; flags with bit 0 set goes through t1.b_2.v as the last
     * argument.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> { (p2 as Number).toInt(); com.google.common.util.concurrent.d_2.h(owner as SwipeController, content, modifier, enabled, selected, params as b2.u_2, p1 as t1.s_2, t1.b_2.v(flags or 1)); Unit }
        else -> { (p2 as Number).toInt(); androidx.compose.material3.a_2.b(modifier, enabled, selected, owner as td_2, content as h0.m_2, params as m2.p0_2, p1 as t1.s_2, t1.b_2.v(flags or 1)); Unit }
    }
}
