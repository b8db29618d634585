// Stand-in for androidx.activity.compose.BackHandler (activity-compose's AAR is served as Android AARs, but built on lifecycle's, savedstate's and Compose's Android builds, where this app composes with their desktop jars (PLAN)):
// while in composition and enabled, a back press of the ComponentActivity stand-in calls onBack,
// the newest handler first.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

/** One BackHandler in composition. */
class BackHandlerEntry(var enabled: Boolean, var onBack: () -> Unit)

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val entry = remember { BackHandlerEntry(enabled) { currentOnBack.value() } }
    entry.enabled = enabled
    val activity = LocalContext.current as? ComponentActivity
    DisposableEffect(activity) {
        activity?.backHandlers?.add(entry)
        onDispose { activity?.backHandlers?.remove(entry) }
    }
}
