/*
 * A multi-purpose holder whose three untyped fields, buffer, cache and count, mean different
 * things depending on which constructor or static parser set them up. Each method casts the fields
 * to the types of its own mode and throws ClassCastException if they hold another mode's data. The
 * modes are: a parsed gradient or color state list; an interval list with a cached lookup; a
 * window of item keys over intervals; a nested batch of queued text edits; a history guarded by a
 * mutex; a packed LongArray log of rectangles; a growable key/value pair array; a tap counter; and
 * an event sender run on task success.
 */
package app.task

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import androidx.appcompat.widget.y_2
import callbacks.ScheduleCallback
import checks.Preconditions
import collection.KeyIndexMap
import collection.KeyIndexMaps
import collection.MutableKeyIndexMap
import com.google.android.gms.internal.cast.a1_2
import com.google.android.gms.internal.cast.f7_2
import com.google.android.gms.internal.cast.l6_2
import com.google.android.gms.internal.cast.q2_2
import com.google.android.gms.internal.cast.y6_2
import dispatch.EventGuard
import editing.EditableText
import editing.TextBuffer
import events.Encoding
import events.Event
import events.Priority
import gestures.TapConfiguration
import history.HistoryBuffer
import history.HistoryEntry
import input.InputSource
import java.io.IOException
import java.security.PublicKey
import java.util.Arrays
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lazylayout.DefaultKey
import lazylayout.Interval
import lazylayout.IntervalContent
import lazylayout.IntervalItem
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pointer.PointerChange
import pointer.PointerEvent
import reporting.Destination
import reporting.EncodedPayload
import reporting.EventSender
import scheduling.DefaultScheduler
import state.Markers
import styleable.Styleables
import tables.TableFiller
import tables.TableSink
import tasks.SuccessListener
import touch.TapSlop
import ui.ColorStops
import ui.RangeMapping
import ui.TransformedTextState
import undo.UndoBehavior
import vector.ObjectVector
import work.ScheduleTask

class ColorGradientHolder : RangeMapping, SuccessListener {

    /**
     * Mode-dependent primary storage, for example a Shader, the interval vector, the key-to-index
     * map, the history buffer, the packed LongArray log or the pair array.
     */
    @JvmField
    var buffer: Any? = null

    /**
     * Mode-dependent companion data, for example the ColorStateList, the last looked-up interval,
     * the key window array, the pending edit queue, the Mutex or the previous pointer change.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Mode-dependent counter, for example the default color, the total interval size, the first
     * index of the key window, the batch depth, the newest history index, the used log length or
     * the number of stored pairs.
     */
    @JvmField
    var count: Int = 0

    constructor(count: Int) {
        this.count = count
    }

    constructor(count: Int, buffer: Any?, cache: Any?) {
        this.buffer = buffer
        this.cache = cache
        this.count = count
    }

    /**
     * Builds a key window over the items in nearestRange, clamped to the content size. buffer maps
     * each key to its global index, cache holds the keys in index order, and count is the first
     * index. Example: range 5..20 over 12 items gives endInclusive 11, size 7 and count 5, and
     * cache[0..6] holds the keys for items 5..11.
     */
    constructor(nearestRange: IntRange, intervals: IntervalContent) {
        val actualContent = intervals.intervalList()
        val start = nearestRange.first
        if (start < 0) Preconditions.throwIllegalState("negative nearestRange.first")
        // The clamp keeps the window inside the content, so a range running past the last item is
        // trimmed rather than rejected.
        val endInclusive = minOf(nearestRange.last, actualContent.count - 1)
        // An empty or fully out-of-range window gives an empty map, an empty key array and count
        // 0, so indexOf returns -1 and keyAt returns null for every index.
        if (endInclusive < start) {
            buffer = KeyIndexMaps.EMPTY
            cache = arrayOfNulls<Any?>(0)
            count = 0
        } else {
            val size = endInclusive - start + 1
            cache = arrayOfNulls<Any?>(size)
            count = start
            val result = MutableKeyIndexMap(size)
            val vector = actualContent.buffer as ObjectVector
            if (start < 0 || start >= actualContent.count) {
                Preconditions.throwIndexOutOfBounds("Index $start, size ${actualContent.count}")
            }
            if (endInclusive < 0 || endInclusive >= actualContent.count) {
                Preconditions.throwIndexOutOfBounds("Index $endInclusive, size ${actualContent.count}")
            }
            if (endInclusive < start) {
                Preconditions.throwIllegalArgument("toIndex ($endInclusive) should be not smaller than fromIndex ($start)")
            }
            // The walk starts at the interval containing start and moves forward one interval at a
            // time until the item position passes endInclusive.
            var intervalIndex = IntervalContent.findIntervalIndex(start, vector)
            var itemIndex = (vector.content[intervalIndex] as Interval).startIndex
            while (itemIndex <= endInclusive) {
                val interval = vector.content[intervalIndex] as Interval
                val key = interval.value.key
                // The loop is limited to the part of this interval that lies inside the window;
                // the first and last intervals may be only partly covered.
                val localStart = maxOf(start, interval.startIndex)
                val localEnd = minOf(endInclusive, interval.startIndex + interval.size - 1)
                for (index in localStart..localEnd) {
                    val localIndex = index - interval.startIndex
                    // The interval's key function is called with the item's position inside its
                    // interval. When there is no key function, or it returns null, a DefaultKey
                    // built from the global index is used.
                    val value = key?.invoke(localIndex)
                        ?: DefaultKey(index)
                    result.put(index, value)
                    (cache as Array<Any?>)[index - count] = value
                }
                itemIndex += interval.size
                intervalIndex++
            }
            buffer = result
        }
    }

    /**
     * Sets up the input-source mode, with buffer set to the UNSET marker and count set to
     * Int.MAX_VALUE.
     */
    constructor(cache: InputSource) {
        this.buffer = Markers.UNSET
        this.cache = cache
        this.count = Int.MAX_VALUE
    }

    /**
     * Only the mode value matters here. Mode 10 creates an empty interval list for addInterval and
     * intervalAt; any other value creates the history mode used by snapshot and restore.
     */
    constructor(mode: Int, @Suppress("UNUSED_PARAMETER") dummy: Boolean) {
        if (mode == 10) {
            // The vector starts with room for 16 intervals, and count stays 0 because no items
            // have been added yet.
            this.buffer = ObjectVector(arrayOfNulls<Interval>(16), 0)
        } else {
            // count starts at -1, so an empty snapshot computes a start index of -1 - 0 + 1 = 0.
            this.buffer = HistoryBuffer()
            this.cache = Mutex()
            this.count = -1
        }
    }

    /**
     * Tap-counting mode: buffer holds the tap configuration, and cache and count are filled in by
     * updateTapCount.
     */
    constructor(parent: TapConfiguration) {
        this.buffer = parent
    }

    constructor()

    /**
     * Both offset mappings are delegated to the TransformedTextState that buffer must hold.
     */
    override fun originalToTransformed(offset: Long): Long {
        return (this.buffer as TransformedTextState).mapToTransformed(offset)
    }

    override fun transformedToOriginal(offset: Long): Long {
        return (this.buffer as TransformedTextState).mapFromTransformed(offset)
    }

    /**
     * Intervals are stored back to back. Each new one starts at the current total, and the total
     * then grows by its size. Example: after sizes 3 and 4, the second interval starts at 3 and
     * count is 7. A zero size adds nothing; a negative size throws.
     */
    fun addInterval(size: Int, value: IntervalItem) {
        if (size < 0) {
            Preconditions.throwIllegalArgument("size should be >=0")
        }
        if (size == 0) {
            return
        }
        val interval = Interval(count, size, value)
        count += size
        (buffer as ObjectVector).add(interval)
    }

    /**
     * Ends one level of a nested edit batch. Only when the outermost level closes (count reaches
     * 0) are the queued edits run, and then only if any were queued.
     */
    fun endBatch(): Boolean {
        val pending = cache as ObjectVector
        // count is the nesting depth, so each endBatch must match one earlier increment made
        // elsewhere.
        count--
        if (count == 0 && pending.size != 0) {
            val textState = buffer as TransformedTextState
            val editable = textState.state
            val mergeDirection = UndoBehavior.MergeIfPossible
            // The change tracker is cleared before the edits run, so the commit sees only the
            // changes made by this batch.
            editable.mainBuffer.changeTracker().clear()
            val asFollow = editable.mainBuffer
            val array = pending.content
            val size = pending.size
            // run the queued edits against the main buffer, then commit them together
            for (i in 0 until size) {
                (array[i] as (TextBuffer) -> Unit).invoke(asFollow)
            }
            // The transformation is applied after all the edits and before the commit, and the
            // commit uses MergeIfPossible so the batch can merge into the previous undo step.
            textState.applyTransformation(asFollow)
            EditableText.commitChanges(editable, false, mergeDirection)
            pending.clear()
        }
        // Returns true while an outer batch is still open.
        return this.count > 0
    }

    /**
     * Looks up the interval containing a global item index. The interval found is remembered in
     * cache, so repeated lookups that land in the same interval skip the index search. Indices
     * outside 0 until count throw.
     */
    fun intervalAt(index: Int): Interval {
        if (index < 0 || index >= count) {
            Preconditions.throwIndexOutOfBounds("Index $index, size $count")
        }
        var lastInfo = cache as Interval?
        if (lastInfo == null || index < lastInfo.startIndex || lastInfo.startIndex + lastInfo.size <= index) {
            val vector = buffer as ObjectVector
            val partitionIndex = IntervalContent.findIntervalIndex(index, vector)
            lastInfo = vector.content[partitionIndex] as Interval
            cache = lastInfo
        }
        return lastInfo
    }

    /**
     * Returns the global index stored for the key in the window map, or -1 when the key is absent.
     */
    fun indexOf(key: Any?): Int {
        val map: KeyIndexMap = buffer as MutableKeyIndexMap
        val slot = map.findKeyIndex(key)
        if (slot >= 0) {
            return map.values[slot]
        } else {
            return -1
        }
    }

    /**
     * Converts the global index into a window position; indices outside the window return null
     * instead of throwing.
     */
    fun keyAt(index: Int): Any? {
        val localInfos = cache as Array<Any?>
        val localIndex = index - count
        if (localIndex < 0 || localIndex >= localInfos.size) return null
        return localInfos[index - count]
    }

    /**
     * The history is read under the same mutex that restore uses, so a snapshot never sees count
     * and the entries out of step. Example: count 9 with 4 entries gives indexes 6, 7, 8 and 9.
     */
    suspend fun snapshot(): List<IndexedValue<HistoryEntry>> {
        val mutex = cache as Mutex
        mutex.withLock {
            val allContents = (buffer as HistoryBuffer).entries()
            // count is the index of the newest entry
            val startIndex = count - allContents.size + 1

            return allContents.mapIndexed { index, value -> IndexedValue(index + startIndex, value as HistoryEntry) }
        }
    }

    /**
     * Appends three longs per entry to the packed log: left and top in the first, right and bottom
     * in the second, and the flags and ids in the third. If a parent id is given, it then links
     * the latest earlier entry with that id to this one.
     */
    fun addEntry(
        id: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        parentId: Int,
        flag62: Boolean,
        flag63: Boolean
    ) {
        // count is the number of longs used, so each entry starts at a multiple of 3.
        val logsBuffer = buffer as LongArray
        val beginLogIndex = count
        val endLogIndex = beginLogIndex + 3
        count = endLogIndex
        // Both arrays grow together to at least double size. cache must be a LongArray of the same
        // length as buffer.
        if (logsBuffer.size <= endLogIndex) {
            val newCapacity = maxOf(logsBuffer.size * 2, endLogIndex)
            buffer = Arrays.copyOf(logsBuffer, newCapacity)
            cache = Arrays.copyOf(cache as LongArray, newCapacity)
        }
        val logs = buffer as LongArray
        // Each coordinate pair is packed with the first value in the high 32 bits and the second
        // in the low 32 bits; masking the second value keeps its sign bits out of the high half.
        logs[beginLogIndex] =
            (left.toLong() shl 32) or (top.toLong() and 0xFFFFFFFFL)
        logs[beginLogIndex + 1] =
            (right.toLong() shl 32) or (bottom.toLong() and 0xFFFFFFFFL)
        // Only the low 26 bits of the parent id are stored and compared.
        val maskedParentId = parentId and 0x3FFFFFF
        // bits 61-63 hold flags, bits 26-51 the parent id and bits 0-25 the id
        logs[beginLogIndex + 2] =
            ((if (flag63) 1L else 0L) shl 63) or
                    ((if (flag62) 1L else 0L) shl 62) or
                    (1L shl 61) or
                    (maskedParentId.toLong() shl 26) or
                    (id.toLong() and 0x3FFFFFF)
        // A negative parent id skips the linking step.
        if (parentId < 0) return
        // the latest earlier entry whose id equals the parent id stores the distance to this entry in bits 52-60
        var i = beginLogIndex - 3
        // The scan goes backwards one entry at a time, so the nearest earlier match wins.
        while (i >= 0) {
            val flagsIndex = i + 2
            val previousLog = logs[flagsIndex]
            val previousId = previousLog.toInt() and 0x3FFFFFF
            if (previousId == maskedParentId) {
                val distanceMask = 0x1ff00000_00000000L
                // The distance is counted in longs and kept to 9 bits. Example: an entry at long 3
                // linked from long 12 stores 9.
                val distance = (beginLogIndex - i and 0x1ff).toLong()
                val updated = (previousLog and distanceMask.inv()) or
                    (distance shl 52)
                logs[flagsIndex] = updated
                break
            }
            i -= 3
        }
    }

    /**
     * True only when no Shader is held and the held ColorStateList changes with state, which is
     * the case for a parsed selector; a gradient result is never stateful.
     */
    fun isStateful(): Boolean {
        if (buffer as Shader? == null) {
            val colorStateList = cache as ColorStateList?
            if (colorStateList != null && colorStateList.isStateful) return true
        }
        return false
    }

    /**
     * Appends one pair, with value at the even slot count * 2 and key at the odd slot after it.
     * The array grows by about half again plus one, or to the next power of two when that is not
     * enough. Example: a size-2 array holding 5 pairs needs 12 slots; 2 + 1 + 1 = 4 is too small,
     * so the capacity becomes highestOneBit(11) shl 1 = 16.
     */
    fun put(key: PublicKey?, value: String?) {
        var required = (count + 1) * 2
        val entries = buffer as Array<Any?>
        // A negative required size means (count + 1) * 2 overflowed Int.
        if (required > entries.size) {
            var capacity = entries.size
            if (required < 0) {
                throw IllegalArgumentException("cannot store more than MAX_VALUE elements")
            }
            if (required > capacity) {
                capacity = capacity + (capacity shr 1) + 1
                if (capacity < required) {
                    required--
                    capacity = Integer.highestOneBit(required) shl 1
                }
                if (capacity < 0) {
                    capacity = Int.MAX_VALUE
                }
            }
            // Growth happens before the null checks, so a rejected pair can still leave the array
            // enlarged.
            buffer = Arrays.copyOf(entries, capacity)
        }
        if (value == null) {
            throw NullPointerException("null key in entry: null=$key")
        }
        if (key == null) {
            throw NullPointerException("null value in entry: $value=null")
        }
        val slots = buffer as Array<Any?>
        slots[count * 2] = value
        slots[count * 2 + 1] = key
        count++
    }

    /**
     * Holding the mutex keeps count and the entries changing together. count becomes the restored
     * entry's index, making it the newest index that snapshot numbers from.
     */
    suspend fun restore(entry: IndexedValue<*>) {
        val mutex = cache as Mutex
        mutex.withLock {
            this.count = entry.index
            (buffer as HistoryBuffer).add(entry.value as HistoryEntry)
        }
    }

    /**
     * Counts consecutive taps using the first pointer change of each event. cache keeps the
     * previous change so the next event can be compared with it.
     */
    fun updateTapCount(event: PointerEvent) {
        val config = buffer as TapConfiguration
        val previous = cache as PointerChange?
        val current = event.changes[0] as PointerChange
        // a tap soon enough after and close enough to the previous one continues the sequence
        if (previous != null &&
            current.uptimeMillis - previous.uptimeMillis < config.doubleTapTimeoutMillis() &&
            TapSlop.isWithinSlop(config, previous, current)
        ) {
            // Both the time gap and the slop check must pass for the tap to continue the sequence.
            count++
        } else {
            // The first tap, a late tap or a distant tap starts a new sequence at 1.
            count = 1
        }
        cache = current
    }

    /**
     * Runs only when the task result is true. It builds a message from the fields of the object in
     * buffer, wraps it in an Event whose priority is chosen from that object, and, if a transport
     * is present, serializes the payload and hands it to the scheduler's executor.
     */
    override fun onSuccess(result: Any?) {
        val logger = buffer as a1_2
        val settings = cache as q2_2

        if (result as Boolean) {
            val builder = q2_2.n(settings)
            val name: String = logger.d
            builder.c()
            q2_2.x(builder.e as q2_2, name)
            builder.c()
            q2_2.r(builder.e as q2_2, name)
            val longValue: Long? = logger.e
            if (longValue != null) {
                val intValue = longValue.toInt()
                builder.c()
                q2_2.u(builder.e as q2_2, intValue)
            }
            val message = builder.a() as q2_2
            val kind = logger.i
            // kind selects the priority: 1 gives VERY_LOW and 2 gives DEFAULT. Any other non-zero
            // value leaves event null, and 0 throws.
            val kindIndex = kind - 1
            var event: Event? = null
            if (kind == 0) {
                throw NullPointerException()
            }
            if (kindIndex != 0) {
                if (kindIndex == 1) {
                    // The event code is count - 1 in both branches.
                    event = Event(count - 1, message, Priority.DEFAULT)
                }
            } else {
                event = Event(count - 1, message, Priority.VERY_LOW)
            }
            a1_2.j.b("analytics event: %s", event)
            EventGuard.check(event)
            // Without a transport, the event is only checked and logged and nothing is scheduled.
            val transport = logger.g
            if (transport != null) {
                val callback = ScheduleCallback(26)
                val sender = transport.l as EventSender
                val destination = transport.e as Destination
                val encoding = transport.k as Encoding
                val scheduler = sender.scheduler
                val priority = event!!.priority
                val destinationBuilder = Destination.builder()
                destinationBuilder.setName(destination.name)
                destinationBuilder.priority = priority
                destinationBuilder.extras = destination.extras
                // The destination is copied with only the priority replaced by the event's, so
                // name and extras carry over.
                val prioritizedDestination = destinationBuilder.build()
                val record = y_2()
                record.f = HashMap()
                // Each record carries both a wall-clock time and an uptime time from the sender's
                // clocks.
                record.d = sender.wallClock.time()
                record.e = sender.uptimeClock.time()
                record.a = "CAST_SENDER_SDK"
                val payload = event.payload
                // The payload is written into an array of exactly its reported size. An
                // IOException is rethrown unchecked.
                val bytes = try {
                    val size = payload.i()
                    val array = ByteArray(size)
                    val output = l6_2(array, size)
                    val schema = f7_2.c.a(q2_2::class.java)
                    val writer = output.l
                    schema.f(payload, writer ?: y6_2(output))
                    // A short write throws instead of sending a partly filled array.
                    if (size - output.o != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    array
                } catch (e: IOException) {
                    throw RuntimeException("Serializing ${q2_2::class.java.name} to a byte array threw an IOException (should never happen).", e)
                }
                record.c = EncodedPayload(encoding, bytes)
                record.b = event.code
                val eventRecord = record.c()
                val defaultScheduler = scheduler as DefaultScheduler
                // Sending runs on the scheduler's executor, not on the calling thread.
                defaultScheduler.executor.execute(ScheduleTask(defaultScheduler, prioritizedDestination, callback, eventRecord))
            }
        }
    }

    /**
     * Finds the first entry in the packed log whose low 26 bits of id match (67108863 is
     * 0x3FFFFFF, the same mask used by addEntry). It passes the unpacked left, top, right and
     * bottom to action and then stops. If nothing matches, action is never called.
     */
    fun findEntry(id: Int, action: (Int, Int, Int, Int) -> Unit) {
        val eventIndexSkip = 3
        val maskedId = id and 67108863
        val array = buffer as LongArray
        val arrayLoopEnd = count
        var i = 0
        // The loop stops at the used length count, and also stops early enough that i + 2 stays
        // inside the array.
        while (i < array.size - 2 && i < arrayLoopEnd) {
            if (array[i + 2].toInt() and 67108863 == maskedId) {
                val l2 = array[i]
                val l3 = array[i + 1]
                // Each coordinate is recovered as the high or low 32 bits of its long; toInt keeps
                // the low half with its sign.
                action((l2 shr 32).toInt(), l2.toInt(), (l3 shr 32).toInt(), l3.toInt())
                return
            }
            i += eventIndexSkip
        }
    }

    companion object {
        private const val NS = "http://schemas.android.com/apk/res/android"

        /**
         * Reads a color resource whose root tag is either a gradient or a selector. A gradient
         * returns a holder with buffer set to the Shader and count 0. A selector returns one with
         * cache set to the ColorStateList and count set to its default color. Any other root tag
         * throws.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseComplexColor(
            resId: Int,
            theme: Resources.Theme?,
            res: Resources
        ): ColorGradientHolder {
            val parser = res.getXml(resId)
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            while (true) {
                // Skips text and other events until the first start tag; reaching the end of the
                // document first throws.
                type = parser.next()
                if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                    break
                }
            }
            if (type != XmlPullParser.START_TAG) throw XmlPullParserException("No start tag found")

            val name = parser.name
            when (name) {
                "gradient" -> {
                    val shader = parseGradientFromXml(res, theme, attrs, parser)
                    return ColorGradientHolder(0, shader, null)
                }
                "selector" -> {
                    val colorStateList = ColorStateLists.inflate(res, parser, attrs, theme)
                    return ColorGradientHolder(colorStateList.defaultColor, null, colorStateList)
                }
                else -> {
                    throw XmlPullParserException("${parser.positionDescription}: unsupported complex color tag $name")
                }
            }
        }

        /**
         * Builds a Shader from a gradient tag and its item children. Each attribute is read only
         * when it is present in the Android namespace; otherwise it stays 0.
         */
        @Throws(IOException::class, XmlPullParserException::class)
        private fun parseGradientFromXml(res: Resources, theme: Resources.Theme?, attrs: AttributeSet?, parser: XmlPullParser): Shader {
            val tagName = parser.name
            if (tagName != "gradient") {
                throw XmlPullParserException("${parser.positionDescription}: invalid gradient color tag $tagName")
            }
            val buffer = ArrayList<Int>(20)
            val colorRangeList = ArrayList<Float>(20)

            val typedArray = StyledAttributes.obtain(res, theme, attrs, Styleables.GRADIENT_COLOR)
            val startX = if (parser.getAttributeValue(NS, "startX") != null) typedArray.getFloat(8, 0f) else 0f
            val startY = if (parser.getAttributeValue(NS, "startY") != null) typedArray.getFloat(9, 0f) else 0f
            val endX = if (parser.getAttributeValue(NS, "endX") != null) typedArray.getFloat(10, 0f) else 0f
            val endY = if (parser.getAttributeValue(NS, "endY") != null) typedArray.getFloat(11, 0f) else 0f
            val centerX = if (parser.getAttributeValue(NS, "centerX") != null) typedArray.getFloat(3, 0f) else 0f
            val centerY = if (parser.getAttributeValue(NS, "centerY") != null) typedArray.getFloat(4, 0f) else 0f
            val gradientType = if (parser.getAttributeValue(NS, "type") != null) typedArray.getInt(2, 0) else 0
            val startColor = if (parser.getAttributeValue(NS, "startColor") != null) typedArray.getColor(0, 0) else 0
            // A center color is used only when the attribute is present, even when its value is 0.
            val useCenterColor = if (parser.getAttributeValue(NS, "centerColor") != null) 1 else 0
            val centerColor = if (parser.getAttributeValue(NS, "centerColor") != null) typedArray.getColor(7, 0) else 0
            val endColor = if (parser.getAttributeValue(NS, "endColor") != null) typedArray.getColor(1, 0) else 0
            val tileMode = if (parser.getAttributeValue(NS, "tileMode") != null) typedArray.getInt(6, 0) else 0
            val gradientRadius = if (parser.getAttributeValue(NS, "gradientRadius") != null) typedArray.getFloat(5, 0f) else 0f

            typedArray.recycle()
            // Only item tags directly under the gradient are read, and parsing stops at the
            // gradient's end tag.
            val innerDepth = parser.depth + 1
            while (true) {
                val eventType = parser.next()
                if (eventType == XmlPullParser.END_DOCUMENT) break
                val depth = parser.depth
                if (depth < innerDepth && eventType == XmlPullParser.END_TAG) break

                // Each item must have both a color and an offset, or parsing throws.
                if (eventType == XmlPullParser.START_TAG && depth <= innerDepth && "item" == parser.name) {
                    val itemAttrs = StyledAttributes.obtain(res, theme, attrs, Styleables.GRADIENT_COLOR_ITEM)
                    val hasColor = itemAttrs.hasValue(0)
                    val hasOffset = itemAttrs.hasValue(1)
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            "${parser.positionDescription}: <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }
                    val color = itemAttrs.getColor(0, 0)
                    val offset = itemAttrs.getFloat(1, 0f)
                    itemAttrs.recycle()
                    buffer.add(color)
                    colorRangeList.add(offset)
                }
            }
            // Item stops, when any exist, override the start, center and end colors entirely.
            val m0 = if (buffer.size > 0) {
                ColorStops(buffer, colorRangeList)
            } else null

            // Without items, the stops come from start and end colors, with the center color
            // placed between them when it is present.
            val result = m0 ?: if (useCenterColor == 0) ColorStops(startColor, endColor) else ColorStops(startColor, centerColor, endColor)
            // Type 1 gives a radial gradient, type 2 a sweep gradient, and any other value a
            // linear one. Tile mode 1 gives REPEAT, 2 gives MIRROR, and anything else gives CLAMP.
            return when (gradientType) {
                1 -> {
                    // A radial gradient needs a radius above zero; a missing radius stays 0 and
                    // therefore throws.
                    if (gradientRadius <= 0) {
                        throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                    }
                    RadialGradient(centerX, centerY, gradientRadius, result.colors as IntArray,
                        result.offsets as FloatArray,
                        when (tileMode) {
                            1 -> Shader.TileMode.REPEAT
                            2 -> Shader.TileMode.MIRROR
                            else -> Shader.TileMode.CLAMP
                        })
                }
                2 -> {
                    // A sweep gradient takes no tile mode, so tileMode is ignored for this type.
                    SweepGradient(centerX, centerY, result.colors as IntArray, result.offsets as FloatArray)
                }
                else -> {
                    LinearGradient(startX, startY, endX, endY,
                        result.colors as IntArray, result.offsets as FloatArray, when (tileMode) {
                            1 -> Shader.TileMode.REPEAT
                            2 -> Shader.TileMode.MIRROR
                            else -> Shader.TileMode.CLAMP
                        })
                }
            }
        }

        /**
         * Fills one row per entry of the IntArray in cache. Each row's starting offset is recorded
         * in cache before TableFiller writes that row from count and the IntArray in buffer.
         */
        @JvmStatic
        fun fillBuffer(holder: ColorGradientHolder, sink: TableSink) {
            var yActual = 0
            val yMax = (holder.cache as IntArray).size
            var y2 = 0
            while (y2 < yMax) {
                (holder.cache as IntArray)[y2] = yActual
                TableFiller.fill(holder.count, holder.buffer as IntArray, yActual, sink)
                // Offsets grow by a fixed 1080 per row. Example: row 2 starts at 2160.
                yActual += 1080
                y2++
            }
        }
    }
}
