// Stand-in for androidx.work.Logger (see WorkManager.kt):
// the tagged logger WorkManager's internals write through, here on android.util.Log.
package androidx.work

import android.util.Log

abstract class Logger(private val minimumLogLevel: Int) {

    fun error(tag: String, message: String, vararg throwables: Throwable) {
        if (minimumLogLevel <= Log.ERROR) {
            if (throwables.isEmpty()) Log.e(tag, message) else Log.e(tag, message, throwables[0])
        }
    }

    fun debug(tag: String, message: String, vararg throwables: Throwable) {
        if (minimumLogLevel <= Log.DEBUG) {
            if (throwables.isEmpty()) Log.d(tag, message) else Log.d(tag, message, throwables[0])
        }
    }

    class LogcatLogger(minimumLogLevel: Int) : Logger(minimumLogLevel)

    companion object {
        private const val MAX_TAG_LENGTH = 23
        private const val TAG_PREFIX = "WM-"
        private const val MAX_PREFIXED_TAG_LENGTH = MAX_TAG_LENGTH - TAG_PREFIX.length

        @Volatile
        private var logger: Logger? = null

        @JvmStatic
        fun setLogger(logger: Logger) {
            this.logger = logger
        }

        /** Prefixes the tag with "WM-", cutting it so the whole tag fits Android's 23 characters. */
        @JvmStatic
        fun tagWithPrefix(tag: String): String =
            TAG_PREFIX + if (tag.length >= MAX_PREFIXED_TAG_LENGTH) tag.substring(0, MAX_PREFIXED_TAG_LENGTH) else tag

        @JvmStatic
        fun get(): Logger = logger ?: LogcatLogger(Log.DEBUG).also { logger = it }
    }
}
