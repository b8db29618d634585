package eu.kanade.tachiyomi.network.model

/**
 * Level of one SystemLogEntry in an infrastructure report.
 */
enum class LogLevel {
    INFO,
    WARNING,
    ERROR,
}
