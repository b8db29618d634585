/*
 * Bundles many one-argument callbacks into one class: each instance keeps one captured object in
 * target plus an integer kind. invoke casts its argument and the target to the types that kind
 * expects. The bodies cover layer drawing with an optional clip path, positioning and flow
 * placement, completion bookkeeping for a file store and a pending request, string output, text
 * matching and building a color from Oklab components. A target of the wrong type for its kind
 * fails with ClassCastException at the cast.
 */
package app.ui2

import colorspace.ColorSpace
import colorspace.ColorSpaces
import draw.DrawContext
import drawing.DrawScope
import effects.DisposeHandle
import flow.FlowLines
import flowlayout.FlowLayout
import flowlayout.PlacedItem
import graphics.Color
import graphics.GraphicsFunctions
import java.util.AbstractCollection
import java.util.ArrayList
import keys.KeyedItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.text.StringsKt
import layer.GraphicsLayer
import layers.LayerScope
import matching.MatchNode
import matching.Matcher
import matchutil.MatchUtils
import animation.Transition
import animation.Vector4
import parsing.Position
import placement.PlacementScope
import positioning.Coordinates
import positioning.PositionTracker
import render.ContentDrawer
import requests.PendingRequest
import runtime.CompositionHandle
import runtime.IntState
import store.FileStore
import store.FinalState
import transform.DrawTransform
import unit.Density
import viewgroup.ViewCollector
import controls.ValueHolder

// One-argument lambda shared by many call sites; `kind` selects which body runs.
public final class DispatchLambda : Lambda<Any?>, Function1<Any?, Any?> {
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates the kind-15 instance, whose body places every item of lines.
     */
    constructor(layout: FlowLayout, lines: FlowLines) : super(1) {
        kind = 15
        target = lines
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val layerScope = p1 as LayerScope
                val state = target as IntState
                val baseSize = MenuSizes.base
                state.intValue()
                throw NullPointerException()
            }
            1 -> (target as Density).toPx(56)
            2 -> {
                val drawScope = p1 as DrawScope
                val layer = target as GraphicsLayer
                val path = layer.clipPath
                // The clip is applied only when the layer is clipping, has a path clip and the
                // path is non-null; otherwise the content is drawn unclipped.
                if (layer.isClipping && layer.hasPathClip && path != null) {
                    val context = drawScope.getDrawContext()
                    val size = context.size
                    // save runs before clipping, and the finally call receives the context and the
                    // size read beforehand, so it still runs when drawContent throws.
                    context.canvas.save()
                    try {
                        ((context.transform as DrawTransform).drawContext as DrawContext).canvas.clipPath(path)
                        layer.drawContent(drawScope)
                    } finally {
                        android.support.v4.media.d_2.B(context, size)
                    }
                } else {
                    layer.drawContent(drawScope)
                }
                Unit
            }
            3 -> DisposeHandle(target as EffectOwner, 12)
            4 -> {
                val drawScope = p1 as DrawScope
                (target as ContentDrawer).draw(drawScope)
                Unit
            }
            5 -> {
                val coordinates = p1 as Coordinates
                val tracker = target as PositionTracker
                // The tracker is updated first, and the optional onPositioned callback then gets
                // the same coordinates; a null callback is skipped.
                tracker.update(coordinates)
                val onPositioned = tracker.onPositioned
                if (onPositioned != null) {
                    onPositioned.invoke(coordinates)
                }
                Unit
            }
            6 -> DisposeHandle(target as CompositionHandle, 15)
            7 -> {
                // Receives a Throwable or null: a non-null error is stored as a FinalState, and in
                // both cases the file's absolute path is removed from activeFiles while holding
                // activeFilesLock.
                val error = p1 as Throwable?
                if (error != null) {
                    (target as FileStore).state.value = FinalState(error)
                }
                val lock = FileStore.activeFilesLock
                val store = target as FileStore
                synchronized(lock) {
                    FileStore.activeFiles.remove(store.file.absolutePath)
                }
                Unit
            }
            // An element identical to target prints as (this) instead of going through its own
            // toString.
            8, 9, 10 -> if (p1 === target) "(this)" else p1.toString()
            11 -> {
                val views = p1 as ArrayList<Any?>
                // Appends the incoming views to the collector's collection and returns that same
                // collection, not a copy.
                val collected = (target as ViewCollector).collected as AbstractCollection<Any?>
                collected.addAll(views)
                collected
            }
            12 -> {
                val pos = p1 as Position
                val matcher = target as Matcher
                val node = (matcher as MatchNode).match(pos)
                val text = pos.text
                val length = MatchUtils.matchLength(node, text)
                val matched: Boolean
                // A match counts only when the node found for this position is the matcher itself.
                // If the matched length covers the whole text the result is true; otherwise the
                // position at length + 1 must have no current element. Example: text of length 5
                // with a length of 5 gives true without a further lookup.
                if (MatchUtils.isSame(node, matcher)) {
                    if (length < text.length) {
                        val next = pos.at(length + 1)
                        matched = (if (next != null) next.current() else null) == null
                    } else {
                        matched = true
                    }
                } else {
                    matched = false
                }
                matched
            }
            13 -> {
                val vector = p1 as Vector4
                // Clamps each component before building the color: v2 to [0, 1] as lightness, v3
                // and v4 to [-0.5, 0.5], and v1 to [0, 1] as alpha. For example, v2 = 1.3 becomes
                // 1.0 and v4 = -0.7 becomes -0.5. The color is built in Oklab and then converted
                // into the target color space.
                var lightness = vector.v2
                if (lightness < 0.0f) {
                    lightness = 0.0f
                }
                val one = 1.0f
                if (lightness > 1.0f) {
                    lightness = 1.0f
                }
                var first = vector.v3
                var lower = -0.5f
                if (first < -0.5f) {
                    first = -0.5f
                }
                var upper = 0.5f
                if (first > 0.5f) {
                    first = 0.5f
                }
                val second = vector.v4
                // lower and upper are reused to clamp v4: lower takes v4 unless it is below -0.5,
                // and upper takes lower unless it is above 0.5.
                if (!(second < -0.5f)) {
                    lower = second
                }
                if (!(lower > 0.5f)) {
                    upper = lower
                }
                var alpha = 0.0f
                val rawAlpha = vector.v1
                if (!(rawAlpha < 0.0f)) {
                    alpha = rawAlpha
                }
                val converted = Color.convert(
                    GraphicsFunctions.colorOf(lightness, first, upper, if (!(alpha > 1.0f)) alpha else one, ColorSpaces.oklab),
                    target as ColorSpace
                )
                Color(converted)
            }
            // True while the argument differs from the transition's target state value.
            14 -> p1 != (target as Transition).targetState.value
            15 -> {
                val scope = p1 as PlacementScope
                val lines = (target as FlowLines).lines
                val size = lines.size
                // Indexed loops walk the lines and the items within each line, placing each item
                // at its own x and y plus the unpacked offset, with a z-index of 0. Example: an
                // item at (5, 7) whose offset holds 10 and 20 is placed at (15, 27).
                for (i in 0 until size) {
                    val line = lines[i] as List<*>
                    val lineSize = line.size
                    for (j in 0 until lineSize) {
                        val item = line[j] as PlacedItem
                        val offset = item.offset
                        // The offset packs x in the high 32 bits and y in the low 32 bits.
                        scope.place(item.placeable, item.x + (offset shr 32).toInt(), item.y + (0xffffffffL and offset).toInt(), 0.0f)
                    }
                }
                Unit
            }
            16 -> {
                val error = p1 as Throwable?
                val request = target as PendingRequest
                // Cancels any waiting continuation with the error, which may be null, and then
                // clears it so a later call finds nothing to cancel.
                val continuation = request.continuation
                if (continuation != null) {
                    continuation.cancel(error)
                }
                request.continuation = null
                Unit
            }
            17 -> {
                val text = p1 as String
                StringsKt.W(text, (target as KeyedItem).key)
            }
            else -> {
                // Any other kind treats the argument as a number, converts it to Float and passes
                // it to onValueChange when one is set.
                val value = (p1 as Number).toFloat()
                val onValueChange = (target as ValueHolder).onValueChange
                if (onValueChange != null) {
                    onValueChange.invoke(value)
                }
                Unit
            }
        }
    }
}
