/*
 * Node2 keeps one untyped payload in data, an Int size whose meaning depends on that payload, and
 * a kind code set by each constructor. Methods cast data to the type they need, so each works only
 * on a node built with the matching shape: a growable LongArray set, a square BooleanArray link
 * matrix, a TokenCache cursor, a weak image cache map, or a TypedRange list. A call on the wrong
 * shape throws ClassCastException, because kind is never checked before the cast.
 */
package app.util

import android.text.TextUtils
import app.check.Checks
import app.collection.IntKeyMap
import app.collection.Tokens
import app.content.Content
import app.image.Image2
import app.markdown.MarkdownToken
import app.markdown.ast.TypedRange
import app.markdown.cache.TokenCache
import app.markdown.lexer.TokenPosition
import app.qrcode.Position
import app.state.HolderPolicy
import app.state.ValueHolder
import cache.store.CacheEntry
import cache.store.CacheKey
import java.lang.ref.WeakReference
import kotlin.collections.ArrayList
import kotlin.collections.LinkedHashMap

open class Node2 {

    constructor(data: Content, size: Int) {
        kind = 4
        Checks.verify(data)
        this.data = data
        this.size = size
    }

    /**
     * Builds a size-by-size matrix with every cell false; for size 3 that is 9 cells, addressed as
     * to * size + from.
     */
    constructor(size: Int) {
        kind = 12
        this.size = size
        data = BooleanArray(size * size)
    }

    /**
     * The wrapped node is shared, and addType later appends to its list, so the inner node must
     * hold an ArrayList of TypedRange.
     */
    constructor(data: Node2) {
        kind = 6
        this.data = data
        size = data.size
    }

    /**
     * Kind 7 gets an empty TypedRange list, kind 8 an IntKeyMap with size 300, kind 11 leaves data
     * null, and every other kind gets the cache map that putCache and prune expect.
     */
    constructor(kind: Int, flag: Byte) {
        this.kind = kind
        when (kind) {
            7 -> {
                data = ArrayList<TypedRange>()
            }

            8 -> {
                size = 300
                Tokens.EMPTY
                data = IntKeyMap()
            }

            11 -> {}

            else -> data = LinkedHashMap<CacheKey, MutableList<CacheEntry>>()
        }
    }

    constructor(size: Int, position: Position) {
        kind = 2
        this.size = size
        data = arrayOf(position)
    }

    constructor(size: Int, positions: Array<Position>) {
        kind = 5
        this.size = size
        data = positions
    }

    constructor(first: Position, second: Position) {
        kind = 2
        size = 62
        data = arrayOf(first, second)
    }

    /**
     * An empty string throws IllegalArgumentException before any field is assigned.
     */
    constructor(text: String) {
        kind = 0
        if (TextUtils.isEmpty(text)) {
            throw IllegalArgumentException()
        }

        data = text
        size = 1
    }

    fun addAll2(list: List<TypedRange>) {
        (data as ArrayList<TypedRange>).addAll(list)
    }

    /**
     * Treats data as a set of longs whose first size slots are live, so a value already present is
     * not added again.
     */
    fun add2(i: Long) {
        if (i !in this) {
            if (size >= (data as LongArray).size) {
                val array = (data as LongArray)
                // The size + 1 floor makes an empty array grow to 1, where doubling alone would
                // leave it at 0; a full array of 4 grows to 8.
                val grown = array.copyOf(Math.max(size + 1, array.size * 2))
                data = grown
                grown[size] = i
            } else {
                (data as LongArray)[size] = i
            }
            if (size >= size) {
                ++size
            }
        }
    }

    // Iterator positioned one token further on the same cache
    fun copy(): Node2 {
        // The TokenCache reference is shared rather than copied, so both cursors read the same
        // tokens.
        return Node2(data as TokenCache, size + 1, 9)
    }

    /**
     * The holder is returned so the caller can keep the same object that is stored under key i.
     */
    fun insertEntry(i: Int, data: Any?): ValueHolder {
        val e = ValueHolder(data, HolderPolicy.DEFAULT)
        (this.data as IntKeyMap).set(i, e)
        return e
    }

    /**
     * Offset 0 reads the current token's start, -1 the character before it, and 1 the character at
     * its end offset. Other offsets read token i's start, or for negatives the character before
     * token i + 1; i = -2 reads the character before token -1.
     */
    fun charAt(i: Int): Char {

        return when (i) {
            0 -> {
                (data as TokenCache).charAt(tokenAt(i).start)
            }

            -1 -> (data as TokenCache).charAt(tokenAt(0).start - 1)
            1 -> (data as TokenCache).charAt(tokenAt(0).end)
            else -> (data as TokenCache).charAt(if (i > 0) tokenAt(i).start else tokenAt(i + 1).start - 1)
        }
    }

    // Every tenth call drops entries whose images have been collected
    fun prune() {
        // Here size counts calls from 0: ten calls return early, and the next one resets size to 0
        // and sweeps.
        if (size++ < 10) {
            return
        } else {
            size = 0
        }

        val iterator = (data as LinkedHashMap<CacheKey, MutableList<CacheEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            // firstOrNull is null for an empty list, so lists with no entries are dropped as well
            // as lists whose only image was collected.
            if (entries.size <= 1) {
                if (entries.firstOrNull()?.image?.get() == null) {
                    iterator.remove()
                }
                continue
            }
            // removeAt shifts later entries left, so removed corrects the index; for [a, b, c]
            // with a and b collected, each step checks index 0.
            var removed = 0
            repeat(entries.size) { j ->
                if (entries[j - removed].image.get() == null) {
                    entries.removeAt(j - removed)
                    ++removed
                }
            }
            if (entries.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Only the first size slots are scanned, so stale values past size are ignored.
     */
    operator fun contains(other: Long): Boolean {
        repeat(size) {
            if ((data as LongArray)[it] == other)
                return true
        }
        return false
    }

    /**
     * Adds an IntRange from this node's size to the wrapped node's size; sizes 3 and 7 give 3..7,
     * appended to the wrapped node's list.
     */
    fun addType(type: MarkdownToken) {
        (data as Node2).run {
            (data as ArrayList<TypedRange>).add(
                TypedRange(IntRange(this@Node2.size, size), type)
            )
        }
    }

    /**
     * A set cell means from links to to; with size 4, from 1 and to 2 read cell 9.
     */
    fun isLinked(links: BooleanArray, from: Int, to: Int): Boolean {
        return links[to * size + from]
    }

    fun length2(): Int {
        return tokenAt(0).end - tokenAt(0).start
    }

    fun type(): MarkdownToken {
        return tokenAt(0).type
    }

    fun nextType(): MarkdownToken {
        return tokenAt(1).type
    }

    /**
     * Removes the first match by shifting later slots left and lowering size; [5, 7, 9] minus 7
     * becomes [5, 9, 9] with size 2, the last slot left stale.
     */
    fun remove(value: Long) {
        val fillSize = size

        val arr = data as LongArray

        var i = 0
        while (i < fillSize) {
            if (value == arr[i]) {
                // Found the value to remove
                val newSize = --size

                // If not the last item, shift remaining items
                if (i != newSize) {
                    var j = i
                    while (j < fillSize - 1) {
                        arr[j] = arr[j + 1]
                        j++
                    }
                }
                break
            }
            i++
        }
    }

    /**
     * Keeps each key's versions newest first. The new entry goes before the first one whose
     * timestamp is not newer, replacing it instead when it holds the same image object; [30, 10]
     * plus 20 gives [30, 20, 10].
     */
    fun putCache(
        key: CacheKey,
        image: Image2,
        params: Map<String, Any?>,
        timestamp: Long
    ) {
        val cache = data as LinkedHashMap<CacheKey, MutableList<CacheEntry>>

        var versions = cache[key]
        if (versions == null) {
            versions = mutableListOf()
            cache[key] = versions
        }

        val entry = CacheEntry(
            WeakReference(image),
            params,
            timestamp
        )

        if (versions.isEmpty()) {
            versions.add(entry)
        } else {
            for (index in versions.indices) {
                val item = versions[index]
                if (timestamp >= item.timestamp) {
                    if (item.image.get() === image) {
                        versions[index] = entry
                    } else {
                        versions.add(index, entry)
                    }
                    break
                }
            }
            // If every stored timestamp is newer, the loop placed nothing, so the entry goes at
            // the end.
            if (versions.none { it === entry }) {
                versions.add(entry)
            }
        }

        // Every insert advances prune's call counter.
        prune()
    }

    /**
     * size is the cursor's position in filteredTokens, and i is a raw-token offset from that
     * position's rawIndex. At size == filteredTokens.size the base is tokens.size, so offset 0
     * falls past the end. Indexes outside tokens yield a placeholder at range.first or one past
     * range.last; rawIndex 5 with i = -1 returns tokens[4].
     */
    fun tokenAt(i: Int): TokenPosition {
        val it = data as TokenCache

        var index = i
        return when {
            size < 0 -> {
                val s = it.range.first
                TokenPosition(null, s, s, 0, 0)
            }

            size > it.filteredTokens.size -> {
                val e = it.range.last
                TokenPosition(null, e + 1, e + 1, 0, 0)
            }

            else -> {
                if (size < it.filteredTokens.size) {
                    val c = it.filteredTokens[size]
                    index += c.rawIndex
                } else index += it.tokens.size
                when {
                    index < 0 -> {
                        val s = it.range.first
                        TokenPosition(null, s, s, 0, 0)
                    }

                    index >= it.tokens.size -> {
                        val e = it.range.last
                        TokenPosition(null, e + 1, e + 1, 0, 0)
                    }

                    else -> it.tokens[index]
                }
            }
        }
    }

    /**
     * Both indexes are checked against the matrix side length before any cell is written.
     */
    fun link(from: Int, to: Int) {
        require(from in 0 until size)
        require(to in 0 until size)
        linkRecursive(from, to)
    }

    // Marks the link and closes it transitively in both directions
    fun linkRecursive(from: Int, to: Int): Boolean {
        val fillSize = size
        val links = data as BooleanArray
        if (isLinked(links, from, to)) {
            return false
        }
        // The early return on an already set cell is what stops recursion on cycles.
        links[size * to + from] = true
        // Anything reachable from to becomes reachable from from; the second loop links whatever
        // reaches from to to. With 0→1 set, linking 1→2 also sets 0→2.
        for (anyLink in 0..<fillSize) {
            if (isLinked(links, to, anyLink)) {
                linkRecursive(from, anyLink)
            }
        }
        for (anyLink in 0..<fillSize) {
            if (isLinked(links, anyLink, from)) {
                linkRecursive(anyLink, to)
            }
        }
        return true
    }

    /**
     * The arguments are passed on in swapped order, so linkReversed(a, b) links b to a.
     */
    fun linkReversed(to: Int, from: Int) {
        require(to in 0 until size)
        require(from in 0 until size)
        linkRecursive(from, to)
    }

    override fun toString(): String {
        when (kind) {
            9 -> {
                return "Iterator: $size: ${type()}"
            }

            12 -> {
                return StringBuilder().apply {
                    // For size 12, maxDigits is 2, so each cell is two characters wide.
                    val maxDigits = (size - 1).toString().length
                    val digitsPadding = "".padEnd(maxDigits * 2 + 1, '.')
                    val headerPadding = "".padEnd(1 + maxDigits, ' ')
                    (0 until size).joinTo(
                        this,
                        separator = " ",
                        prefix = headerPadding,
                        transform = { it.toString().padStart(maxDigits, ' ') })
                    // A row prints its padded number, then for each column its label when row
                    // links to that column, otherwise dots.
                    repeat(size) { row ->
                        val rowLabel = row.toString().padEnd(maxDigits, '_')
                        append('\n')
                        val rowNumber = row.toString()
                        repeat(maxDigits - rowNumber.length + 1) {
                            append(' ')
                        }
                        append(rowNumber)
                        append(' ')
                        (0 until size).joinTo(
                            this,
                            separator = " ",
                            transform = { col ->
                                if (isLinked(data as BooleanArray, row, col))
                                    rowLabel
                                else digitsPadding.take(maxDigits)
                            })
                    }
                }.toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Stores any payload with the given kind and size; copy uses this to build kind-9 cursors.
     */
    constructor(data: Any?, size: Int, type: Int) {
        this.kind = type
        this.data = data
        this.size = size
    }

    /**
     * Fixed at construction and read only by toString.
     */
    val kind: Int

    /**
     * Means the matrix side, the long count, the cursor position or the prune counter, depending
     * on the payload.
     */
    var size = 0
        set(value) {
            field = value
        }

    var data: Any? = null
        set(data) {
            field = data
        }

}
