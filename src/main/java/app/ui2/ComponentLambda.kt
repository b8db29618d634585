/*
 * Captures every argument of a component call and, when invoked with a composer, replays that call
 * through component.content. The two flag values handed on come from t1.b_2.v: the first from the
 * fixed 49 and the second from changedFlags1. defaultFlags is passed through unchanged.
 */
package app.ui2

class ComponentLambda(
    val component: ComponentState,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: f2.s_2,
    val interactionState: b0.c3_2,
    val checked: Boolean,
    val shape: m2.p0_2,
    val color: Long,
    val elevation: Float,
    val borderWidth: Float,
    val content: b2.u_2,
    changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, changed: Int) {
        val flags = t1.b_2.v(49)
        val flags1 = t1.b_2.v(changedFlags1)
        val defaults = defaultFlags
        component.content(
            enabled,
            onClick,
            modifier,
            interactionState,
            checked,
            shape,
            color,
            elevation,
            borderWidth,
            content,
            composer,
            flags,
            flags1,
            defaults
        )
    }
}
