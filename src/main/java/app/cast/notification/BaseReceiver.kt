/*
 * Holds two untyped slots whose contents depend on which constructor ran, as recorded in variant,
 * and each method reads the slots under one fixed layout. register and unregister treat secondary
 * as a CompatDelegate and primary as the object passed to registerReceiver. config and
 * serializersModule read the module and config directly, or from the parent for variant 5.
 * wrapMenuItem caches wrappers in a map kept in secondary, and rangeOf reuses the two-element
 * array. Calling a method on an instance built for another layout fails its cast with
 * ClassCastException.
 */
package app.cast.notification

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem

import androidx.appcompat.view.menu.t_2
import androidx.mediarouter.app.f_2

import app.serialization.XmlElementDescriptor

import arraymap.ItemMap

import com.google.zxing.FormatException
import com.google.zxing.NotFoundException

import delegate.CompatDelegate

import helpers.SourceAdapter

import kotlinx.serialization.modules.SerializersModule

import menus.SupportedMenuItem

import sources.SourceHandle

import xmlcodec.CodecConfig
import xmlcodec.CodecContext

/**
 * Shared base for several helpers. [variant] tells which constructor built the
 * instance and therefore what [secondary] and [primary] hold.
 */
abstract class BaseReceiver : CodecContext {
    @JvmField
    val variant: Int

    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    /**
     * Variant 1 keeps the given context as it is; every other value also puts a
     * NotificationActionsStub in secondary and stores the application context instead.
     */
    constructor(context: Context, variant: Int) {
        this.variant = variant
        when (variant) {
            1 -> primary = context
            else -> {
                secondary = NotificationActionsStub(this)
                primary = context.applicationContext
            }
        }
    }

    constructor(serializersModule: SerializersModule, config: CodecConfig?) {
        variant = 6
        primary = serializersModule
        secondary = config
    }

    constructor(source: SourceHandle?) {
        variant = 4
        primary = source
        secondary = SourceAdapter(source)
    }

    constructor() {
        variant = 2
        secondary = IntArray(2)
    }

    /**
     * Variant 5 takes config and serializersModule from the parent's own fields, one level up, so
     * the parent should be one built with the module-and-config constructor.
     */
    constructor(parent: BaseReceiver?, xmlDescriptor: XmlElementDescriptor) {
        variant = 5
        secondary = parent
        primary = xmlDescriptor
    }

    constructor(delegate: CompatDelegate?) {
        variant = 3
        secondary = delegate
    }

    /** Unregisters the broadcast receiver held in [primary], if any. */
    open fun unregister() {
        // primary is null before the first register and after any unregister that found a
        // receiver, so a second call in a row does nothing.
        val receiver = primary as f_2?
        if (receiver != null) {
            // Android throws IllegalArgumentException for a receiver it does not hold; swallowing
            // it lets primary still be cleared below.
            try {
                (secondary as CompatDelegate).context.unregisterReceiver(receiver)
            } catch (exception: IllegalArgumentException) {
                // The receiver was not registered.
            }
            primary = null
        }
    }

    abstract fun createIntentFilter(): IntentFilter

    override val config: CodecConfig?
        get() = when (variant) {
            5 -> (secondary as BaseReceiver).secondary as CodecConfig?
            else -> secondary as CodecConfig?
        }

    override val serializersModule: SerializersModule?
        get() = when (variant) {
            5 -> (secondary as BaseReceiver).primary as SerializersModule?
            else -> primary as SerializersModule?
        }

    abstract fun nextRange(offset: Int): IntArray?

    abstract fun applicableMode(): Int

    /** Returns a cached wrapper for supported menu items, other items unchanged. */
    open fun wrapMenuItem(item: MenuItem?): MenuItem? {
        if (item is SupportedMenuItem) {
            // Variant 1 leaves secondary null, so the map is created when the first supported item
            // arrives.
            if ((secondary as ItemMap<*, *>?) == null) {
                secondary = ItemMap<Any?, Any?>(0)
            }
            @Suppress("UNCHECKED_CAST")
            val wrappers = secondary as ItemMap<Any?, Any?>
            // The lookup is keyed by the item itself, so the same item always yields the same
            // wrapper, built once with primary as its context.
            var wrapped = wrappers.get(item) as MenuItem?
            if (wrapped == null) {
                wrapped = t_2(primary as Context?, item)
                wrappers.put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    /** Stores a valid, non-empty range in the shared two-element array. */
    open fun rangeOf(start: Int, end: Int): IntArray? {
        // Example: rangeOf(3, 7) gives [3, 7] and rangeOf(7, 3) gives [7, 3], while rangeOf(4, 4)
        // and rangeOf(-1, 5) return null. Every call returns the same array, so a result a caller
        // still holds is overwritten by the next call.
        if (start >= 0 && end >= 0 && start != end) {
            val range = secondary as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    open fun getText(): String {
        // A null primary is reported as an uninitialized property rather than returned as null.
        return primary as String?
                ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    abstract fun onChanged()

    @Throws(FormatException::class, NotFoundException::class)
    abstract fun parseContent(): String

    abstract fun previousRange(offset: Int): IntArray?

    /** Re-registers the broadcast receiver for the current intent filter. */
    open fun register() {
        // Unregistering first keeps at most one registration live; it also clears primary, so a
        // new receiver object is built below on each pass.
        unregister()
        val filter = createIntentFilter()
        // A filter with no actions leaves nothing registered and primary null.
        if (filter.countActions() == 0) return
        if ((primary as f_2?) == null) {
            primary = f_2(this, 3)
        }
        (secondary as CompatDelegate).context.registerReceiver(primary as f_2, filter)
    }
}
