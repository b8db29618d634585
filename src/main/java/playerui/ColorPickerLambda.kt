/*
 * Works as a two-argument callback whose branch is chosen by kind, and p2 is never read. Kind 0
 * selects the color under a pointer change, passing true to selectAt. Every other kind paints the
 * picker as two circles centered on the canvas. It returns Unit either way.
 */
package playerui

import m2.s_2

class ColorPickerLambda(val controller: ColorPickerController, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as y2.r_2
                controller.selectAt(p1.c, true)
            }
            else -> {
                p1 as s_2
                val size = controller.canvasSize
                val center = l1.j_2.k(size)
                val radius = l2.e_2.c(size) * 0.5f
                val basePaint = ColorPickerPaints.basePaint
                ColorPickerPaints.baseBrush.a(1f, size, basePaint)
                val overlayPaint = ColorPickerPaints.overlayPaint
                ColorPickerPaints.overlayBrush.a(1f, size, overlayPaint)
                // two circles over the whole picker: the base layer first, then the overlay
                p1.s(radius, center, basePaint)
                p1.s(radius, center, overlayPaint)
            }
        }
        return Unit
    }
}
