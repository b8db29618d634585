package cache.store

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CacheKeyTest {

    @Test
    fun keysCompareStringAndACopyOfTheExtras() {
        val extras = mutableMapOf<Any?, Any?>("size" to "100x100")
        val key = CacheKey("cover/1", extras)
        val same = CacheKey("cover/1", mapOf("size" to "100x100"))
        assertEquals(same, key)
        assertEquals(same.hashCode(), key.hashCode())

        // A later change to the caller's map does not reach the key.
        extras["size"] = "200x200"
        assertEquals(same, key)

        assertNotEquals(CacheKey("cover/1", extras), key)
        assertNotEquals(CacheKey("cover/2", mapOf("size" to "100x100")), key)
    }
}
