/*
 * Supplies a lazy list with its item count, per-index content, keys and content types, all read
 * from `items` and `keyIndex`, and composes each item through `i0_2.b` with `style.q`. Two
 * providers compare equal whenever their `items` are equal.
 */
package app.converters

import n0.i0_2
import n0.m0_2
import t1.w1_2

class LazyItemProvider(val style: a0_2, val items: i_2, val keyIndex: a5.d_2) :
    m0_2 {

    override val itemCount: Int
        get() = items.j().a

    override fun b(i1: Int): Any? {
        return items.i(i1)
    }

    override fun c(key: Any): Int {
        return keyIndex.h(key)
    }

    override fun a(index: Int): Any {
        // A non-null key from `keyIndex.i` wins; only when it returns null is the key taken from
        // `items.k`.
        return keyIndex.i(index) ?: items.k(index)
    }

    override fun d(i1: Int, key: Any, composer: t1.s_2, i2: Int) {
        composer.b0(1493551140)
        // Each argument adds one bit pair: the higher bit (4, 32, 256) when the composer's check
        // on it returns true, the lower (2, 16, 128) otherwise, OR-ed with the caller's `i2`.
        val dirty = (if (composer.d(i1)) 4 else 2) or i2 or (if (composer.h(key)) 32 else 16) or
            (if (composer.f(this)) 256 else 128)
        if (composer.P(dirty and 1, (dirty and 147) != 146)) {
            i0_2.b(key, i1, style.q, b2.v_2.e(726189336, l0.j_2(this, i1, 1), composer), composer, dirty shr 3 and 14 or 3072 or (dirty shl 3 and 112))
        } else {
            composer.S()
        }
        val y: w1_2? = composer.t()
        if (y != null) {
            // Stores a `b2.r_2` holding this provider and the same `i1`, `key` and `i2`, so the
            // item can later be composed again with these arguments.
            y.d = b2.r_2(this, i1, key, i2, 10)
        }
    }

    /**
     * Only `items` is compared, so `style` and `keyIndex` do not affect equality, and `hashCode`
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyItemProvider) {
            return false
        }
        val b = other.items
        return items == b
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
