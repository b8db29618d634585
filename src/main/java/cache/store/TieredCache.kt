/*
 * Routes image entries between an in-memory LruCache2 and a Node2 fallback by entry size. put
 * keeps entries no larger than the LRU limit in the LRU map, updating its running totalSize and
 * trimming afterwards. Larger entries drop any LRU entry under the same key and are passed to the
 * fallback.
 */
package cache.store

import android.os.Parcel
import app.util.Node2
import image.Image2
import java.util.LinkedHashMap
import lrucache.LruCache2

class TieredCache {
    val fallback: Any
    val lru: Any
    val maxSize: Long

    constructor(maxSize: Long, fallback: Node2) {
        this.maxSize = maxSize
        this.fallback = fallback
        lru = LruCache2(this, maxSize)
    }

    constructor(parcel: Parcel) {
        fallback = ByteArray(parcel.readInt())
        parcel.readByteArray(fallback as ByteArray)
        lru = parcel.readString()!!
        maxSize = parcel.readLong()
    }

    // Entries that fit the memory limit stay in the LRU; larger ones go to the fallback cache.
    fun put(key: CacheKey, image: Image2, extras: Map<Any?, Any?>, size: Long) {
        val cache = lru as LruCache2
        val limit = cache.maxSize
        val entries = cache.map as LinkedHashMap<Any?, Any?>
        // The check uses the LRU's own maxSize, so with a limit of 100 a size of 100 stays in
        // memory while 101 goes to the fallback.
        if (size <= limit) {
            val entry = CacheEntry(image, extras, size)
            val previous = entries.put(key, entry)
            val currentSize = cache.size()
            cache.totalSize = cache.sizeOf(key, entry) + currentSize
            if (previous != null) {
                cache.totalSize = cache.size() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, entry)
            }
            cache.trimToSize(cache.maxSize)
            return
        }
        val previous = entries.remove(key)
        if (previous != null) {
            cache.totalSize = cache.size() - cache.sizeOf(key, previous)
            cache.entryRemoved(key, previous, null)
        }
        (fallback as Node2).putCache(key, image, extras, size)
    }
}
