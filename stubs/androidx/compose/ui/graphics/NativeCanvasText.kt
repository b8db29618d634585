// Stands in for android.graphics.Canvas.drawText(String, Float, Float, Paint), reached through
// Compose's nativeCanvas: on Android that is an android.graphics.Canvas, on the desktop Compose
// jars it is a Skia canvas. Draws the text with the Paint's colour, size and alignment.
package androidx.compose.ui.graphics

import android.graphics.Paint
import org.jetbrains.skia.Font
import org.jetbrains.skia.FontMgr
import org.jetbrains.skia.FontStyle
import org.jetbrains.skia.Canvas as SkiaCanvas
import org.jetbrains.skia.Paint as SkiaPaint

fun SkiaCanvas.drawText(text: String, x: Float, y: Float, paint: Paint) {
    // The system default: matchFamilyStyle(null, ...) finds no family and would draw nothing.
    val typeface = FontMgr.default.legacyMakeTypeface("", FontStyle.NORMAL)
    val font = Font(typeface, paint.textSize)
    val width = font.measureTextWidth(text)
    val left = when (paint.textAlign) {
        Paint.Align.CENTER -> x - width / 2f
        Paint.Align.RIGHT -> x - width
        else -> x
    }
    drawString(text, left, y, font, SkiaPaint().apply { color = paint.color })
}
