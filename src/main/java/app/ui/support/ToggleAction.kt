/*
 * Runs one of three actions by kind: sets a focus target's enabled flag, calls a boolean callback
 * with the negated value, or, only when enabled, dispatches EventData(1, 3).
 */
package app.ui.support

import app.focus.EventData
import app.focus.FocusDispatcher

class ToggleAction(
    val enabled: Boolean,
    val kind: Int,
    val target: Any?,
) : () -> Unit {

    /**
     * Selects kind 2, the dispatcher branch.
     */
    constructor(enabled: Boolean, target: FocusDispatcher) : this(enabled, 2, target)

    override fun invoke() {
        when (kind) {
            0 -> (target as FocusTargetRef).setEnabled(enabled)
            1 -> (target as (Boolean) -> Unit).invoke(!enabled)
            else -> if (enabled) (target as FocusDispatcher).dispatch(EventData(1, 3))
        }
    }
}
