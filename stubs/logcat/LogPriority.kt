// Stand-in for square/logcat's LogPriority (an Android library not served on Maven Central):
// the priorities with their android.util.Log levels.
package logcat

enum class LogPriority(val priorityInt: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    ASSERT(7),
}
