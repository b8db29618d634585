package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.CoroutineScope

/** Animates [animatable] to 1.0 when [targetExpanded] is set, else to 0.8. */
class AnimateScaleSuspendLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
    val targetExpanded: Boolean,
    val spec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is 1.0 when targetExpanded is set, otherwise 0.8.
        val f = if (targetExpanded) 1.0f else 0.8f
        val f1: Float? = f
        // Suspends until the animation to f1 completes.
        animatable.animateTo(f1!!, spec)
    }
}
