/*
 * Replays a stored call to handler.content with config, the layout values and both slot lambdas,
 * adding the composer and flags built from changedFlags with its lowest bit set. defaultFlags is
 * forwarded unchanged.
 */
package app.ui2

class ContainerLambda(
    val handler: ActionHandler,
    val config: ConfigHolder,
    val modifier: f2.s_2,
    val enabled: Boolean,
    val state: ActionState,
    val content: (t1.s_2, Int) -> Unit,
    val indicator: (Any?, Any?, Any?) -> Unit,
    val padding: Float,
    val spacing: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, changed: Int) {
        val flags = t1.b_2.v(changedFlags or 1)
        val defaults = defaultFlags
        handler.content(config, modifier, enabled, state, content, indicator, padding, spacing, composer, flags, defaults)
    }
}
