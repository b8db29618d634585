/*
 * Draws the material3 TabRowDefaults indicator of owner with the captured modifier when invoked
 * with a composer.
 */
package app.ui2

import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class DrawLambda(
    @JvmField val owner: TabRowDefaults,
    @JvmField val modifier: Modifier,
    @JvmField val alpha: Float,
    @JvmField val duration: Long,
    changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // A fixed flag (recompose) is passed, and both the constructor's changed argument and p2 are ignored.
        val indicator: @Composable () -> Unit = { owner.Indicator(modifier, Dp(alpha), Color(duration.toULong())) }
        (indicator as Function2<Composer, Int, Unit>).invoke(composer, 1)
        return Unit
    }
}
