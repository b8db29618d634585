package app.ui2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope

/** Animates [animatable] to 1.0 when [targetExpanded] is set, else to 0.8. */
class AnimateScaleSuspendLambda(
    val animatable: w.d_2,
    val targetExpanded: Boolean,
    val spec: w.r1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is 1.0 when targetExpanded is set, otherwise 0.8.
        val f = if (targetExpanded) 1.0f else 0.8f
        val f1: Float? = f
        // Suspends until w.d_2.c completes, or returns at once if it does not suspend.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            w.d_2.c(animatable, f1, spec, null, continuation, 12)
        }
    }
}
