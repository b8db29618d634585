/*
 * Captures every color picker argument so the picker can be called again with a new Composer.
 * invoke casts its first argument to Composer and ignores the second.
 */
package playerui

import app.ui.util.ColorPickerComposables
import graphics.Color2
import graphics.ImageBitmapRef
import graphics.Paint2
import runtime.ComposeRuntime
import runtime.Composer
import ui.Modifier3

// Restarts the color picker composable with the captured arguments.
class ColorPickerContent(
    val modifier: Modifier3,
    val controller: ColorPickerController,
    val strokeWidth: Float,
    val thumbRadius: Float,
    val thumbSize: Long,
    val colorShape: ImageBitmapRef,
    val colorShapePadding: Float,
    val thumbColor: Long,
    val borderShape: Paint2,
    val borderColor: Color2,
    val flags: Int,
    val flags1: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The first flag word gets bit 0 set before updateChangedFlags, while the second passes
        // through as is, so the two words are not handled the same way.
        ColorPickerComposables.colorPicker(
            modifier,
            controller,
            strokeWidth,
            thumbRadius,
            thumbSize,
            colorShape,
            colorShapePadding,
            thumbColor,
            borderShape,
            borderColor,
            composer,
            ComposeRuntime.updateChangedFlags(flags or 1),
            ComposeRuntime.updateChangedFlags(flags1)
        )
    }
}
