/*
 * Backs one typed preference with SharedPreferences, using the read and write lambdas the store
 * supplies, and narrows the store's shared key flow to this key's values.
 */
package tachiyomi.core.common.preference

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * One key of a [SharedPreferences] file; a key never written reads as [defaultValue].
 */
internal class AndroidPreference<T>(
    private val preferences: SharedPreferences,
    private val keyFlow: Flow<String?>,
    private val key: String,
    private val defaultValue: T,
    private val read: SharedPreferences.(String, T) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : Preference<T> {

    override fun key(): String = key

    override fun get(): T = preferences.read(key, defaultValue)

    override fun set(value: T) {
        // apply() updates memory at once and writes to disk in the background, so a get() right
        // after sees the new value.
        preferences.edit().apply { write(key, value) }.apply()
    }

    override fun isSet(): Boolean = preferences.contains(key)

    override fun delete() {
        preferences.edit().remove(key).apply()
    }

    override fun defaultValue(): T = defaultValue

    /**
     * A null key also passes, since the listener reports null when the file is cleared. onStart
     * emits the current value first, and conflate lets a slow collector skip stale values.
     */
    override fun changes(): Flow<T> = keyFlow
        .filter { it == key || it == null }
        .onStart { emit(key) }
        .map { get() }
        .conflate()
}
