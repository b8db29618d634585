/*
 * Emits a Material circular progress indicator from captured primitive values: the progress
 * supplier, the modifier, two packed colors for the indicator and track, the stroke width, a cap
 * chosen from an int code and a gap size.
 */
package app.ui2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

class StyledContentLambda(
    private val content: () -> Float,
    private val modifier: Modifier,
    private val color: Long,
    private val width: Float,
    private val shape: Long,
    private val alignment: Int,
    private val height: Float,
    private val flags: Int,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument passed in is ignored. Flags are rebuilt from the captured value with
     * bit 0 forced on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, unused: Int) {
        // Codes 1 and 2 select round and square caps; any other value, such as 0 or 5, gives a
        // butt cap.
        val cap = when (alignment) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
        val indicator: @Composable () -> Unit = {
        CircularProgressIndicator(
            content,
            modifier,
            Color(color.toULong()),
            Dp(width),
            Color(shape.toULong()),
            cap,
            Dp(height),
        )
        }
        (indicator as Function2<Composer, Int, Unit>).invoke(composer, flags or 1)
    }
}
