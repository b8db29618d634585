/*
 * A zero-argument supplier where kind 0 yields a fresh random UUID string on each call and every
 * other kind yields null; the companion shares instances for kinds 0, 1 and 2.
 */
package app.ui.support

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidSupplier(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {
    companion object {
        @JvmField
        val UUID_FACTORY = UuidSupplier(0, 0)

        @JvmField
        val EMPTY_FACTORY_A = UuidSupplier(0, 1)

        @JvmField
        val EMPTY_FACTORY_B = UuidSupplier(0, 2)
    }

    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        else -> null
    }
}
