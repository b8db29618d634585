package app.ui2

import app.compose.runtime.ComposeRuntime
import app.compose.runtime.Composer
import app.ui.modifier.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class DrawLambda(
    @JvmField val owner: IndicatorDefaults,
    @JvmField val modifier: Modifier,
    @JvmField val alpha: Float,
    @JvmField val duration: Long,
    changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Fixed flags are passed, and both the constructor's changed argument and p2 are ignored.
        val changed = ComposeRuntime.updateChangedFlags(3073)
        owner.Indicator(modifier, alpha, duration, composer, changed)
        return Unit
    }
}
