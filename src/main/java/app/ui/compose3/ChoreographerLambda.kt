package app.ui.compose3

import android.view.Choreographer
import kotlinx.coroutines.CoroutineScope

/** Returns the [Choreographer] of the thread the coroutine runs on. */
class ChoreographerLambda : suspend (CoroutineScope) -> Choreographer {
    /**
     * Choreographer is per thread; getInstance throws when the calling thread has no Looper.
     */
    override suspend fun invoke(scope: CoroutineScope): Choreographer = Choreographer.getInstance()
}
