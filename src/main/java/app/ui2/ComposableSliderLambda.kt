/*
 * Draws a LinearProgressIndicator from stored values. startValue and endValue become colours from
 * their raw bits, width becomes a Dp, and steps chooses the stroke cap. The indicator is wrapped
 * in a composable lambda and called directly with the given composer.
 */
package app.ui2

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class ComposableSliderLambda(
    val modifierNode: Modifier,
    val startValue: Long,
    val endValue: Long,
    val steps: Int,
    val width: Float,
    changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Always passes 1 (recompose); the changed argument and flags are ignored.
        val cap = when (steps) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
        val indicator: @Composable () -> Unit = {
            LinearProgressIndicator(
            modifierNode,
            Color(startValue.toULong()),
            Color(endValue.toULong()),
            cap,
            Dp(width),
            )
        }
        (indicator as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
