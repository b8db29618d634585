/*
 * Packs several small lambdas into one class, picked by variant and sharing the captured int
 * value: layout extents, a view-id match, constant offsets, a content transition and property
 * setters. Case 5 builds parts of its transition from new instances with variants 3 and 4, so
 * those cases act as offset functions.
 */
package app.ui.compose3

import android.view.View
import animation.EnterSpec
import animation.OffsetTransition
import animation.ResizeSpec
import animation.TransitionData
import animation.TransitionPair
import animation.TransitionScope
import animation.Transitions
import app.ui2.ContentState
import app.ui2.OffsetLambdas
import app.ui2.SizeLambdas
import layout.LayoutItem
import motion.Specs
import properties.PropertyReceiver
import properties.PropertySetters
import ui.swipe.MappedFunction

/**
 * One lambda body per [variant], each working on the captured [value].
 */
class MultiCaseLambda(
    val value: Int,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val value = this.value
        return when (variant) {
            0 -> (input as LayoutItem).extentFor(value)
            // Yields true only when the view's id equals value.
            1 -> (input as View).id == value
            2 -> (input as LayoutItem).extentFor(value)
            // Returns value whatever number is passed in, giving case 5 a fixed exit offset.
            3 -> {
                (input as Number).toInt()
                value
            }
            // Gives the same constant result as case 3; case 5 wraps it in MappedFunction for the
            // enter offset of its second branch.
            4 -> {
                (input as Number).toInt()
                value
            }
            5 -> {
                val transition: TransitionPair
                // A state value of 1 picks OffsetLambdas.enterOffset on enter and the constant
                // offset on exit; any other value uses the mapped constant offset on enter and
                // OffsetLambdas.exitOffset on exit.
                if (((input as TransitionScope).targetState() as ContentState).value == 1) {
                    val enter = Transitions.enterWithOffset(OffsetLambdas.enterOffset)
                        .combine(Transitions.enterWithSpec(Specs.timed(100, 100, null, 4), 2))
                    val exit = Transitions.exitWithSpec(Specs.timed(100, 0, null, 6), 2)
                        .combine(Transitions.exitWithOffset(MultiCaseLambda(value, 3)))
                    androidx.compose.animation.a_2.b
                    transition = TransitionPair(enter, exit)
                } else {
                    val spec = Specs.timed(0, 50, null, 5)
                    val offset = MultiCaseLambda(value, 4)
                    val converter = Transitions.converter
                    val mapped = MappedFunction(2, offset)
                    val enter = EnterSpec(TransitionData(null, OffsetTransition(mapped, spec), null, null, null, 61))
                        .combine(Transitions.enterWithSpec(Specs.timed(100, 100, null, 4), 2))
                    val exit = Transitions.exitWithOffset(OffsetLambdas.exitOffset)
                        .combine(Transitions.exitWithSpec(Specs.timed(100, 0, null, 6), 2))
                    androidx.compose.animation.a_2.b
                    transition = TransitionPair(enter, exit)
                }
                // Both branches get the same resize spec, set after the pair is built.
                transition.resize = ResizeSpec(true, SizeLambdas.resizeSpec)
                transition
            }
            6 -> {
                PropertySetters.applyValue(input as PropertyReceiver, value.toFloat())
                Unit
            }
            else -> {
                // Shifts value by 12 before applying, so value 4 sets 16f, unlike case 6, which
                // applies value itself.
                PropertySetters.applyValue(input as PropertyReceiver, 12f + value)
                Unit
            }
        }
    }
}
