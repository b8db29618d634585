/*
 * Holds the arguments of a progress call and forwards them to ProgressLayouts.progress with the
 * composer. The flag value comes from t1.b_2.v applied to a fixed constant, not from the changed
 * argument.
 */
package app.ui2

class ProgressLambda(
    val size: Float,
    val count: Int,
    changedFlags: Int,
    val color: Long,
    val trackColor: Long,
    val state: b0.c3_2,
    val content: b2.u_2,
    val label: b2.u_2,
    val modifier: f2.s_2,
    val item: (Any?, Any?, Any?) -> Unit,
) : (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, changed: Int) {
        val flags = t1.b_2.v(113442817)
        ProgressLayouts.progress(
            size,
            count,
            flags,
            color,
            trackColor,
            state,
            content,
            label,
            modifier,
            item,
            composer
        )
    }
}
