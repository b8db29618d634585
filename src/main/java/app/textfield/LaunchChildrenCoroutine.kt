/*
 * Launches three child coroutines for one owner and request, each started undispatched, so each
 * runs in the caller's thread until its first suspension before the next launch begins. All three
 * share owner.A, and the second and third share one ai.c_2 lambda built once beforehand.
 */
package app.textfield

import app.textfield.f2_2
import app.textfield.x1_2
import app.textfield.y1_2
import app.textfield.z1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Starts the three child jobs of [owner] in this scope without dispatching them first.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.launchChildren(owner: f2_2, request: y2.u_2) {
    val delegate = owner.A
    val lambda = ai.c_2(11, delegate, owner)
    launch(
        start = CoroutineStart.UNDISPATCHED,
        block = x1_2(delegate, null, request) as suspend CoroutineScope.() -> Unit,
    )
    launch(
        start = CoroutineStart.UNDISPATCHED,
        block = y1_2(owner, delegate, request, lambda, null) as suspend CoroutineScope.() -> Unit,
    )
    launch(
        start = CoroutineStart.UNDISPATCHED,
        block = z1_2(delegate, request, lambda, null) as suspend CoroutineScope.() -> Unit,
    )
}
