/*
 * Stores the arguments of a ComposeBadge.render call and replays them with the given composer,
 * ignoring the integer argument.
 */
package app.ui.support

import app.clock.ComposeBadge
import runtime.RuntimeHelpers
import runtime.UiComposer

class ContentLambda(
    val enabled: Boolean,
    val content: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, value: Int) {
        // Bit 1 is forced into the stored changed flags before they pass through
        // updateChangedFlags.
        ComposeBadge.render(
            enabled,
            content,
            composer,
            RuntimeHelpers.updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
