/*
 * Declares typed preference getters with zero-like defaults, and builds enum preferences on top of
 * string ones, storing each enum by its entry name.
 */
package tachiyomi.core.common.preference

import kotlinx.coroutines.flow.map

/**
 * Hands out typed [Preference]s over one key-value store.
 */
interface PreferenceStore {

    fun getString(key: String, defaultValue: String = ""): Preference<String>

    fun getLong(key: String, defaultValue: Long = 0): Preference<Long>

    fun getInt(key: String, defaultValue: Int = 0): Preference<Int>

    fun getFloat(key: String, defaultValue: Float = 0f): Preference<Float>

    fun getBoolean(key: String, defaultValue: Boolean = false): Preference<Boolean>

    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Preference<Set<String>>
}

/** An enum setting, kept by its entry's name; an unknown name reads as [defaultValue]. */
inline fun <reified T : Enum<T>> PreferenceStore.getEnum(key: String, defaultValue: T): Preference<T> {
    val names = getString(key, defaultValue.name)
    return object : Preference<T> {
        override fun key() = key
        // A read scans the enum's entries, so a stored name that matches no entry falls back to
        // defaultValue.
        override fun get() = enumValues<T>().firstOrNull { it.name == names.get() } ?: defaultValue
        override fun set(value: T) = names.set(value.name)
        override fun isSet() = names.isSet()
        override fun delete() = names.delete()
        override fun defaultValue() = defaultValue
        // changes maps each emitted name the same way, so collectors get defaultValue rather than
        // an error for an unknown name.
        override fun changes() = names.changes().map { name -> enumValues<T>().firstOrNull { it.name == name } ?: defaultValue }
    }
}
