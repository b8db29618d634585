// Stand-in for is.xyz.mpv.MPVLib (mpv-android's JNI binding to libmpv, a native player library
// that is not served). It decodes nothing: it keeps the properties and options set on it, answers
// the ones read, runs the commands the app sends (loadfile, seek, cycle, set, add, script-message)
// on that state and reports property changes to the registered observers. A loaded file gets a
// duration (FAKE_DURATION seconds), one video and one audio track, the chapters of FAKE_CHAPTERS,
// and plays from 0 unpaused; sub-add/audio-add add tracks to its track-list (track-list/N/id, type,
// title, lang), sid/aid/vid select them, and screenshot-to-file writes an empty file. With the
// options config=yes and config-dir set, init() reads the options of config-dir/mpv.conf as mpv
// does (NAME=VALUE lines, # comment lines, a bare NAME meaning yes; [profile] sections are not applied).
package `is`.xyz.mpv

object MPVLib {
    /** Seconds a loaded file lasts here, since nothing is decoded to know it. */
    const val FAKE_DURATION = 1440.0

    /** The chapters (title to start second) a loaded file has here. */
    val FAKE_CHAPTERS = listOf("Opening" to 0.0, "Episode" to 90.0, "Ending" to 1350.0)

    private class Track(val id: Int, val type: String, val title: String, val lang: String)

    private val tracks = ArrayList<Track>()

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
    fun init() {
        val dir = getOptionString("config-dir")
        if (getOptionString("config") != "yes" || dir == null) return
        val conf = java.io.File(dir, "mpv.conf").takeIf { it.isFile } ?: return
        for (raw in conf.readLines()) {
            val line = raw.trim()
            if (line.startsWith("[")) break
            if (line.isEmpty() || line.startsWith("#")) continue
            val name = line.substringBefore('=').trim().removePrefix("--")
            val value = if ('=' in line) line.substringAfter('=').trim().removeSurrounding("\"") else "yes"
            setOptionString(name, value)
        }
    }

    @JvmStatic
    fun destroy() = reset()

    @Synchronized
    private fun reset() {
        properties.clear()
        options.clear()
        observed.clear()
        observers.clear()
        commands.clear()
        tracks.clear()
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
    fun setPropertyInt(property: String, value: Int) {
        set(property, value.toLong())
        // Choosing a chapter seeks to its start.
        if (property == "chapter") getPropertyDouble("chapter-list/$value/time")?.let { set("time-pos", it) }
    }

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
                synchronized(this) { tracks.clear() }
                addTrack("video", cmd[1].substringAfterLast('/'), "", true)
                addTrack("audio", "", "", true)
                set("sid", "no")
                set("chapter-list/count", FAKE_CHAPTERS.size.toLong())
                FAKE_CHAPTERS.forEachIndexed { i, (title, time) ->
                    set("chapter-list/$i/title", title)
                    set("chapter-list/$i/time", time)
                }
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
            "sub-add", "audio-add" -> addTrack(
                if (cmd[0] == "sub-add") "sub" else "audio",
                cmd.getOrNull(3) ?: cmd[1].substringAfterLast('/'),
                cmd.getOrNull(4).orEmpty(),
                cmd.getOrNull(2) != "auto",
            )
            "screenshot-to-file" -> java.io.File(cmd[1]).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(0))
            "cycle" -> set(cmd[1], !(getPropertyBoolean(cmd[1]) ?: false))
            "set" -> set(cmd[1], cmd[2])
            "add" -> set(cmd[1], (getPropertyDouble(cmd[1]) ?: 0.0) + (cmd.getOrNull(2)?.toDouble() ?: 1.0))
            "script-message" -> set("user-data/last-script-message", cmd.drop(1).joinToString(" "))
        }
    }

    /** Adds a track of [type] (video, audio, sub) to the track-list, selecting it if [select]. */
    private fun addTrack(type: String, title: String, lang: String, select: Boolean) {
        val (track, index) = synchronized(this) {
            val track = Track(tracks.count { it.type == type } + 1, type, title, lang)
            tracks += track
            track to tracks.size - 1
        }
        set("track-list/$index/id", track.id.toLong())
        set("track-list/$index/type", track.type)
        set("track-list/$index/title", track.title)
        set("track-list/$index/lang", track.lang)
        if (select) set(mapOf("video" to "vid", "audio" to "aid", "sub" to "sid").getValue(type), track.id.toLong())
        set("track-list/count", (index + 1).toLong())
        set("track-list", tracks.size.toString())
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
