/*
 * Draws a gradient slider and, on first use, seeds the controller's value from a starting color.
 * When bitmapRef holds a bitmap, the bitmap is drawn at the origin. A horizontal LinearGradient is
 * then built across the bitmap's width from colorsProvider's colors, the track is painted with it,
 * and the thumb is drawn at positionProvider's fraction of that width. Separately from the
 * drawing, the isInitialized flag makes the initial color reach ControllerValueSetter at most
 * once.
 */
package playerui

import android.graphics.LinearGradient

import kotlin.jvm.internal.Ref

import app.converters.b0_2

import m2.k0_2
import m2.t_2

import t1.b1_2

class GradientDrawer(
    @JvmField val bitmapRef: Ref.ObjectRef<m2.f_2?>,
    @JvmField val initialColor: t_2?,
    @JvmField val controller: ColorPickerController,
    @JvmField val gradientPaint: m2.g_2,
    @JvmField val colorsProvider: b0_2,
    @JvmField val trackRadius: Float,
    @JvmField val positionProvider: b0_2,
    @JvmField val thumbBitmap: m2.f_2?,
    @JvmField val thumbRadius: Float,
    thumbColor: Long,
    @JvmField val thumbPaint: m2.g_2,
    @JvmField val isInitialized: b1_2
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as o2.d_2
        val canvas = drawScope.j0().h()
        val bitmap = bitmapRef.element
        if (bitmap != null) {
            val size = l1.i_2.l(bitmap)
            val imagePaint = SliderDrawing.imagePaint
            canvas.m(bitmap, 0L, imagePaint)
            // The high 32 bits of the packed value give the width and half the low 32 bits give
            // the vertical centre; for example, 400 and 40 give width 400 and centerY 20.
            val centerY = (size and 0xffffffffL).toInt() * 0.5f
            val colors = colorsProvider.invoke(controller) as List<*>
            val start = l1.g_2.e(0.0f, centerY)
            val width = (size shr 32).toInt().toFloat()
            val gradient: LinearGradient = k0_2.h(start, l1.g_2.e(width, centerY), colors, null)
            // The gradient has to be on the paint before drawTrack, because the track is painted
            // with gradientPaint.
            gradientPaint.h(gradient)
            SliderDrawing.drawTrack(canvas, l1.i_2.l(bitmap), trackRadius, gradientPaint)
            // thumb position along the track, fraction clamped to 0..1
            val thumbOffset = l1.g_2.e(
                (positionProvider.invoke(controller) as Number).toFloat().coerceIn(0.0f, 1.0f) * width,
                centerY
            )
            // The thumb's x is the clamped fraction times width and its y stays centerY; for
            // example, 0.25 on width 400 gives 100, and 1.3 gives 400.
            val thumb = thumbBitmap
            if (thumb == null) {
                canvas.s(thumbRadius, thumbOffset, thumbPaint)
            } else {
                canvas.m(thumb, l2.b_2.g(thumbOffset, l1.g_2.i(l1.i_2.l(thumb))), imagePaint)
            }
        }
        val color = initialColor
        // The flag is set before the setter runs, so later frames skip this block; the block runs
        // even when no bitmap is present.
        if (color != null && !(isInitialized.value as Boolean)) {
            isInitialized.value = true
            val value = color.a
            // initial value is the largest of the color's channels
            ControllerValueSetter.INSTANCE.invoke(
                controller,
                Math.max(t_2.g(value), Math.max(t_2.f(value), t_2.d(value))),
                false
            )
        }
        return Unit
    }
}
