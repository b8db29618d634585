package app.ui2

import kotlinx.coroutines.CoroutineScope

class PagerScrollCoroutine(val animatable: w.d_2, val targetValue: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes targetValue and a spec built by l(350, ...) to c on animatable.
        w.d_2.c(animatable, targetValue, w.e_2.l(350, 0, null, 6), null, 12)
    }
}
