/*
 * Coroutine body that passes the stored offset to the controller's animatable via f, then calls c
 * toward zero with a spec, then clears settlingItem.
 */
package app.compose.state

import kotlinx.coroutines.CoroutineScope

internal class AnimateOffsetLambda(
    private val controller: SwipeController,
    val offset: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.animatable.f(l2.b_2(offset))
        val s = controller.animatable
        val b = l2.b_2(0L)
        // Threshold of 0.5 on both axes, packed as two floats into one long.
        val l = java.lang.Float.floatToRawIntBits(0.5f)
        // The mask stops sign extension, so both 32-bit halves hold exactly the bits of 0.5f.
        val spec: w.x0_2 = w.e_2.k(0.0f, 400.0f, l2.b_2(l.toLong() shl 32 or (l.toLong() and 0xFFFFFFFFL)), 1)
        s.c(b, spec)
        controller.settlingItem.value = null
    }
}
