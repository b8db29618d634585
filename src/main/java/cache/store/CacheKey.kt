/*
 * Identifies a cache entry by a string key plus an extras map. Two keys match only when both parts
 * are equal, and hashCode is built from the same two fields.
 */
package cache.store

import app.ui.util.MapUtils

class CacheKey(
    val key: String,
    extras: Map<Any?, Any?>
) {
    val extras = MapUtils.immutableCopy(extras)

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is CacheKey &&
            key == other.key &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }
}
