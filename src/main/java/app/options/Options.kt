/*
 * Holds a set of flags and an insertion-ordered copy of key-value entries; DEFAULT has neither.
 */
package app.options

import kotlin.collections.emptyMap
import kotlin.collections.emptySet

class Options(
    val flags: Set<Any>,
    map: Map<Any, Any>
) {

    val entries = LinkedHashMap<Any, Any>().apply {
        map.forEach { (k, v) -> put(k, v) }
    }

    companion object {
        @JvmField
        val DEFAULT = Options(emptySet(), emptyMap())
    }
}
