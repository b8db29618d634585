/*
 * Stores every argument of one AppBarLayout.bar call so it can be replayed later as a
 * (SlotComposer, Int) lambda.
 */
package app.ui2

import graphics.TextStyleHolder
import lambda.ComposableBlock
import layout.InsetsSpec
import runtime.ComposeRuntime
import runtime.SlotComposer
import ui.Modifier3

class SliderRecomposeLambda(
    private val fraction: Float,
    private val changedFlags: Int,
    private val durationOne: Long,
    private val durationTwo: Long,
    private val content: ComposableBlock,
    private val modifier: Modifier3,
    private val track: InsetsSpec,
    private val colors: TextStyleHolder,
) : (SlotComposer, Int) -> Unit {
    /**
     * paramInt is ignored; changedFlags with bit 0 set goes through updateChangedFlags, and scope
     * is passed as the composer.
     */
    override fun invoke(scope: SlotComposer, paramInt: Int) {
        val updatedChanged = ComposeRuntime.updateChangedFlags(changedFlags or 1)
        AppBarLayout.bar(
            fraction,
            updatedChanged,
            durationOne,
            durationTwo,
            content,
            modifier,
            track,
            colors,
            scope
        )
    }
}
