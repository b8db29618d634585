/*
 * Exposes a Preference as Compose MutableState, which asState builds. Reads come from an internal
 * state seeded by preference.get(). A coroutine launched in scope copies every emission of
 * changes() into that state.
 */
package eu.kanade.core.preference

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tachiyomi.core.common.preference.Preference

/**
 * A stored setting as Compose state: reads follow the setting's changes, writes store the value.
 */
class PreferenceMutableState<T>(
    private val preference: Preference<T>,
    scope: CoroutineScope,
) : MutableState<T> {

    private val state = mutableStateOf(preference.get())

    init {
        preference.changes()
            .onEach { state.value = it }
            .launchIn(scope)
    }

    override var value: T
        get() = state.value
        set(value) {
            // Only the preference is written here. value shows the new setting once changes()
            // emits it, and stops following once scope is cancelled.
            preference.set(value)
        }

    override fun component1(): T = state.value

    /**
     * The setter also writes only the preference.
     */
    override fun component2(): (T) -> Unit = { preference.set(it) }
}

fun <T> Preference<T>.asState(scope: CoroutineScope): PreferenceMutableState<T> = PreferenceMutableState(this, scope)
