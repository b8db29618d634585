package app.storage

import java.util.Collections
import preferences.PreferenceMap

/**
 * Adds [name] to the name set under [ProviderRegistry.providerNamesKey] and
 * stores [value] under the key derived from [name].
 */
class PreferenceEdit(
    val name: String,
    val value: String,
) : suspend (PreferenceMap) -> Any? {
    override suspend fun invoke(preferences: PreferenceMap): Any? {
        // Edits go to a mutable copy, leaving the incoming map unchanged; the snapshot of that
        // copy is the result.
        val edited = PreferenceMap(Collections.unmodifiableMap(preferences.values).toMutableMap(), false)
        val namesKey = ProviderRegistry.providerNamesKey
        // A missing name set counts as empty, and adding a name that is already present leaves the
        // set unchanged.
        val names = preferences.get(namesKey) ?: emptySet()
        edited.set(namesKey, names + name)
        edited.set(PreferenceKeys.keyFor(ProviderRegistry.entryKeyPrefix, name), value)
        return edited.snapshot()
    }
}
