package app.clock

import kotlin.math.min
import kotlinx.coroutines.delay
import androidx.work.Logger

object UnfinishedWorkCheck {
    // Logs the failure, then waits a growing, capped delay before the next attempt.
    suspend fun check(e: Throwable, attemptCount: Long): Boolean {
        Logger.get()
            .error(UnfinishedWorkConfig.tag, "Cannot check for unfinished work", e)
        // The delay grows by 30 s per attempt up to one hour. Attempt 3 waits 90 s; attempt 0
        // does not wait.
        val backOffMillis = min(30000 * attemptCount, UnfinishedWorkConfig.intervalMillis)
        delay(backOffMillis)
        return true
    }
}
