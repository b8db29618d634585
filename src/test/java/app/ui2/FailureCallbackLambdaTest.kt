package app.ui2

import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test

class FailureCallbackLambdaTest {
    @Test
    fun callbackRunsOnlyWhileTheJobIsUnfinished() {
        val job = Job()
        var calls = 0
        val handler = FailureCallbackLambda(job, { calls++ }, 0)

        handler(null)
        job.complete()
        handler(IllegalStateException("ignored"))

        assertEquals(1, calls)
    }
}
