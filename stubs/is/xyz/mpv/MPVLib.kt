// Stand-in for is.xyz.mpv.MPVLib (mpv-android's JNI binding to libmpv, a native player library
// that is not served). It decodes nothing: it keeps the properties and options set on it, answers
// the ones read, runs the commands the app sends (loadfile, seek, cycle, set, add, script-message)
// on that state and reports property changes to the registered observers. A loaded file gets a
// duration (FAKE_DURATION seconds), one video and one audio track, and plays from 0 unpaused.
package `is`.xyz.mpv

object MPVLib {
    /** Seconds a loaded file lasts here, since nothing is decoded to know it. */
    const val FAKE_DURATION = 1440.0

    interface EventObserver {
        fun eventProperty(property: String)
        fun eventProperty(property: String, value: Long)
        fun eventProperty(property: String, value: Boolean)
        fun eventProperty(property: String, value: String)
        fun eventProperty(property: String, value: Double)
        fun event(eventId: Int)
    }

    object MpvEvent {
        const val MPV_EVENT_START_FILE = 6
        const val MPV_EVENT_END_FILE = 7
        const val MPV_EVENT_FILE_LOADED = 8
    }

    object MpvFormat {
        const val MPV_FORMAT_NONE = 0
        const val MPV_FORMAT_STRING = 1
        const val MPV_FORMAT_FLAG = 3
        const val MPV_FORMAT_INT64 = 4
        const val MPV_FORMAT_DOUBLE = 5
    }

    private val properties = HashMap<String, Any>()
    private val options = HashMap<String, String>()
    private val observed = HashMap<String, Int>()
    private val observers = ArrayList<EventObserver>()

    /** Every command run, in order, as its words. */
    val commands = ArrayList<List<String>>()

    @JvmStatic
    fun create(context: Any?) = reset()

    @JvmStatic
    fun init() = Unit

    @JvmStatic
    fun destroy() = reset()

    @Synchronized
    private fun reset() {
        properties.clear()
        options.clear()
        observed.clear()
        observers.clear()
        commands.clear()
        properties["pause"] = false
        properties["speed"] = 1.0
        properties["volume"] = 100L
    }

    @JvmStatic
    fun setOptionString(name: String, value: String): Int {
        synchronized(this) { options[name] = value }
        return 0
    }

    @JvmStatic
    fun getOptionString(name: String): String? = synchronized(this) { options[name] }

    @JvmStatic
    fun addObserver(observer: EventObserver) = synchronized(this) { observers += observer; Unit }

    @JvmStatic
    fun removeObserver(observer: EventObserver) = synchronized(this) { observers -= observer; Unit }

    @JvmStatic
    fun observeProperty(property: String, format: Int) = synchronized(this) { observed[property] = format }

    @JvmStatic
    fun getPropertyString(property: String): String? = synchronized(this) { properties[property]?.let(::text) }

    @JvmStatic
    fun getPropertyInt(property: String): Int? = synchronized(this) { number(properties[property])?.toInt() }

    @JvmStatic
    fun getPropertyDouble(property: String): Double? = synchronized(this) { number(properties[property]) }

    @JvmStatic
    fun getPropertyBoolean(property: String): Boolean? = synchronized(this) {
        when (val v = properties[property]) {
            is Boolean -> v
            is String -> v == "yes"
            else -> null
        }
    }

    @JvmStatic
    fun setPropertyString(property: String, value: String) = set(property, value)

    @JvmStatic
    fun setPropertyInt(property: String, value: Int) = set(property, value.toLong())

    @JvmStatic
    fun setPropertyDouble(property: String, value: Double) = set(property, value)

    @JvmStatic
    fun setPropertyBoolean(property: String, value: Boolean) = set(property, value)

    /** Runs a command: loadfile URL, seek SECONDS [relative|absolute], cycle, set, add, script-message. */
    @JvmStatic
    fun command(cmd: Array<String>) {
        synchronized(this) { commands += cmd.toList() }
        when (cmd.firstOrNull()) {
            "loadfile" -> {
                set("path", cmd[1])
                set("duration", FAKE_DURATION)
                set("time-pos", 0.0)
                set("track-list/count", 2L)
                set("pause", false)
                set("eof-reached", false)
                event(MpvEvent.MPV_EVENT_FILE_LOADED)
            }
            "seek" -> {
                val amount = cmd[1].toDouble()
                val absolute = cmd.getOrNull(2)?.startsWith("absolute") == true
                val now = getPropertyDouble("time-pos") ?: 0.0
                val duration = getPropertyDouble("duration") ?: 0.0
                val to = (if (absolute) amount else now + amount).coerceIn(0.0, duration)
                set("time-pos", to)
                if (to >= duration && duration > 0) set("eof-reached", true)
            }
            "cycle" -> set(cmd[1], !(getPropertyBoolean(cmd[1]) ?: false))
            "set" -> set(cmd[1], cmd[2])
            "add" -> set(cmd[1], (getPropertyDouble(cmd[1]) ?: 0.0) + (cmd.getOrNull(2)?.toDouble() ?: 1.0))
            "script-message" -> set("user-data/last-script-message", cmd.drop(1).joinToString(" "))
        }
    }

    private fun set(property: String, value: Any) {
        val targets = synchronized(this) {
            properties[property] = value
            if (property in observed) observers.toList() else emptyList()
        }
        targets.forEach { observer ->
            when (value) {
                is Boolean -> observer.eventProperty(property, value)
                is Long -> observer.eventProperty(property, value)
                is Double -> observer.eventProperty(property, value)
                else -> observer.eventProperty(property, value.toString())
            }
        }
    }

    private fun event(id: Int) = synchronized(this) { observers.toList() }.forEach { it.event(id) }

    private fun text(v: Any): String = when (v) {
        is Boolean -> if (v) "yes" else "no"
        else -> v.toString()
    }

    private fun number(v: Any?): Double? = when (v) {
        is Number -> v.toDouble()
        is String -> v.toDoubleOrNull()
        is Boolean -> if (v) 1.0 else 0.0
        else -> null
    }
}
