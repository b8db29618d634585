/*
 * Pairs a cached Image2 with an extras map. Equality and hashCode use both fields, so values with
 * the same image but different extras are not equal.
 */
package cache.store

import app.ui.util.MapUtils
import image.Image2

class CacheValue(
    val image: Image2,
    extras: Map<Any?, Any?>
) {
    val extras = MapUtils.immutableCopy(extras)

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is CacheValue &&
            image == other.image &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }
}
