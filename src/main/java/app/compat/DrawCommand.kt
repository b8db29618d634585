/*
 * One callable class whose mode picks among five separate jobs, each casting its three stored
 * values and the invoke argument to the types that job needs. Mode 0 draws an image inside
 * translated bounds. Mode 1 writes per-character boxes for a text range into a float array. Mode 2
 * binds a long and three strings to an SQL statement. Mode 3 registers wheel picker items in a
 * lazy column. Any other mode draws a background, a tiled bitmap layer and items for a presenter.
 * The wheel and image constructors fix modes 3 and 0, while the Serializable constructor takes its
 * mode as given. An argument of the wrong type fails with ClassCastException.
 */
package app.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.text.Layout
import checks.Checks
import composable.ComposableBlock
import app.ui.util.TextComposeUtils
import playerui.DispatchLambda
import drawing.DrawUtils
import executor.QueryExecutor
import geometry.Bounds
import geometry.PackedOffset
import geometry.SizeMath
import graphics.ImageBitmapRef
import graphics.TintFilter
import java.io.Serializable
import kotlin.jvm.internal.Ref
import lazylist.ColumnItemsScope
import lazylist.WheelState
import mappers.ColumnMappers
import matrix.CanvasMatrix
import metrics.LineMetrics
import node.DrawContext
import app.util.PathBuilder
import presenter.BitmapLoader
import presenter.PaintPool
import presenter.PresenterHolder
import presenter.PresenterUtils
import sql.SqlStatement
import tachiyomi.presentation.core.components.WheelPickerItemsIndexed2
import tachiyomi.presentation.core.components.WheelPickerItemsIndexed3
import text.RangeBits
import text.RangePacker
import text.TextLayoutInfo
import textimpl.TextLayoutImpl
import wheel.ComposeWheelItems

/**
 * offset holds a different long for each mode: the image offset (0), a packed text range (1), a
 * value bound to SQL (2), a value passed to the wheel content lambda (3), or two packed float
 * halves (other modes).
 */
class DrawCommand private constructor(
    val offset: Long,
    val first: Any,
    val second: Any,
    val third: Any,
    val mode: Int,
) : (Any) -> Unit {

    constructor(
        offset: Long,
        first: Serializable,
        second: Any,
        third: Any,
        mode: Int,
    ) : this(offset, first as Any, second, third, mode)

    constructor(
        first: ComposeWheelItems,
        offset: Long,
        second: WheelState,
        third: ComposableBlock,
    ) : this(offset, first, second, third, 3)

    constructor(
        first: Bounds,
        second: Ref.ObjectRef<*>,
        offset: Long,
        third: TintFilter,
    ) : this(offset, first, second, third, 0)


    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val bounds = first as Bounds
                val ref = second as Ref.ObjectRef<*>
                val imageOffset = offset
                val filter = third as TintFilter
                val target = p1 as DrawContext
                // The target is drawn before the image, so the image is painted after it.
                target.draw()
                val left = bounds.left
                val top = bounds.top
                val drawScope = target.drawScope
                val editable = drawScope.context.transform as CanvasMatrix
                // The translation places the image relative to the bounds' top-left corner and is
                // undone in finally, so the transform stays balanced even if drawImage throws.
                editable.translate(left, top)
                try {
                    // ref.element is read at draw time, so whatever bitmap the ref holds at that
                    // moment is drawn.
                    DrawUtils.drawImage(target, ref.element as ImageBitmapRef, imageOffset, 0L, 0.0f, filter, 0, 890)
                } finally {
                    val editable2 = drawScope.context.transform as CanvasMatrix
                    editable2.translate(-left, -top)
                }

            }

            1 -> {
            // positions gets four floats per character: left, top, right and bottom. ref holds the
            // next write index and ref1 a running vertical shift, and both carry over from one
            // invocation to the next.
            val positions = first as FloatArray
            val ref = second as Ref.IntRef
            val ref1 = third as Ref.FloatRef
            val info = p1 as TextLayoutInfo
            val startLine = info.startLine
            val holder = info.layoutHolder
            val endLine = info.endLine
            // The range packed in offset is clamped to this info's span and then made local; for
            // example, range 5..20 against a span of 10..30 gives 10..20.
            val start =
                if (startLine > RangeBits.start(offset)) info.startLine else RangeBits.start(offset)
            val end =
                if (endLine >= RangeBits.end(offset)) RangeBits.end(offset) else endLine
            val range = RangePacker.pack(info.toLocalIndex(start), info.toLocalIndex(end))
            var element = ref.element
            val layoutImpl = holder.layout as TextLayoutImpl
            val startOffset = RangeBits.start(range)
            val endOffset = RangeBits.end(range)
            val layout: Layout = layoutImpl.layout

            val length = layout.text.length
            // These checks reject an empty range, a range outside the text, or an array with too
            // little room left, before anything is written.
            if (startOffset < 0) {
                Checks.fail("startOffset must be > 0")
            }
            if (startOffset >= length) {
                Checks.fail("startOffset must be less than text length")
            }
            if (endOffset <= startOffset) {
                Checks.fail("endOffset must be greater than startOffset")
            }
            if (endOffset > length) {
                Checks.fail("endOffset must be smaller or equal to text length")
            }
            // For example, three characters need 12 free slots after the current write index.
            val needed = (endOffset - startOffset) * 4
            if (positions.size - element < needed) {
                Checks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
            }
            // lastLine uses endOffset - 1 because endOffset is exclusive, so a range ending
            // exactly at a line break does not pull in the next line.
            var lineForOffset: Int = layout.getLineForOffset(startOffset)
            val lastLine: Int = layout.getLineForOffset(endOffset - 1)
            val metrics = LineMetrics(layoutImpl)
            if (lineForOffset <= lastLine) {
                while (true) {
                    val lineStart: Int = layout.getLineStart(lineForOffset)
                    val lineEnd: Int = layoutImpl.lineEnd(lineForOffset)
                    // Each line handles only the part of the range that falls on it.
                    var index: Int = Math.max(startOffset, lineStart)
                    val limit: Int = Math.min(endOffset, lineEnd)
                    val lineTop = layoutImpl.lineTop(lineForOffset)
                    val lineBottom = layoutImpl.lineBottom(lineForOffset)
                    // Layout.DIR_LEFT_TO_RIGHT is 1.
                    val isLtrParagraph: Boolean =
                        layout.getParagraphDirection(lineForOffset) == 1
                    while (index < limit) {
                        val rtlCharAt = layout.isRtlCharAt(index)
                        var left: Float
                        var right: Float
                        // LTR characters take left from index and right from index + 1, and RTL
                        // characters take the reverse. The paragraph direction only changes the
                        // last flag, which is true when the character and paragraph directions
                        // match.
                        if (isLtrParagraph && !rtlCharAt) {
                            left = metrics.horizontalPosition(index, false, false, true)
                            right = metrics.horizontalPosition(index + 1, true, true, true)
                        } else if (isLtrParagraph && rtlCharAt) {
                            right = metrics.horizontalPosition(index, false, false, false)
                            left = metrics.horizontalPosition(index + 1, true, true, false)
                        } else if (!isLtrParagraph && rtlCharAt) {
                            right = metrics.horizontalPosition(index, false, false, true)
                            left = metrics.horizontalPosition(index + 1, true, true, true)
                        } else {
                            left = metrics.horizontalPosition(index, false, false, false)
                            right = metrics.horizontalPosition(index + 1, true, true, false)
                        }
                        // Boxes span the full line top and bottom instead of glyph bounds, so
                        // every box on a line has the same height.
                        positions[element] = left
                        positions[element + 1] = lineTop
                        positions[element + 2] = right
                        positions[element + 3] = lineBottom
                        element += 4
                        index++
                    }
                    // Stopping here keeps lineForOffset from moving past the range.
                    if (lineForOffset == lastLine) {
                        break
                    }
                    lineForOffset++
                }
            }
            val arrayStart = ref.element
            // Four floats were written for each character in the range, so endIndex is where the
            // loop above stopped writing.
            val endIndex = arrayStart + RangeBits.length(range) * 4
            var j = ref.element
            while (j < endIndex) {
                val topIndex = j + 1
                val top = positions[topIndex]
                val shift = ref1.element
                // Adds the running shift to each box top and bottom written in this call; for
                // example, with a shift of 100, a top of 12 becomes 112.
                positions[topIndex] = top + shift
                positions[j + 3] += shift
                j += 4
            }
            // Moving the index forward and adding this layout's height to the shift lets the next
            // invocation place its boxes after and below these.
            ref.element = endIndex
            val ref1Value = ref1.element
            ref1.element = holder.height() + ref1Value
        }

            2 -> {
            val firstValue = first as String
            val secondValue = second as String
            val thirdValue = third as String
            val statement = p1 as SqlStatement
            // The long in offset is bound first through ColumnMappers, then the three strings fill
            // parameters 1 to 3 in order.
            ColumnMappers.bindChecked(statement, "\$this\$execute", offset, 0)
            statement.bindString(1, firstValue)
            statement.bindString(2, secondValue)
            statement.bindString(3, thirdValue)
        }

            3 -> {
            val list = first as ComposeWheelItems
            val state = second as WheelState
            val content = third as ComposableBlock
            val scope = p1 as ColumnItemsScope
            // addItems receives the list size, a null, a WheelPickerItemsIndexed2 over the list
            // and the content lambda wrapped in a ComposableBlock; offset, state and content reach
            // only the content lambda.
            val size = list.size
            val indexedLambda = WheelPickerItemsIndexed2(list)
            val contentLambda = WheelPickerItemsIndexed3(list, offset, state, content)
            scope.addItems(size, null, indexedLambda, ComposableBlock(true,
                2039820996, contentLambda
            ))
        }

            else -> {
                // ref scales the scope size for the background, holder supplies the presenter, and
                // context is used to load the tiled bitmap.
                val ref = first as Ref.FloatRef
                val holder = second as PresenterHolder
                val context = third as Context
                val scope = p1 as DrawUtils
                val packed = offset
                // Flipping the sign bit of both 32-bit halves negates both packed floats; for
                // example, halves 4f and -2f become -4f and 2f.
                val shifted = packed xor (Long.MIN_VALUE or 0x80000000L)
                val scaledSize = SizeMath.times(scope.size(), ref.element)
                val presenter = holder.presenter
                // The background is drawn first, at the negated offset and with the scaled size;
                // the flag passed is whether the presenter has an overlay.
                QueryExecutor.drawBackground(
                    scope,
                    shifted,
                    scaledSize,
                    presenter.overlay != null,
                    DispatchLambda(holder, 19)
                )
                val size = scope.size()
                // Both halves of packed are clamped at zero, doubled and added to the scope size;
                // for example, size 100x50 with halves 4f and 3f gives 108x56.
                val spreadX = Math.max(Float.fromBits((packed shr 32).toInt()), 0.0f)
                val factor = 2f
                val extraY = Math.max(Float.fromBits((packed and 0xFFFFFFFFL).toInt()), 0.0f) * factor
                val width = Float.fromBits((size shr 32).toInt()) + spreadX * factor
                val height = Float.fromBits((size and 0xFFFFFFFFL).toInt()) + extraY
                // corner packs width into the high half and height into the low half, the same
                // layout used to read the size.
                val corner: Long =
                    (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
                val noiseScale = PresenterUtils.scale(presenter)
                // The bitmap layer is drawn only for a positive scale and covers the rectangle
                // from 0,0 to corner.
                if (noiseScale > 0.0f) {
                    // Translate only when both packed components are finite and the offset is not zero
                    if (((((shifted and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and
                            (Long.MIN_VALUE or 0x80000000L)) == 0L &&
                        !PackedOffset.equalsPacked(shifted, 0L)
                    ) {
                        val left2 = Float.fromBits((shifted shr 32).toInt())
                        val top2 = Float.fromBits((shifted and 0xFFFFFFFFL).toInt())
                        val editable = scope.context().transform as CanvasMatrix
                        editable.translate(left2, top2)
                        try {
                            // The paint is taken from a pool, then reset and released in finally,
                            // so it goes back to the pool even if loading or drawing throws.
                            val builder: PathBuilder = PaintPool.pathBuilder
                            val paint = PaintPool.obtain(builder)
                            try {
                                paint.nativePaint.setAntiAlias(true)
                                val bitmap: Bitmap = BitmapLoader.load(context, noiseScale)
                                val tileMode = Shader.TileMode.REPEAT
                                // REPEAT on both axes tiles the bitmap across the whole rectangle.
                                paint.applyShader(BitmapShader(bitmap, tileMode, tileMode))
                                paint.applyMode(9)
                                val canvas = scope.context().canvas()
                                val rect = TextComposeUtils.rectFromPackedOffsetsSum(0L, corner)
                                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
                            } finally {
                                paint.nativePaint.reset()
                                builder.release(paint)
                            }

                        } finally {
                            val editable3 = scope.context().transform as CanvasMatrix
                            // Undoing the translation in finally leaves the transform as it was
                            // for the drawing that follows.
                            editable3.translate(-left2, -top2)
                        }
                    } else {
                        // Same drawing without any translation, used when the condition above does
                        // not hold.
                        val builder: PathBuilder = PaintPool.pathBuilder
                        val paint = PaintPool.obtain(builder)
                        try {
                            paint.nativePaint.setAntiAlias(true)
                            val bitmap: Bitmap = BitmapLoader.load(context, noiseScale)
                            val tileMode = Shader.TileMode.REPEAT
                            paint.applyShader(BitmapShader(bitmap, tileMode, tileMode))
                            paint.applyMode(9)
                            val canvas = scope.context().canvas()
                            val rect = TextComposeUtils.rectFromPackedOffsetsSum(0L, corner)
                            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
                        } finally {
                            paint.nativePaint.reset()
                            builder.release(paint)
                        }

                    }
                }
                // Items are drawn after the bitmap layer, using the same translation test; each
                // item gets the original packed value and the enlarged corner, not the negated
                // offset.
                if (((((shifted and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and
                        (Long.MIN_VALUE or 0x80000000L)) == 0L &&
                    !PackedOffset.equalsPacked(shifted, 0L)
                ) {
                    val left3 = Float.fromBits((shifted shr 32).toInt())
                    val top3 = Float.fromBits((shifted and 0xFFFFFFFFL).toInt())
                    val editable4 = scope.context().transform as CanvasMatrix
                    editable4.translate(left3, top3)
                    try {
                        for (item in PresenterUtils.items(presenter)) {
                            QueryExecutor.drawItem(scope, item, presenter, packed, corner)
                        }
                    } finally {
                        val editable5 = scope.context().transform as CanvasMatrix
                        // Restores the transform even if an item's drawing throws.
                        editable5.translate(-left3, -top3)
                    }

                } else {
                    for (item in PresenterUtils.items(presenter)) {
                        QueryExecutor.drawItem(scope, item, presenter, packed, corner)
                    }

                }
            }
        }

    }
}
