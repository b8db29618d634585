/*
 * Runs repeated scroll steps on a scrollable state from a single coroutine fed by a conflated
 * channel, so only the newest request is kept. enqueueScroll checks that the direction can scroll,
 * starts the draining coroutine if none is active and posts the request. The loop keeps reusing
 * the last request until a newer one arrives, the direction can no longer scroll, or stop posts
 * the DEFAULT sentinel. stop then cancels and awaits the job, so it has to be called from a
 * coroutine.
 */
package app.compose.state

import f0.f3_2
import f0.y3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SmoothScroller(private val scrollableState: y3_2, private val scope: CoroutineScope, private val speedProvider: () -> Float) {
    private var job: Job? = null
    private val requests = Channel<ScrollInfo>(Channel.CONFLATED)

    private fun canScroll(direction: SwipeDirection): Boolean = when (direction) {
        SwipeDirection.UP -> scrollableState.c()
        SwipeDirection.DOWN -> scrollableState.d()
    }

    fun enqueueScroll(direction: SwipeDirection, speedMultiplier: Float, maxScrollDistanceProvider: () -> Float, onScroll: suspend () -> Unit): Boolean {
        if (!canScroll(direction)) return false
        // The draining coroutine is started lazily. A later enqueue starts a new one once stop()
        // sets job back to null or the previous one has finished.
        if (job?.isActive != true) {
            job = scope.launch { drainRequests() }
        }
        // On a conflated channel trySend replaces any unread request instead of queueing it.
        requests.trySend(ScrollInfo(direction, speedMultiplier, maxScrollDistanceProvider, onScroll))
        return true
    }

    private suspend fun drainRequests() {
        var scrollInfo: ScrollInfo? = null
        while (true) {
            // Take the newest request if there is one, otherwise keep scrolling with the current one
            scrollInfo = requests.tryReceive().getOrNull() ?: scrollInfo
            if (scrollInfo == null || scrollInfo == ScrollInfo.DEFAULT) return
            val direction = scrollInfo.direction
            // Example: a speedProvider value of 2000 and a multiplier of 1.5 give 3.
            val speedMultiplier = (speedProvider() * scrollInfo.speedMultiplier) / 1000f
            val maxScrollDistanceProvider = scrollInfo.maxScrollDistanceProvider
            // onScroll runs before every step, even one where the direction then turns out to be
            // blocked.
            scrollInfo.onScroll.invoke()
            if (!canScroll(direction)) return
            val scrollDistance = maxScrollDistanceProvider.invoke()
            if (scrollDistance <= 0.0f) {
                // A zero or negative distance waits 100 ms and retries rather than ending the
                // loop.
                delay(100L)
            } else {
                // The step length is distance divided by speed, clamped to 1..100, and the
                // scrolled amount is scaled by the same ratio. For example, a distance of 600 at
                // speed 3 gives 200, which is clamped to 100, so 300 is scrolled. UP negates the
                // amount.
                val coerceIn = (scrollDistance / speedMultiplier).toLong().coerceIn(1L, 100L)
                f3_2.a(scrollableState, (coerceIn / (scrollDistance / speedMultiplier)) * (scrollDistance * (if (direction == SwipeDirection.UP) -1 else 1)), w.e_2.l(coerceIn.toInt(), 0, w.a0_2.d))
            }
        }
    }

    suspend fun stop() {
        // Sending DEFAULT first makes a running loop return when it next reads the channel;
        // cancelAndJoin then ends it in any case.
        requests.send(ScrollInfo.DEFAULT)
        job?.cancelAndJoin()
        job = null
    }
}
