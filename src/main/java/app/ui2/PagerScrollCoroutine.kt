/*
 * Suspending block that drives an Int Animatable to targetValue and suspends until the animation
 * ends.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class PagerScrollCoroutine(val animatable: Animatable<Int, AnimationVector1D>, val targetValue: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Starting another animation on the same Animatable cancels this call, so the block may end
     * early with a CancellationException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Animates to targetValue over a 350 ms tween.
        animatable.animateTo(targetValue, tween(350))
    }
}
