/*
 * Runs one of two actions chosen by variant. Variant 0 removes the argument key from an
 * EntryRegistry's table, and every other variant closes a panel by launching ClosePanel in the
 * argument scope.
 */
package app.ui.compose3

import app.ui2.ClosePanel
import app.ui2.PanelState
import app.ui2.PanelValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import registry.EntryRegistry

/** One action per [variant]; each does nothing unless [enabled]. */
class ActionLambda(
    val variant: Int,
    val target: Any?,
    val argument: Any?,
    val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                if (enabled) {
                    val registry = target as EntryRegistry
                    val key = argument as String
                    val table = registry.table
                    // The removal happens under the table's lock so it does not race other code
                    // that guards entries with the same lock.
                    synchronized(table.lock) {
                        table.entries.remove(key)
                    }
                }
            }
            else -> {
                val state = target as PanelState
                // Launches only when the drag state allows moving to Closed.
                if (enabled && state.dragState.canChangeTo(PanelValue.Closed)) {
                    (argument as CoroutineScope).launch(block = ClosePanel(state, null))
                }
            }
        }
    }
}
