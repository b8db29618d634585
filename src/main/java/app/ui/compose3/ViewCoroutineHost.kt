package app.ui.compose3

import android.view.View
import app.clock.DispatchLambda
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import session.SessionScopeBlock
import transition.TransitionHolder

/**
 * A [CoroutineScope] bound to a [View], running in the context of [scope].
 */
class ViewCoroutineHost(
    val view: View,
    val state: TransitionHolder,
    val scope: CoroutineScope,
) : CoroutineScope by scope {
    /** Reference to the pending session, handed to every session start. */
    val pendingSession = AtomicReference<Any?>(null)

    /** Starts a session for [request] in a child scope; never returns normally. */
    suspend fun startSession(request: SessionRequest): Nothing {
        val factory = DispatchLambda(6, request, this)
        val block = SessionBody(this, null)
        // coroutineScope suspends until every child finishes; because this function returns
        // Nothing, it can only end by throwing, for example on cancellation.
        coroutineScope(SessionScopeBlock(factory, pendingSession, block, null))
    }
}
