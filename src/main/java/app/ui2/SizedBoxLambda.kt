/*
 * Composable lambda that emits a Spacer sized width by height in dp, unless the group can be
 * skipped.
 */
package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SizedBoxLambda(val width: Float, val height: Float) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipping needs both the two low bits of changed to equal 2 and composer.skipping to be
        // true. Otherwise the Spacer is emitted again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val spacer: @Composable () -> Unit = { Spacer(Modifier.size(width.dp, height.dp)) }
            @Suppress("UNCHECKED_CAST")
            (spacer as Function2<Composer, Int, Unit>).invoke(composer, 0)
        }
    }
}
