/*
 * Draws one of two things on a draw scope, chosen by kind. Kind 0 draws a single vertical line
 * inset by padding, with its width, padding and color fixed at construction. Kind 1 paints the
 * presenter's background when it is specified and scales the canvas. It then shifts the canvas by
 * the given offset less the presenter's screen position and draws the content layer of each
 * presenter area at that area's screen position. Every translate is undone in a finally block, so
 * an exception from one area still reverses the shifts made before it.
 */
package app.ui.layout

import draw.DrawUtils
import geometry.OffsetMath
import graphics.CanvasMatrix
import haze.HazeArea
import haze.HazeColors
import haze.Presenter
import app.ui.compose4.PaddingValues
import snapshots.SnapshotHelpers
import uikit.LayerDrawing
import unit.LayoutDirectionKind

/**
 * For kind 0, amount is a stroke width in dp, packed is a color and content is PaddingValues. For
 * kind 1, amount is a canvas scale, packed is an offset holding x in the high 32 bits and y in the
 * low 32 bits, and content is a Presenter.
 */
class HazeDrawLambda private constructor(
  private val kind: Int,
  private val amount: Float,
  private val packed: Long,
  private val content: Any
) : Function1<DrawUtils, Unit> {
  constructor(
    presenter: Presenter,
    scale: Float,
    offset: Long
  ) : this(1, scale, offset, presenter)

  constructor(
    strokeWidth: Float,
    content: PaddingValues,
    color: Long
  ) : this(0, strokeWidth, color, content)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(drawScope: DrawUtils) {
    when (this.kind) {
      0 -> {
        val paddingValues = this.content as PaddingValues
        val strokeWidth = drawScope.toPx(this.amount)
        val direction = LayoutDirectionKind.Ltr
        // Both ends use the same x, the value a_2.g gives for the padding under left-to-right
        // direction, so the line is always vertical.
        val startX = drawScope.toPx(androidx.compose.foundation.layout.a_2.g(paddingValues, direction))
        val startY = drawScope.toPx(paddingValues.top)
        // Packs x and y into one long the same way as a geometry offset
        val topLeft = (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
        val endX = drawScope.toPx(androidx.compose.foundation.layout.a_2.g(paddingValues, direction))
        // The low 32 bits of size() hold the height. For example, a height of 400 px with 8 px of
        // bottom padding gives endY 392, so the line runs from the top padding down to that point.
        val endY = Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) - drawScope.toPx(paddingValues.bottom)
        val bottomLeft = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
        DrawUtils.drawLine(
          drawScope,
          this.packed,
          topLeft,
          bottomLeft,
          strokeWidth,
          0,
          0,
          496
        )
      }

      else -> {
        val presenter = this.content as Presenter
        val scale = this.amount
        val offset = this.packed
        val background = HazeColors.backgroundColor(presenter)
        // 16L marks an unspecified color
        if (background != 16L) {
          DrawUtils.drawRect(drawScope, background, 0L, 0L, 0.0f, null, 0, 126)
        }
        // Saves the canvas and the current size before any transform. The outer finally hands
        // savedSize to d_2.B, however the drawing below ends.
        val context = drawScope.drawContext()
        val savedSize = context.size()
        context.canvas().save()
        try {
          val canvasMatrix = context.transform as CanvasMatrix
          var childPos = 0L
          // Scaling is applied before every translate, so the translations below are in scaled
          // units. With scale 2, a translate of 10 moves the drawing 20 px.
          canvasMatrix.scale(scale, scale, 0L)
          // The area offset is the given offset minus the presenter's screen position.
          val origin = OffsetMath.add(offset, presenter.positionOnScreen xor -0x7fffffff80000000L)
          // Translates only when both coordinates are finite and the offset is not zero
          if (((((origin and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and -0x7fffffff80000000L) == 0L &&
            !OffsetMath.equal(origin, 0L)
          ) {
            val originX = Float.fromBits((origin shr 32).toInt())
            val originY = Float.fromBits((origin and 0xffffffffL).toInt())
            (drawScope.drawContext().transform as CanvasMatrix).translate(originX, originY)
            try {
              // Each area gets its own translate on top of the origin shift. For example, offset
              // (0,0), presenter at (100,200) and area at (100,260) give a net translate of
              // (0,60).
              for (element in presenter.areas as List<HazeArea>) {
                // An area marked as a child node aborts the whole draw, and the finally still
                // undoes the origin translate.
                if (element.isChildNode) {
                  throw IllegalArgumentException(
                    "Modifier.haze nodes can not draw Modifier.hazeChild nodes. This should not happen if you are providing correct values for " + "zIndex on Modifier.haze. Alternatively you can use can `canDrawArea` to to filter " + "out parent areas."
                  )
                }
                // The screen position is read while the current snapshot is made non-observable.
                // The catch and the call after it restore the previous state on both the failing
                // and the normal path.
                val currentSnapshot = SnapshotHelpers.currentSnapshot()
                val readObserver = currentSnapshot?.readObserver()
                val previousSnapshot = SnapshotHelpers.makeCurrentNonObservable(currentSnapshot)
                val position: Long
                try {
                  position = element.screenPosition()
                } catch (th: Throwable) {
                  SnapshotHelpers.restoreNonObservable(currentSnapshot, previousSnapshot, readObserver)
                  throw th
                }
                // 9205357640488583168L is the unspecified offset
                if ((position and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                  childPos = position
                }
                SnapshotHelpers.restoreNonObservable(currentSnapshot, previousSnapshot, readObserver)
                // An unspecified, non-finite or zero position leaves no extra translate, so the
                // area is drawn at the shifted origin.
                if (((((childPos and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and -0x7fffffff80000000L) == 0L &&
                  !OffsetMath.equal(childPos, 0L)
                ) {
                  val childX = Float.fromBits((childPos shr 32).toInt())
                  val childY = Float.fromBits((childPos and 0xffffffffL).toInt())
                  (drawScope.drawContext().transform as CanvasMatrix).translate(childX, childY)
                  try {
                    // A layer is drawn only if it exists, is not released, and has a width (high
                    // 32 bits of size) and a height (low 32 bits) both above zero.
                    var layer = element.contentLayer()
                    if (layer != null) {
                      if (layer.isReleased) {
                        layer = null
                      }
                      if (layer != null) {
                        val size = layer.size
                        if ((size shr 32).toInt() <= 0 || (size and 0xffffffffL).toInt() <= 0) {
                          layer = null
                        }
                      }
                    }
                    if (layer != null) {
                      LayerDrawing.drawLayer(drawScope, layer)
                    }
                  } finally {
                    (drawScope.drawContext().transform as CanvasMatrix).translate(-childX, -childY)
                  }
                } else {
                  var layer = element.contentLayer()
                  if (layer != null) {
                    if (layer.isReleased) {
                      layer = null
                    }
                    if (layer != null) {
                      val size = layer.size
                      if ((size shr 32).toInt() <= 0 || (size and 0xffffffffL).toInt() <= 0) {
                        layer = null
                      }
                    }
                  }
                  if (layer != null) {
                    LayerDrawing.drawLayer(drawScope, layer)
                  }
                }
                // Resets childPos so that an area with an unspecified position does not reuse the
                // previous area's position.
                childPos = 0L
              }
            } finally {
              (drawScope.drawContext().transform as CanvasMatrix).translate(-originX, -originY)
            }
          } else {
            // With a non-finite or zero origin the canvas is not shifted, and each area is drawn
            // with only its own translate.
            for (element in presenter.areas as List<HazeArea>) {
              if (element.isChildNode) {
                throw IllegalArgumentException("Modifier.haze nodes can not draw Modifier.hazeChild nodes. This should not happen if you are providing correct values for zIndex on Modifier.haze. Alternatively you can use can `canDrawArea` to to filter out parent areas.")
              }
              val currentSnapshot = SnapshotHelpers.currentSnapshot()
              val readObserver = currentSnapshot?.readObserver()
              val previousSnapshot = SnapshotHelpers.makeCurrentNonObservable(currentSnapshot)
              var position: Long
              try {
                position = element.screenPosition()
              } catch (th: Throwable) {
                SnapshotHelpers.restoreNonObservable(currentSnapshot, previousSnapshot, readObserver)
                throw th
              }
              // Unspecified positions become 0 here, and the check below treats 0 as no translate.
              if ((position and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                position = 0L
              }
              SnapshotHelpers.restoreNonObservable(currentSnapshot, previousSnapshot, readObserver)
              if (((((position and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and -0x7fffffff80000000L) == 0L &&
                !OffsetMath.equal(position, 0L)
              ) {
                val childX = Float.fromBits((position shr 32).toInt())
                val childY = Float.fromBits((position and 0xffffffffL).toInt())
                (drawScope.drawContext().transform as CanvasMatrix).translate(childX, childY)
                try {
                  var layer = element.contentLayer()
                  if (layer != null) {
                    if (layer.isReleased) {
                      layer = null
                    }
                    if (layer != null) {
                      val size = layer.size
                      if ((size shr 32).toInt() <= 0 || (size and 0xffffffffL).toInt() <= 0) {
                        layer = null
                      }
                    }
                  }
                  if (layer != null) {
                    LayerDrawing.drawLayer(drawScope, layer)
                  }
                } finally {
                  (drawScope.drawContext().transform as CanvasMatrix).translate(-childX, -childY)
                }
                // Skips the untranslated draw once the area has been drawn at its position.
                continue
              }
              var layer = element.contentLayer()
              if (layer != null) {
                if (layer.isReleased) {
                  layer = null
                }
                if (layer != null) {
                  val size = layer.size
                  if ((size shr 32).toInt() <= 0 || (size and 0xffffffffL).toInt() <= 0) {
                    layer = null
                  }
                }
              }
              if (layer != null) {
                LayerDrawing.drawLayer(drawScope, layer)
              }
            }
          }
        } finally {
          android.support.v4.media.d_2.B(context, savedSize)
        }
      }
    }
  }
}
