/*
 * One log line: timestamp, severity level, originating source and message text.
 */
package eu.kanade.tachiyomi.network.model

data class SystemLogEntry(
    val timestamp: Long,
    val level: LogLevel,
    val source: String,
    val message: String,
)
