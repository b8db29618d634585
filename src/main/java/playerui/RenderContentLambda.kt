/*
 * Callback that re-invokes GradientSlider with every captured field passed back in the same order,
 * taking the composer from its first argument and ignoring the second. It holds no state of its
 * own.
 */
package playerui

import f2.s_2

import app.converters.b0_2

import m2.t_2

class RenderContentLambda(
    @JvmField val modifier: s_2,
    @JvmField val controller: ColorPickerController,
    @JvmField val trackRadius: Float,
    @JvmField val borderWidth: Float,
    @JvmField val borderColor: Long,
    @JvmField val thumbBitmap: m2.f_2?,
    @JvmField val thumbRadius: Float,
    @JvmField val thumbColor: Long,
    @JvmField val thumbPaint: m2.g_2,
    @JvmField val initialColor: t_2?,
    @JvmField val onChange: Function2<*, *, *>?,
    @JvmField val colorsProvider: b0_2,
    @JvmField val positionProvider: b0_2,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as t1.s_2
        // The changed value is ORed with 1 before t1.b_2.v (for example, 6 becomes 7), while
        // defaults passes through unchanged.
        GradientSliderKt.GradientSlider(
            modifier,
            controller,
            trackRadius,
            borderWidth,
            borderColor,
            thumbBitmap,
            thumbRadius,
            thumbColor,
            thumbPaint,
            initialColor,
            onChange,
            colorsProvider,
            positionProvider,
            composer,
            t1.b_2.v(changed or 1),
            t1.b_2.v(defaults)
        )
        return Unit
    }
}
