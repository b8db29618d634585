package playerui

import graphics.ComposeShape
import graphics.DrawScope
import graphics.Paint2

object DrawUtils {

    val defaultBrush = ComposeShape.createPaint()

    // size packs the width in the high and the height in the low 32 bits
    fun DrawScope.drawRoundRect(size: Long, radius: Float, brush: Paint2) {
        // For example, 0x0000006400000032 gives width 100 and height 50.
        this.drawRoundRect(0.0f, 0.0f, (size shr 32).toInt(), (size and 0xffffffffL).toInt(), radius, radius, brush)
    }
}
