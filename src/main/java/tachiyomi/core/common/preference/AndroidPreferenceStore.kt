/*
 * Creates typed preferences over one SharedPreferences file, by default packageName_preferences in
 * private mode. Each getter hands AndroidPreference a read lambda and a write lambda for its type,
 * and every preference shares the one keyFlow of changed keys.
 */
package tachiyomi.core.common.preference

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * [PreferenceStore] over Android's [SharedPreferences].
 */
class AndroidPreferenceStore(
    context: Context,
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        context.packageName + "_preferences",
        Context.MODE_PRIVATE,
    ),
) : PreferenceStore {

    // Keys written to the store, as they are written.
    private val keyFlow: Flow<String?> = callbackFlow {
        // trySend does not suspend, which a listener callback cannot do; a key that finds the
        // channel buffer full is dropped.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> trySend(key) }
        // The flow is cold, so each collector registers its own listener. SharedPreferences holds
        // listeners weakly, but the running flow keeps this one referenced.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose keeps the flow open until its collector cancels, then unregisters the
        // listener.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * The ?: d turns a null result from the platform getString into the default, so the preference
     * reads a non-null String.
     */
    override fun getString(key: String, defaultValue: String): Preference<String> =
        AndroidPreference(sharedPreferences, keyFlow, key, defaultValue, { k, d -> getString(k, d) ?: d }) { k, v ->
            putString(k, v)
        }

    override fun getLong(key: String, defaultValue: Long): Preference<Long> =
        AndroidPreference(sharedPreferences, keyFlow, key, defaultValue, SharedPreferences::getLong) { k, v ->
            putLong(k, v)
        }

    override fun getInt(key: String, defaultValue: Int): Preference<Int> =
        AndroidPreference(sharedPreferences, keyFlow, key, defaultValue, SharedPreferences::getInt) { k, v ->
            putInt(k, v)
        }

    override fun getFloat(key: String, defaultValue: Float): Preference<Float> =
        AndroidPreference(sharedPreferences, keyFlow, key, defaultValue, SharedPreferences::getFloat) { k, v ->
            putFloat(k, v)
        }

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        AndroidPreference(sharedPreferences, keyFlow, key, defaultValue, SharedPreferences::getBoolean) { k, v ->
            putBoolean(k, v)
        }

    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> =
        AndroidPreference(sharedPreferences, keyFlow, key, defaultValue, { k, d -> getStringSet(k, d) ?: d }) { k, v ->
            putStringSet(k, v)
        }
}
