/*
 * Groups a prefixed work-library logger tag and a millisecond interval as shared constants,
 * computed once when the object first loads.
 */
package app.clock

import java.util.concurrent.TimeUnit

object UnfinishedWorkConfig {

    val tag: String = androidx.work.Logger.tagWithPrefix("UnfinishedWorkListener")

    /**
     * One hour, in milliseconds.
     */
    val intervalMillis: Long = TimeUnit.HOURS.toMillis(1)
}
