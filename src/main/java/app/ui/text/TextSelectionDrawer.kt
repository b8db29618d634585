/*
 * When hasFocus is true, takes the layout box at the mapped selection offset, converts its (a, b)
 * point through coordinates.N, and sends the resulting rect to inputSession.b.a. This happens only
 * if inputSession.a.b.get() still equals inputSession.
 */
package app.ui.text

object TextSelectionDrawer {

    @JvmStatic
    fun drawSelection(
        value: u3.x_2,
        measureParams: TextMeasureParams,
        layoutResult: p3.q0_2,
        coordinates: c3.y_2,
        inputSession: u3.b0_2,
        hasFocus: Boolean,
        offsetMapping: u3.q_2
    ) {
        if (hasFocus) {
            val selectionStart = p3.s0_2.f(value.b)
            val offset = offsetMapping.l(selectionStart)

            // Example: with a text length of 5, offset 2 uses b(2), offset 5 uses b(4), and offset
            // 0 on empty text uses the fallback below.
            val firstRect = if (offset < layoutResult.a.a.e.length) {
                layoutResult.b(offset)
            } else if (offset != 0) {
                layoutResult.b(offset - 1)
            } else {
                // Nothing to measure at this offset: use a 1px wide rect as tall as the default text
                val size = TextDefaults.computeDefaultSize(
                    measureParams.style,
                    measureParams.density,
                    measureParams.fontFamilyResolver
                )
                // The height comes from the low 32 bits of size.
                l2.c_2(0f, 0f, 1f, (size and 0xffffffffL).toInt().toFloat())
            }

            // Packs a into the high 32 bits and b into the low 32 bits as raw float bits; the next
            // two lines unpack N's result the same way.
            val rootOffset = coordinates.N(
                (firstRect.a.toRawBits().toLong() shl 32) or (firstRect.b.toRawBits().toLong() and 0xffffffffL)
            )
            val firstRectOffset = Float.fromBits((rootOffset shr 32).toInt())
            val secondRectOffset = Float.fromBits((rootOffset and 0xffffffffL).toInt())

            // The position comes from N, while the size stays c - a by d - b of the layout box.
            val rect = l1.h_2.n(
                (firstRectOffset.toRawBits().toLong() shl 32) or (secondRectOffset.toRawBits().toLong() and 0xffffffffL),
                ((firstRect.c - firstRect.a).toRawBits().toLong() shl 32) or
                    ((firstRect.d - firstRect.b).toRawBits().toLong() and 0xffffffffL)
            )

            if ((inputSession.a.b.get() as u3.b0_2) == inputSession) {
                inputSession.b.a(rect)
            }
        }
    }
}
