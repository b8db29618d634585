// Stand-in for activity-compose's BackHandler (its Android AAR is not served): while it is in
// composition and enabled, a back press of the ComponentActivity calls the latest composed onBack
// instead of finishing the activity.
package androidx.activity.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/** The back handlers in composition, latest last. */
object BackHandlers {
    internal class Entry(var enabled: Boolean, var onBack: () -> Unit)

    internal val entries = ArrayList<Entry>()

    /** Calls the latest enabled handler; false when there is none. */
    fun dispatch(): Boolean {
        val entry = synchronized(entries) { entries.lastOrNull { it.enabled } } ?: return false
        entry.onBack()
        return true
    }
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val current = rememberUpdatedState(onBack)
    val entry = remember { BackHandlers.Entry(enabled) { current.value() } }
    entry.enabled = enabled
    DisposableEffect(entry) {
        synchronized(BackHandlers.entries) { BackHandlers.entries.add(entry) }
        onDispose { synchronized(BackHandlers.entries) { BackHandlers.entries.remove(entry) } }
    }
}
