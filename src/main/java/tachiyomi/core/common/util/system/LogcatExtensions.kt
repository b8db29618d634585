/*
 * Writes one Android log entry, joining the message and the throwable's stack trace with a newline
 * and dropping whichever is empty or absent.
 */
package tachiyomi.core.common.util.system

import android.util.Log
import logcat.LogPriority

/**
 * Logs [throwable] and [message] under the caller's class name.
 */
fun Any.logcat(
    priority: LogPriority = LogPriority.DEBUG,
    throwable: Throwable? = null,
    message: () -> String = { "" },
) {
    val text = listOfNotNull(message().ifEmpty { null }, throwable?.let(Log::getStackTraceString))
        .joinToString("\n")
    // Anonymous classes have an empty simple name, so the full class name is used as the tag
    // instead.
    Log.println(priority.priorityInt, javaClass.simpleName.ifEmpty { javaClass.name }, text)
}
