// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, an Android library with native ffmpeg, not
// served): a session over its arguments that copies the bytes fetched from the "-i" address to
// the output file (the last argument), reporting Statistics as it goes; only what the app calls.
package com.arthenica.ffmpegkit

import java.io.File
import java.net.URL

/** A session's progress: bytes written ([size]) and media time reached in ms ([time]). */
class Statistics(val size: Long, val time: Double)

fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}

class ReturnCode(val value: Int) {
    companion object {
        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == 0
    }
}

class FFmpegSession private constructor(
    val arguments: Array<String>,
    private val statisticsCallback: StatisticsCallback?,
) {
    var returnCode: ReturnCode? = null
        internal set

    var failStackTrace: String? = null
        internal set

    @Volatile
    private var cancelled = false

    /** Stops the copy if it runs; a cancelled session ends with ffmpeg's cancel code, 255. */
    fun cancel() {
        cancelled = true
    }

    internal fun run() {
        returnCode = try {
            val input = arguments[arguments.indexOf("-i") + 1]
            val output = File(arguments.last())
            var written = 0L
            URL(input).openStream().use { from ->
                output.outputStream().use { to ->
                    val buffer = ByteArray(8192)
                    while (!cancelled) {
                        val read = from.read(buffer)
                        if (read < 0) break
                        to.write(buffer, 0, read)
                        written += read
                        statisticsCallback?.apply(Statistics(written, 0.0))
                    }
                }
            }
            ReturnCode(if (cancelled) 255 else 0)
        } catch (e: Exception) {
            failStackTrace = e.stackTraceToString()
            ReturnCode(1)
        }
    }

    companion object {
        @JvmStatic
        fun create(
            arguments: Array<String>,
            completeCallback: Any?,
            logCallback: Any?,
            statisticsCallback: StatisticsCallback?,
        ): FFmpegSession = FFmpegSession(arguments, statisticsCallback)
    }
}

object FFmpegKitConfig {
    /** Runs [session] on the calling thread. */
    @JvmStatic
    fun ffmpegExecute(session: FFmpegSession) = session.run()
}
