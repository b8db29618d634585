package app.ui.util

import java.util.Collections

/**
 * Map helpers of the image cache.
 */
object MapUtils {

    /**
     * A read-only copy of [map] that later changes to [map] do not reach; the copy keeps the
     * iteration order.
     */
    @JvmStatic
    fun <K, V> immutableCopy(map: Map<K, V>): Map<K, V> = when (map.size) {
        0 -> emptyMap()
        1 -> map.entries.first().let { (key, value) -> Collections.singletonMap(key, value) }
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }
}
