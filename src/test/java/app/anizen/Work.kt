package app.anizen

import android.content.Context
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowLooper

/**
 * Waits until the unique work [name] has run to an end. WorkManager hands its results to the main
 * thread, so the main looper runs while waiting.
 */
fun awaitUniqueWork(context: Context, name: String, timeoutMillis: Long = 10_000) {
    val workManager = WorkManager.getInstance(context)
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < deadline) {
        val infos = workManager.getWorkInfosForUniqueWork(name).get()
        if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    error("$name didn't finish in $timeoutMillis ms: " + workManager.getWorkInfosForUniqueWork(name).get())
}
