/*
 * A draw callback that ignores its DrawUtils argument: mode 0 draws the target directly, and any
 * other mode draws it through ColorPickerComposables.
 */
package app.compat

import app.ui.util.ColorPickerComposables
import drawing.DrawUtils
import node.DrawContext
import options.Options

class RecordAction(
    val target: DrawContext,
    val mode: Int,
) : (DrawUtils) -> Unit {

    /**
     * The options argument is not stored; it only sets the mode to 2.
     */
    constructor(target: DrawContext, options: Options) : this(target, 2)

    override fun invoke(p1: DrawUtils) {
        when (mode) {
            0 -> {
                target.draw()
            }

            else -> {
                ColorPickerComposables.drawNode(target)
            }
        }
    }
}
