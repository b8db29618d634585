package app.clock

import kotlin.math.min
import kotlinx.coroutines.delay
import work.WorkLogger

object UnfinishedWorkCheck {
    // Logs the failure, then waits a growing, capped delay before the next attempt.
    suspend fun check(e: Throwable, attemptCount: Long): Boolean {
        WorkLogger.get()
            .error(e, UnfinishedWorkConfig.TAG, "Cannot check for unfinished work")
        // The delay grows by 30 s per attempt up to MAX_DELAY_MS. Attempt 3 waits 90 s; attempt 0
        // does not wait.
        val backOffMillis = min(30000 * attemptCount, UnfinishedWorkConfig.MAX_DELAY_MS)
        delay(backOffMillis)
        return true
    }
}
