/*
 * Holds four nullable drawing objects used for border rendering and compares caches by value, so
 * two caches are equal only when every field matches.
 */
package app.compat

import drawscope.CanvasDrawScope
import graphics.Canvas2
import graphics.ImageBitmapRef
import graphics.Path2

class BorderCache {
    var imageBitmap: ImageBitmapRef? = null
    var canvas: Canvas2? = null
    var canvasDrawScope: CanvasDrawScope? = null
    var borderPath: Path2? = null

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is BorderCache &&
                imageBitmap == other.imageBitmap &&
                canvas == other.canvas &&
                canvasDrawScope == other.canvasDrawScope &&
                borderPath == other.borderPath
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in declaration order, so a cache with all four
        // fields null hashes to 0.
        var result = (imageBitmap?.hashCode() ?: 0) * 31
        result = (result + (canvas?.hashCode() ?: 0)) * 31
        result = (result + (canvasDrawScope?.hashCode() ?: 0)) * 31
        return result + (borderPath?.hashCode() ?: 0)
    }

    override fun toString(): String = "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope=" + canvasDrawScope + ", borderPath=" + borderPath + ")"
}
