/*
 * Renders a horizontal slider over coloured segments and turns presses, taps and drags into value
 * changes. Segment pixel ranges and the target, start and end offsets are each rebuilt only when
 * their inputs change, or when the stored slot equals t1.n_2.a. A press stores a pending offset in
 * pressOffset. The onDelta callback, installed on the SliderController by a keyed effect, adds
 * that offset and each drag delta into dragPosition, maps the sum back into valueRange and passes
 * it to the callback held in offsetState. The pixel values, segment layouts, modifier and style
 * all go to CompatUtils.SliderBody.
 */
package ui.slider

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

import app.presentation.SortComparator
import app.ui.util.CompatUtils
import app.ui.util.SliderPositions

import f0.g5_2
import f0.v1_2
import f0.v2_2
import f0.w2_2

import app.ui.compose3.t1_2

import gesture.SwipeItem

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import t1.b0_2
import t1.b1_2
import t1.l0_2
import t1.s_2

import y2.a0_2

/**
 * Slider composable layout that defines the drag gesture handling and draws the slider UI.
 * - Tracks gestures, the active segment, and updates the controller and value accordingly.
 * - Hands the computed offsets and segment positions to the slider drawing.
 */
class SliderLayoutLambda(
    private val sizeProvider: SizeProvider,
    private val changedFlags: Int,
    private val segments: List<PlayerCastHost>,
    private val valueRange: ClosedFloatingPointRange<Float>,
    defaultFlags: Int,
    private val startValue: Float,
    private val targetValue: Float,
    private val endValue: Float,
    private val state: SliderController,
    private val offsetState: b1_2<(Float) -> Unit>,
    private val enabled: Boolean,
    private val modifierSource: h0.n_2,
    private val onValueChangeFinished: (() -> Unit)?,
    private val style: SliderStyle,
) : Function3<c_2, s_2, Int, Unit> {
    /**
     * Lays out the slider and draws the handle and segments, and handles gestures.
     * - Measures available width, supports LTR/RTL reversal, and tracks drag state.
     * - Computes displayed handle offsets and segment positions from the value range and segments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c_2, composer: s_2, changed: Int) {
        var dirty = changed
        // If bits 0xe of changed are clear, bit 4 or 2 is set depending on composer.f(scope).
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.f(scope)) 4 else 2)
        }
        // When the masked flags equal 18 and composer.B() is true, composer.S() is called and
        // nothing is laid out, drawn or bound to gestures.
        if ((dirty and 0x5b) == 18 && composer.B()) {
            composer.S()
            return
        }
        val thumbRadiusState = sizeProvider.thumbRadius(composer)

        // Measure available width in px and derive drawable width given handle size
        val maxWidth = e4.a_2.i(scope.b).toFloat()
        val isRtl = composer.j(t1_2.n) == e4.m_2.Rtl
        val thumbRadius = (composer.j(t1_2.h) as e4.c_2).g0((thumbRadiusState.value as e4.f_2).b)
        // The thumb takes one radius at each end, so with maxWidth 400 and thumbRadius 16 the
        // track is 368 wide.
        val trackWidth = maxWidth - thumbRadius * 2

        // Prepare segment positions based on segments and range
        composer.a0(1618982084)
        // The checks are joined with the non-short-circuit or, so every composer.f call runs on
        // each pass even after an earlier one returns true.
        val segmentsChanged = composer.f(segments)
        val rangeChanged = segmentsChanged or composer.f(valueRange)
        val layoutChanged = composer.f(trackWidth) or rangeChanged
        var layout = composer.M()
        if (layoutChanged || layout == t1.n_2.a) {
            val span = valueRange.endInclusive - valueRange.start
            // distinct drops equal segments. Each segment's end is the next segment's start, so
            // the SortComparator(12) order decides the span each segment gets.
            val sorted = segments.distinct().sortedWith(SortComparator(12))
            val starts = ArrayList<Float>(sorted.size)
            for (segment in sorted) {
                // This maps a value to a pixel start on the track. For example, range 0..200,
                // trackWidth 400 and segment start 50 give 50*100/200*400/100 = 100.
                starts.add((segment.start - valueRange.start) * 100.0f / span * trackWidth / 100.0f)
            }
            val items = ArrayList<ComposableLambdaFactory>(sorted.size)
            sorted.forEachIndexed { index, segment ->
                // Each segment ends where the next one starts; the last one ends at the track end
                val end = if (index != sorted.lastIndex) starts[index + 1] else trackWidth
                items.add(ComposableLambdaFactory(segment.name, starts[index], end, segment.color))
            }
            layout = items
            composer.k0(layout)
        }
        composer.p(false)
        val segmentLayouts = layout as List<ComposableLambdaFactory>

        // Keep controller’s active segment synced to the start value
        val activeSegmentEffect: suspend CoroutineScope.() -> Unit = {
            val active = segments.sortedWith(SortComparator(12)).lastOrNull { startValue >= it.start } ?: PlayerCastHost.Default
            state.activeSegment.value = active
        }
        l0_2.e(startValue, segments, activeSegmentEffect, composer)

        // Convert the values to pixel offsets on the track
        composer.a0(1618982084)
        val targetChanged = composer.f(targetValue) or composer.f(trackWidth) or composer.f(valueRange)
        var targetPx = composer.M()
        if (targetChanged || targetPx == t1.n_2.a) {
            targetPx = SliderPositions.valueToPx(targetValue, trackWidth, valueRange)
            composer.k0(targetPx)
        }
        composer.p(false)
        val targetOffset = (targetPx as Number).toFloat()
        composer.a0(1618982084)
        val startChanged = composer.f(startValue) or composer.f(trackWidth) or composer.f(valueRange)
        var startPx = composer.M()
        if (startChanged || startPx == t1.n_2.a) {
            // When start and target are equal, the already-computed target offset is reused, so
            // both markers sit at the same pixel.
            startPx = if (startValue == targetValue) {
                targetOffset
            } else {
                SliderPositions.valueToPx(startValue, trackWidth, valueRange)
            }
            composer.k0(startPx)
        }
        composer.p(false)
        val startOffset = (startPx as Number).toFloat()
        composer.a0(1618982084)
        val endChanged = composer.f(endValue) or composer.f(trackWidth) or composer.f(valueRange)
        var endPx = composer.M()
        if (endChanged || endPx == t1.n_2.a) {
            endPx = SliderPositions.valueToPx(endValue, trackWidth, valueRange)
            composer.k0(endPx)
        }
        composer.p(false)
        val endOffset = (endPx as Number).toFloat()

        // Drag state and target accumulators
        composer.a0(-492369756)
        // dragPosition and pressOffset start at 0f and are created only while the slot equals
        // t1.n_2.a. They have no keys, so they keep their values across passes.
        var dragPositionState = composer.M()
        if (dragPositionState == t1.n_2.a) {
            dragPositionState = t1.b_2.m(0.0f)
            composer.k0(dragPositionState)
        }
        composer.p(false)
        val dragPosition = dragPositionState as b1_2<Float>
        composer.a0(-492369756)
        var pressOffsetState = composer.M()
        if (pressOffsetState == t1.n_2.a) {
            pressOffsetState = t1.b_2.m(0.0f)
            composer.k0(pressOffsetState)
        }
        composer.p(false)
        val pressOffset = pressOffsetState as b1_2<Float>
        composer.a0(773894976)
        composer.a0(-492369756)
        var scopeHolder = composer.M()
        if (scopeHolder == t1.n_2.a) {
            // The coroutine scope is created once here. Taps later launch their finishing job in
            // it.
            scopeHolder = b0_2(l0_2.i(EmptyCoroutineContext, composer))
            composer.k0(scopeHolder)
        }
        composer.p(false)
        val coroutineScope = (scopeHolder as b0_2).b
        composer.p(false)

        // Route drag deltas from the draggable state into value changes
        val draggableState = state.draggableState
        // If any of these keys changes, a new effect is built, so onDelta never uses a stale
        // trackWidth, valueRange or callback.
        val dragKeys = arrayOf<Any?>(state, dragPosition, pressOffset, offsetState, trackWidth, valueRange)
        composer.a0(-568225417)
        var dragKeysChanged = false
        for (key in dragKeys) {
            dragKeysChanged = dragKeysChanged or composer.f(key)
        }
        var dragEffect = composer.M()
        if (dragKeysChanged || dragEffect == t1.n_2.a) {
            // onDelta adds the pending press offset once, then clears it. With range 0..10,
            // trackWidth 200, previous 0, pressOffset 50 and delta 10, the position becomes 60 and
            // the value is 60*100/200*10/100 = 3.0, clamped to 0..10.
            val effect: suspend CoroutineScope.() -> Unit = {
                state.onDelta = { delta: Float ->
                    val previous = dragPosition.value
                    dragPosition.value = pressOffset.value + delta + previous
                    pressOffset.value = 0.0f
                    val onValueChange = offsetState.value
                    val position = dragPosition.value
                    val span = valueRange.endInclusive - valueRange.start
                    onValueChange(
                        (valueRange.start + position * 100.0f / trackWidth * span / 100.0f)
                            .coerceIn(valueRange.start, valueRange.endInclusive)
                    )
                }
            }
            dragEffect = effect
            composer.k0(dragEffect)
        }
        composer.p(false)
        // The effect is passed to l0_2.e with trackWidth and valueRange as keys.
        l0_2.e(trackWidth, valueRange, dragEffect as suspend CoroutineScope.() -> Unit, composer)

        // Pressing moves the thumb under the finger; a tap finishes the value change
        val pointerKeys = arrayOf<Any?>(
            valueRange,
            trackWidth,
            maxWidth,
            isRtl,
            enabled,
            e4.f_2((thumbRadiusState.value as e4.f_2).b),
            modifierSource,
        )
        // A press resets dragPosition and sets pressOffset to the finger x minus the thumb radius,
        // mirrored for RTL. With x 120 and radius 16 this is 104 in LTR; with maxWidth 400 in RTL
        // it is 264.
        val pointerBlock: suspend y2.u_2.() -> Unit = {
            val onPress: suspend w2_2.(l2.b_2) -> Unit = { offset ->
                dragPosition.value = 0.0f
                pressOffset.value = (if (!isRtl) l2.b_2.e(offset.a) else maxWidth - l2.b_2.e(offset.a)) - thumbRadius
            }
            val onTap: (l2.b_2) -> Unit = {
                coroutineScope.launch { GestureWaitJob(draggableState, onValueChangeFinished).run() }
            }
            g5_2.g(this, onPress, onTap, 3)
        }
        // pointerKeys include the thumb radius wrapped in e4.f_2, so changing the radius,
        // direction, width, range or enabled flag rebuilds the pointer input.
        val pointerModifier = SuspendPointerInputElement(null, null, pointerKeys, a0_2(pointerBlock))

        // Apply the pointer and draggable modifiers only when enabled
        composer.a0(1157296644)
        val finished = onValueChangeFinished
        val finishedChanged = composer.f(finished)
        var onDragStopped = composer.M()
        if (finishedChanged || onDragStopped == t1.n_2.a) {
            // SwipeItem is rebuilt only when onValueChangeFinished changes, and it is given to the
            // drag modifier as its drag-stopped handler.
            onDragStopped = SwipeItem(2, finished, null)
            composer.k0(onDragStopped)
        }
        composer.p(false)
        val emptyModifier = f2.p_2.b
        val dragModifier = v1_2.a(
            emptyModifier,
            draggableState,
            v2_2.Horizontal,
            false,
            modifierSource,
            false,
            onDragStopped as suspend CoroutineScope.(Float) -> Unit,
            isRtl,
            52,
        )
        // A disabled slider gets only emptyModifier, so neither presses nor drags reach the state.
        val modifier = if (enabled) pointerModifier.y(dragModifier) else emptyModifier
        // 0.0f clamped to 0..1 is always 0, so SliderBody always receives a fraction of zero.
        val fraction = 0.0f.coerceIn(0.0f, 1.0f)
        val shiftedFlags = changedFlags shl 21
        // changedFlags is shifted and masked into two flag words for SliderBody. For example, the
        // last argument keeps only bits 9–11 of changedFlags, moved down to positions 1–3.
        CompatUtils.SliderBody(
            modifier,
            trackWidth,
            targetOffset,
            startOffset,
            fraction,
            endOffset,
            enabled,
            segmentLayouts,
            style,
            sizeProvider,
            modifierSource,
            composer,
            (changedFlags shl 18 and 0x380000) or 0x1000000 or (0xe000000 and shiftedFlags) or (shiftedFlags and 0x70000000),
            changedFlags shr 9 and 0xe,
        )
    }
}
