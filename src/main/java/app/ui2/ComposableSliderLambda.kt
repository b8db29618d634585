package app.ui2

import kotlin.jvm.internal.Lambda

class ComposableSliderLambda(
    val modifierNode: f2.s_2,
    val startValue: Long,
    val endValue: Long,
    val steps: Int,
    val width: Float,
    changed: Int
) : Lambda<Unit>(2), (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, flags: Int) {
        // Always passes 1 through t1.b_2.v; the changed argument and flags are ignored.
        val changed = t1.b_2.v(1)
        ya_2.d(
            modifierNode,
            startValue,
            endValue,
            steps,
            width,
            composer,
            changed
        )
    }
}
