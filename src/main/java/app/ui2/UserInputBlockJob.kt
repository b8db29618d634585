/*
 * Suspends until owner.y.e.b has run an n_2 built from y and the value j at priority
 * PreventUserInput. When owner.z is true, owner.y.e(1) runs first.
 */
package app.ui2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope

import app.ui2.h2_2
import app.ui2.n_2

/** Runs the state update for the current target under PreventUserInput priority. */
class UserInputBlockJob(
    val owner: h2_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (owner.z) owner.y.e(1)

        val y = owner.y
        // j is computed before suspending, from y.b when y.a.f() returns 0 and from y.c otherwise.
        val j = y.j(if (y.a.f() == 0) y.b else y.c)
        // This coroutine's continuation is handed to y.e.b. The caller therefore resumes when
        // y.e.b resumes it, or at once if y.e.b returns a value other than COROUTINE_SUSPENDED.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            y.e.b(b0.h2_2.PreventUserInput, n_2(y, j, null), continuation)
        }
    }
}
