package tachiyomi.core.common.preference

import kotlinx.coroutines.flow.Flow

/**
 * One stored setting: its key, its default, and its value read, written or removed.
 */
interface Preference<T> {

    fun key(): String

    fun get(): T

    fun set(value: T)

    fun isSet(): Boolean

    fun delete()

    fun defaultValue(): T

    /** The current value first, then each new value written under this key. */
    fun changes(): Flow<T>
}
