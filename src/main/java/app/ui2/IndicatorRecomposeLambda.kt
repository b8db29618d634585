/*
 * Stores every argument of one ExpandableButton.button call so the composer can replay that call
 * later as a (SlotComposer, Int) lambda.
 */
package app.ui2

import graphics.TextStyleHolder
import interaction.Channel
import lambda.ComposableBlock
import runtime.ComposeRuntime
import runtime.SlotComposer
import ui.Modifier3
import kotlin.jvm.functions.Function0

class IndicatorRecomposeLambda(
    val onAction: Function0<Unit>,
    val modifier: Modifier3,
    val colors: TextStyleHolder,
    val colorOne: Long,
    val colorTwo: Long,
    val shape: ElevationSpec,
    val content: Channel,
    val border: ComposableBlock,
    val changedFlags: Int,
) : (SlotComposer, Int) -> Unit {
    /**
     * The incoming flags are ignored; changedFlags with its lowest bit set is passed through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: SlotComposer, flags: Int) {
        ExpandableButton.button(
            onAction,
            modifier,
            colors,
            colorOne,
            colorTwo,
            shape,
            content,
            border,
            composer,
            ComposeRuntime.updateChangedFlags(changedFlags or 1)
        )
    }
}
