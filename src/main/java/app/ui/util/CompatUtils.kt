/*
 * Gathers static helpers for the UI: slider composables, tracing wrappers, cached vector icons and
 * small parsing and lookup utilities. Slider validates its segments, resolves a default state,
 * dimensions and interaction source, and hands everything to SeekbarLayoutContent. SliderBody
 * emits a box node with two children: SliderTicks paints the track on a canvas, and SliderThumb
 * draws the thumb at a remembered offset. Each composable stores its arguments in a restart block
 * so the composer can call it again. The trace helpers use public calls from API 29 on and
 * otherwise reach hidden Trace methods by reflection. traceTagApp is set only in
 * isTraceTagEnabled, so the async fallbacks pass whatever value it holds when they run.
 */
package app.ui.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.util.Log
import app.canvas.CanvasTransform
import app.compat.RangeSemanticsBlock
import app.compose.ComposableLambdas
import app.drawing.DrawingScope
import app.geometry.OffsetMath
import app.graphics.ColorValue
import app.graphics.RectangleShapes
import app.graphics.SolidBrush
import app.intent.IntentApi34
import app.interaction.InteractionTracker
import app.keyhash.KeyHashUpdater
import app.lazylist.LazyLayoutResult
import app.lazylist.LazyMeasuredItem
import app.markdown.MarkdownTypes
import app.markdown.parser.ParsedNode
import app.markdown.parser.ParsingResult
import app.node.NodeOps
import app.ripple.Ripples
import app.runtime.GroupComposer
import app.runtime.NodeUpdater
import app.runtime.RuntimeFunctions
import app.runtime.SlotDefaults
import app.semantics.SemanticsModifiers
import app.shape.RoundedShapes
import app.trace.TraceCompat29
import app.ui.compose3.ModifierMaterializer
import app.ui.compose3.TaggedLayoutLambda
import app.ui.compose4.BoxLayouts
import app.ui.compose4.BoxPolicies
import app.ui.compose4.PathHelpers
import app.ui.support.TaggedFunction
import app.ui.support.ThumbRestart
import app.ui.util2.CanvasLayouts
import app.ui2.Alignments
import app.ui2.EmptyModifier
import app.ui2.ModifierExtensions
import app.ui2.UiModifier
import app.unit.DpValue
import app.util.TokenIterator
import app.util.VectorPathBuilder
import app.vector.VectorDefaults
import app.vector.VectorImage
import app.vector.VectorImageBuilder
import eu.kanade.presentation.anime.PathShortcuts
import font.FontParser
import font.FontReader
import font.format.FontSignatures
import ui.slider.SeekbarBodyRestart
import ui.slider.SeekbarColors
import ui.slider.SeekbarDefaults
import ui.slider.SeekbarDimensions
import ui.slider.SeekbarLayoutContent
import ui.slider.SeekbarRestart
import ui.slider.SeekbarSegment
import ui.slider.SeekbarSemantics
import ui.slider.SeekbarState
import ui.slider.SeekbarTrackDrawer
import ui.slider.SeekbarTrackRestart
import ui.slider.ThumbOffsetProvider
import ui.slider.TrackLayerConfig
import xml.namespace2.NamespaceDeclaration
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import javax.xml.namespace.QName

/**
 * Every member is static through JvmStatic or JvmField, so the mutable fields below are
 * process-wide state shared by all callers.
 */
object CompatUtils {
    @JvmField
    var firstCachedVector: VectorImage? = null

    @JvmField
    var secondCachedVector: VectorImage? = null

    /**
     * Cache filled by outlinedInfoIcon on its first call and returned unchanged afterwards;
     * outlinedRefresh and outlinedSortByAlpha work the same way for their builders.
     */
    @JvmField
    var outlinedInfo: VectorImage? = null

    @JvmField
    var fourthCachedVector: VectorImage? = null

    @JvmField
    var outlinedRefresh: VectorImage? = null

    @JvmField
    var outlinedSortByAlpha: VectorImage? = null

    @JvmField
    var seventhCachedVector: VectorImage? = null

    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection and assigned only inside isTraceTagEnabled;
     * both async fallbacks pass it as the trace tag.
     */
    @JvmField
    var traceTagApp: Long = 0

    /**
     * Reflective handles for hidden Trace methods, looked up on first use below API 29 and reused
     * afterwards; a null means the lookup has not run yet or has not succeeded.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null

    @JvmField
    var asyncTraceBeginMethod: Method? = null

    @JvmField
    var asyncTraceEndMethod: Method? = null

    /**
     * Feature lookups cached by isWatchDevice so the package manager is asked only once for each;
     * null means not asked yet.
     */
    @JvmField
    var isWatch: Boolean? = null

    @JvmField
    var hasCnGoogle: Boolean? = null

    @JvmField
    var thirdFeatureFlag: Boolean? = null

    @JvmField
    var fourthFeatureFlag: Boolean? = null

    /** Seek bar with optional segments; validates the segments against the value range. */
    @JvmStatic
    fun Slider(
        modifier: UiModifier,
        state: SeekbarState,
        value: Float,
        secondaryValue: Float,
        valueRange: ClosedFloatingPointRange<Float>,
        bufferedValue: Float,
        onValueChange: (Float) -> Unit,
        onValueChangeFinished: () -> Unit,
        segments: List<SeekbarSegment>,
        enabled: Boolean,
        colors: SeekbarColors,
        dimensions: SeekbarDimensions,
        interactionSource: InteractionTracker,
        composer: GroupComposer,
        changed: Int,
    ) {
        var secondary = secondaryValue
        var isEnabled = enabled
        // Each parameter owns a 3-bit slot in changed, with slot i at bits 3i+1 to 3i+3; bit 0
        // selects the branch below. Where the caller left a slot at 0, the composer is asked and
        // the slot becomes 4 if the argument changed or 2 if not. For example, modifier uses 0xe,
        // so a changed modifier gives dirty = changed or 4.
        composer.startRestartGroup(-1739125054)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Some slots get fixed values instead of a comparison: 0x10 puts 2 into slot 1, 0x400 puts
        // 2 into slot 3, and 0x30000 puts 6 into slot 5.
        if ((changed and 0x70) == 0) {
            dirty = dirty or 0x10
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(value)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or 0x400
        }
        var dirty1 = (if ((0xe000 and changed) == 0) dirty or (if (composer.changed(valueRange)) 16384 else 8192) else dirty) or 0x30000
        if ((0x380000 and changed) == 0) {
            dirty1 = dirty1 or (if (composer.changed(bufferedValue)) 1048576 else 524288)
        }
        if ((0x1c00000 and changed) == 0) {
            dirty1 = dirty1 or (if (composer.changedInstance(onValueChange)) 8388608 else 4194304)
        }
        if ((0xe000000 and changed) == 0) {
            dirty1 = dirty1 or (if (composer.changedInstance(onValueChangeFinished)) 67108864 else 33554432)
        }
        // colors is always compared, and 0xc86 supplies fixed bits for the rest of this second
        // word; both branches below clear its 0x380 bits again.
        val dirtyExtra = (if (composer.changed(colors)) 32 else 16) or 0xc86
        composer.startDefaults()
        val currentState: SeekbarState
        val currentDimensions: SeekbarDimensions
        val dirty2: Int
        val extraDirty: Int
        val source: InteractionTracker
        // Bit 0 set while the defaults are still valid keeps the state, dimensions and interaction
        // source given by the caller; otherwise defaults are built and remembered.
        if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
            composer.skipToGroupEnd()
            extraDirty = dirtyExtra and 0x380.inv()
            currentState = state
            currentDimensions = dimensions
            source = interactionSource
            dirty2 = dirty1 and 0x1c70.inv()
        } else {
            composer.startReplaceableGroup(1022314150)
            composer.startReplaceableGroup(-492369756)
            // The state lives in the slot table and is created only while the slot still holds
            // SlotDefaults.empty, so later recompositions reuse the same SeekbarState instance.
            var stateSlot = composer.rememberedValue()
            val empty = SlotDefaults.empty
            if (stateSlot === empty) {
                stateSlot = SeekbarState()
                composer.updateRememberedValue(stateSlot)
            }
            composer.endGroup(false)
            currentState = stateSlot as SeekbarState
            composer.endGroup(false)
            // 0x1c70 is the union of slot masks 0x70 and 0x1c00, so the fixed bits of slots 1 and
            // 3 are dropped before dirty2 reaches SeekbarLayoutContent.
            dirty2 = dirty1 and 0x1c70.inv()
            val defaultThumbRadius = SeekbarDefaults.thumbRadius
            composer.startReplaceableGroup(1378193231)
            val trackHeight = SeekbarDefaults.trackHeight
            val thumbRadius = SeekbarDefaults.thumbRadius
            val tickSize = SeekbarDefaults.tickSize
            // The default dimensions reuse trackHeight for both height arguments, followed by
            // tickSize and thumbRadius.
            currentDimensions = SeekbarDimensions(trackHeight, trackHeight, tickSize, thumbRadius)
            composer.endGroup(false)
            extraDirty = dirtyExtra and 0x380.inv()
            composer.startReplaceableGroup(-492369756)
            val sourceSlot = composer.rememberedValue()
            val interaction = if (sourceSlot === empty) android.support.v4.media.d_2.g(composer) else sourceSlot
            composer.endGroup(false)
            source = interaction as InteractionTracker
            secondary = value
            isEnabled = true
        }
        composer.endDefaults()
        // The segment checks run on every composition and throw before any layout. With range
        // 0..100, segments starting at 5 fail the first check, and starts 0, 30, 120 fail at 120.
        // The first comparison is exact float equality, and an empty list skips both checks.
        if (!segments.isEmpty()) {
            if (segments.first().start != valueRange.start) {
                throw IllegalArgumentException("the first segment should start from range start value")
            }
            for (segment in segments) {
                if (!valueRange.contains(segment.start)) {
                    throw IllegalArgumentException("segment must start from withing the range.")
                }
            }
        }
        // rememberUpdated returns a holder that follows the latest onValueChange; the layout
        // content gets this holder, while the semantics blocks receive the raw lambda.
        val currentOnValueChange = RuntimeFunctions.rememberUpdated(onValueChange, composer)
        val thumbPadding = 2 * SeekbarDefaults.thumbTouchRadius
        val paddedModifier = androidx.compose.foundation.layout.d_2.k(modifier, thumbPadding, thumbPadding, 0.0f, 0.0f, 12)
        // coercedValue feeds only SeekbarSemantics: a value of 150 in 0..100 is reported there as
        // 100, while RangeSemanticsBlock and the layout content get the raw value.
        val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        // The modifier chain is built inside out: padding first, then SeekbarSemantics with false,
        // then RangeSemanticsBlock with true, then the outer call that takes isEnabled and the
        // interaction source.
        BoxLayouts.constrainedBox(
            androidx.compose.foundation.a_2.d(
                SemanticsModifiers.semantics(
                    SemanticsModifiers.semantics(
                        paddedModifier,
                        false,
                        SeekbarSemantics(isEnabled, valueRange, coercedValue, onValueChange, onValueChangeFinished),
                    ),
                    true,
                    RangeSemanticsBlock(value, valueRange, 0),
                ),
                isEnabled,
                source,
            ),
            null,
            ComposableLambdas.create(
                composer,
                -1471564136,
                SeekbarLayoutContent(
                    currentDimensions,
                    extraDirty,
                    segments,
                    valueRange,
                    dirty2,
                    secondary,
                    value,
                    bufferedValue,
                    currentState,
                    currentOnValueChange,
                    isEnabled,
                    source,
                    onValueChangeFinished,
                    colors,
                ),
            ),
            composer,
            3072,
        )
        // A null scope means nothing can restart this group, so no block is registered. Otherwise
        // SeekbarRestart stores the resolved arguments, including any defaulted state, dimensions
        // and source, together with the original changed word.
        val scope = composer.endRestartGroup() ?: return
        scope.block = SeekbarRestart(
            modifier,
            currentState,
            value,
            secondary,
            valueRange,
            bufferedValue,
            onValueChange,
            onValueChangeFinished,
            segments,
            isEnabled,
            colors,
            currentDimensions,
            source,
            changed,
        )
    }

    /** Draws the round slider thumb with its ripple indication, placed by [offset]. */
    @JvmStatic
    fun SliderThumb(
        offset: Function0<*>,
        dimensions: SeekbarDimensions,
        colors: SeekbarColors,
        enabled: Boolean,
        interactionSource: InteractionTracker,
        composer: GroupComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(1405992654)
        var dirty: Int
        // Same slot scheme as Slider, except that all five parameters are compared through the
        // composer.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changedInstance(offset)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(dimensions)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(colors)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changed(enabled)) 2048 else 1024)
        }
        // 9362 is the value 2 in each of the five slots (2 + 16 + 128 + 1024 + 8192). The body is
        // therefore skipped only when every masked slot reads as unchanged and the composer allows
        // skipping.
        if (((if ((0xe000 and changed) == 0) dirty or (if (composer.changed(interactionSource)) 16384 else 8192) else dirty) and 0xb6db) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1157296644)
            // The offset wrapper is rebuilt only when offset changes or the slot is still empty,
            // so the modifier keeps the same function instance between recompositions.
            val offsetChanged = composer.changed(offset)
            var offsetBlock = composer.rememberedValue()
            if (offsetChanged || offsetBlock === SlotDefaults.empty) {
                offsetBlock = TaggedFunction(6, offset)
                composer.updateRememberedValue(offsetBlock)
            }
            composer.endGroup(false)
            val offsetModifierBlock = offsetBlock as Function1<*, *>
            // The chain starts from EmptyModifier with the offset block, adds the interaction
            // source and a ripple of radius thumbTouchRadius, and passes twice the thumb radius
            // (12 for a radius of 6) to d_2.n before the circle shape is applied.
            val thumbModifier = com.google.common.util.concurrent.d_2.l(
                androidx.compose.foundation.layout.d_2.n(
                    androidx.compose.foundation.a_2.f(
                        androidx.compose.foundation.e_2.a(
                            androidx.compose.foundation.layout.a_2.j(EmptyModifier.instance, offsetModifierBlock),
                            interactionSource,
                            Ripples.rememberRipple(false, SeekbarDefaults.thumbTouchRadius, 0L, composer, 54, 4),
                        ),
                        interactionSource,
                    ),
                    (dimensions.thumbRadius(composer).value as DpValue).value * 2,
                ),
                RoundedShapes.circle,
            )
            composer.startReplaceableGroup(-2101460887)
            // A disabled thumb takes disabledThumbColor. The chosen color goes through
            // rememberUpdated and is painted with the rectangle shape onto the thumb modifier.
            val color = if (enabled) colors.thumbColor else colors.disabledThumbColor
            val colorState = RuntimeFunctions.rememberUpdated(ColorValue(color), composer)
            composer.endGroup(false)
            BoxLayouts.box(
                androidx.compose.foundation.a_2.b(thumbModifier, (colorState.value as ColorValue).value, RectangleShapes.rectangle),
                composer,
            )
        }
        val scope = composer.endRestartGroup() ?: return
        scope.block = ThumbRestart(offset, dimensions, colors, enabled, interactionSource, changed)
    }

    /** Draws the track, its segments and ticks on a canvas. */
    @JvmStatic
    fun SliderTicks(
        modifier: UiModifier,
        enabled: Boolean,
        segments: List<SeekbarSegment>,
        colors: SeekbarColors,
        valueFraction: Float,
        secondaryFraction: Float,
        startFraction: Float,
        endFraction: Float,
        dimensions: SeekbarDimensions,
        composer: GroupComposer,
        changed: Int,
    ) {
        // Nothing here compares arguments or calls skipToGroupEnd, so the body runs on every
        // composition; changed is only handed to the restart block.
        composer.startRestartGroup(1707965505)
        // Each color and size is wrapped by rememberUpdated in its own replaceable group, and
        // SeekbarTrackDrawer receives these holders rather than the plain values.
        composer.startReplaceableGroup(-1361428578)
        val activeColor = if (enabled) colors.activeTrackColor else colors.disabledActiveTrackColor
        val activeColorState = RuntimeFunctions.rememberUpdated(ColorValue(activeColor), composer)
        composer.endGroup(false)
        composer.startReplaceableGroup(382328156)
        val inactiveColor = if (enabled) colors.inactiveTrackColor else colors.disabledInactiveTrackColor
        val inactiveColorState = RuntimeFunctions.rememberUpdated(ColorValue(inactiveColor), composer)
        composer.endGroup(false)
        composer.startReplaceableGroup(-1487306978)
        val tickColor = colors.tickColor
        val tickColorState = RuntimeFunctions.rememberUpdated(ColorValue(tickColor), composer)
        composer.endGroup(false)
        // thumbRadius already comes from dimensions as a state object, so it is passed on without
        // another wrapper.
        val thumbRadiusState = dimensions.thumbRadius(composer)
        composer.startReplaceableGroup(1376050054)
        val activeTrackHeight = dimensions.activeTrackHeight
        val activeTrackHeightState = RuntimeFunctions.rememberUpdated(DpValue(activeTrackHeight), composer)
        composer.endGroup(false)
        composer.startReplaceableGroup(-2031383032)
        val inactiveTrackHeight = dimensions.inactiveTrackHeight
        val inactiveTrackHeightState = RuntimeFunctions.rememberUpdated(DpValue(inactiveTrackHeight), composer)
        composer.endGroup(false)
        composer.startReplaceableGroup(631205506)
        val tickSize = dimensions.tickSize
        val tickSizeState = RuntimeFunctions.rememberUpdated(DpValue(tickSize), composer)
        composer.endGroup(false)
        // TrackLayerConfig is applied to the modifier before the canvas. The drawer gets the
        // segments, the four fractions and all the state holders.
        CanvasLayouts.canvas(
            androidx.compose.ui.graphics.a_2.a(modifier, TrackLayerConfig.instance),
            SeekbarTrackDrawer(
                thumbRadiusState,
                segments,
                valueFraction,
                startFraction,
                endFraction,
                secondaryFraction,
                activeColorState,
                activeTrackHeightState,
                tickColorState,
                inactiveTrackHeightState,
                inactiveColorState,
                tickSizeState,
            ),
            composer,
            0,
        )
        val scope = composer.endRestartGroup() ?: return
        scope.block = SeekbarTrackRestart(
            modifier,
            enabled,
            segments,
            colors,
            valueFraction,
            secondaryFraction,
            startFraction,
            endFraction,
            dimensions,
            changed,
        )
    }

    /** Lays out the track and the thumb of the slider inside a box node. */
    @JvmStatic
    fun SliderBody(
        modifier: UiModifier,
        valueFraction: Float,
        secondaryFraction: Float,
        thumbOffset: Float,
        startFraction: Float,
        endFraction: Float,
        enabled: Boolean,
        segments: List<SeekbarSegment>,
        colors: SeekbarColors,
        dimensions: SeekbarDimensions,
        interactionSource: InteractionTracker,
        composer: GroupComposer,
        changed: Int,
        changed1: Int,
    ) {
        composer.startRestartGroup(-1668040026)
        // TaggedLayoutLambda, built with the dimensions, wraps the layout of the whole body before
        // the box node is created.
        val layoutModifier = ModifierExtensions.layoutWith(modifier, TaggedLayoutLambda(dimensions, 8))
        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxPolicies.rememberPolicy(Alignments.boxDefault, composer, 6)
        composer.startReplaceableGroup(-1323940314)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val nodeFactory = NodeOps.constructor
        val content = ModifierMaterializer.materializerOf(layoutModifier)
        // Node setup follows a fixed order: create or reuse the node, set the measure policy and
        // locals, update the key hash, and run the materialized modifier before any child is
        // emitted.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.setNodeValue(measurePolicy, NodeOps.setMeasurePolicy, composer)
        RuntimeFunctions.setNodeValue(localMap, NodeOps.setLocalMap, composer)
        val setKeyHash = NodeOps.setCompositeKeyHash
        // The key hash is written only for a new node or when the remembered hash differs, so an
        // unchanged node skips the write.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
        }
        content.invoke(NodeUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val fill = androidx.compose.foundation.layout.d_2.c
        // The shifts move this function's slots to the positions the callee expects. enabled in
        // slot 6 (bits 19 to 21) moves by shr 15 to slot 1 (0x70), and valueFraction moves from
        // slot 1 by shl 9 to slot 4 (0xe000). dimensions moves from slot 9 by shr 3 to slot 8, and
        // 0x206 fills slot 0 for the fixed modifier plus a fixed bit in slot 2.
        val shifted15 = changed shr 15
        val shifted9 = changed shl 9
        val shifted6 = changed shl 6
        SliderTicks(
            fill,
            enabled,
            segments,
            colors,
            valueFraction,
            secondaryFraction,
            startFraction,
            endFraction,
            dimensions,
            composer,
            (shifted15 and 0x1c00) or ((shifted15 and 0x70) or 0x206) or (shifted9 and 0xe000) or
                (shifted9 and 0x70000) or (0x380000 and shifted6) or (shifted6 and 0x1c00000) or
                ((changed shr 3) and 0xe000000),
        )
        val thumbKey: Float = thumbOffset
        val shiftedRight9 = changed shr 9
        // thumbOffset is boxed so the composer can compare it. ThumbOffsetProvider is recreated
        // only when that value changes, which keeps the function handed to SliderThumb stable
        // otherwise.
        composer.startReplaceableGroup(1157296644)
        val thumbChanged = composer.changed(thumbKey as Any)
        var offsetProvider = composer.rememberedValue()
        if (thumbChanged || offsetProvider === SlotDefaults.empty) {
            offsetProvider = ThumbOffsetProvider(thumbOffset)
            composer.updateRememberedValue(offsetProvider)
        }
        composer.endGroup(false)
        // For the thumb, enabled moves from slot 6 by shr 9 to slot 3, colors from slot 8 by shr
        // 18 to slot 2, and dimensions from slot 9 by shr 24 to slot 1. interactionSource moves
        // from slot 0 of changed1 by shl 12 to slot 4, and slot 0 stays 0, so SliderThumb compares
        // the offset provider itself.
        SliderThumb(
            offsetProvider as Function0<*>,
            dimensions,
            colors,
            enabled,
            interactionSource,
            composer,
            (shiftedRight9 and 0x1c00) or (((changed shr 24) and 0x70) or ((changed shr 18) and 0x380)) or
                ((changed1 shl 12) and 0xe000),
        )
        // These four ends close, in reverse order, the group around the children, the node itself
        // (true marks a node end), the key-hash group and the measure-policy group.
        composer.endGroup(false)
        composer.endGroup(true)
        composer.endGroup(false)
        composer.endGroup(false)
        val scope = composer.endRestartGroup() ?: return
        scope.block = SeekbarBodyRestart(
            modifier,
            valueFraction,
            secondaryFraction,
            thumbOffset,
            startFraction,
            endFraction,
            enabled,
            segments,
            colors,
            dimensions,
            interactionSource,
            changed,
            changed1,
        )
    }

    @JvmStatic
    fun asyncTraceBegin(methodName: String, cookie: Int) {
        // From API 29 the public async section call is used; older levels reach the hidden
        // Trace.asyncTraceBegin(long, String, int) by reflection instead.
        if (Build.VERSION.SDK_INT >= 29) {
            TraceCompat29.beginAsyncSection(truncateTraceName(methodName), cookie)
            return
        }
        val trimmedLabel = truncateTraceName(methodName)
        try {
            // The Method is looked up once and cached; if the lookup throws, the field stays null
            // and the next call tries again.
            if (asyncTraceBeginMethod == null) {
                asyncTraceBeginMethod =
                    Trace::class.java.getMethod(
                        "asyncTraceBegin",
                        java.lang.Long.TYPE,
                        String::class.java,
                        Integer.TYPE
                    )
            }
            val method =
                asyncTraceBeginMethod ?: throw IllegalArgumentException("Required value was null.")
            // The target method is static, so the receiver is null.
            method.invoke(null, traceTagApp, trimmedLabel, cookie)
        } catch (e: Exception) {
            // A failed lookup is logged and the trace is skipped; an exception thrown by Trace
            // itself is rethrown by logReflectionError.
            logReflectionError("asyncTraceBegin", e)
        }
    }

    @JvmStatic
    fun beginTrace(label: String) {
        // The public call is used on every API level; only the name is shortened first.
        Trace.beginSection(truncateTraceName(label))
    }

    /** Packs two ints into a long, [high] in the upper 32 bits. */
    @JvmStatic
    fun packLongs(high: Int, low: Int): Long {
        // Masking stops sign extension of low: high 1 and low -1 give 0x00000001FFFFFFFF, whereas
        // without the mask the OR would fill every bit and give -1.
        return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
    }

    /** Draws the stroke cap at [center]: 1 draws a half circle, 2 a square rotated towards [target]. */
    @JvmStatic
    fun drawProgressArc(
        drawScope: DrawingScope,
        color: Long,
        center: Long,
        target: Long,
        width: Float,
        capType: Int
    ) {
        // capType 0, and any value other than 1 or 2, draws nothing.
        if (capType != 0) {
            if (capType == 1) {
                // The bounding square is centered on center: width 8 at (10, 10) gives a top left
                // of (6, 6) and a size of 8 by 8. The arc starts at -90 degrees and sweeps 180, so
                // it covers half of that circle.
                val half = width / 2
                DrawingScope.drawArcDefault(
                    drawScope,
                    color,
                    -90.0f,
                    180.0f,
                    true,
                    OffsetMath.subtract(center, OffsetUtils.packOffset(half, half)),
                    SharedUtils.packSize(width, width),
                    0.0f,
                    null,
                    448
                )
                return
            }
            if (capType == 2) {
                val half = width / 2
                val halfOffset = OffsetUtils.packOffset(half, half)
                val squareSize = SharedUtils.packSize(width, width)
                // This is the direction of target as seen from center. A target straight along +y
                // gives direction (0, 5), and atan2(5, 0) = pi/2, which becomes a 90-degree turn.
                val direction = OffsetMath.subtract(target, center)
                val angle = Math.atan2(OffsetMath.y(direction).toDouble(), OffsetMath.x(direction).toDouble()).toFloat()
                val drawContext = drawScope.drawContext()
                val previousSize = drawContext.currentSize()
                // The canvas is saved before rotating around center, so the square, drawn
                // unrotated around center, appears turned toward target. The size captured
                // beforehand is passed to d_2.B after drawing.
                drawContext.canvas().save()
                // Radians to degrees
                (drawContext.transform as CanvasTransform).rotate(center, angle * 57.29578f)
                DrawingScope.drawRectDefault(
                    drawScope,
                    color,
                    OffsetMath.subtract(center, halfOffset),
                    squareSize,
                    0.0f,
                    null,
                    3,
                    56
                )
                android.support.v4.media.d_2.B(drawContext, previousSize)
            }
        }
    }

    @JvmStatic
    fun asyncTraceEnd(
        methodName: String,
        cookie: Int,
    ) {
        // Mirrors asyncTraceBegin with its own cached handle; name and cookie must match the begin
        // call for the section to close.
        if (Build.VERSION.SDK_INT >= 29) {
            TraceCompat29.endAsyncSection(truncateTraceName(methodName), cookie)
            return
        }
        val untrimmedLabel = truncateTraceName(methodName)
        try {
            if (asyncTraceEndMethod == null) {
                asyncTraceEndMethod = Trace::class.java
                    .getMethod("asyncTraceEnd", java.lang.Long.TYPE, String::class.java, Integer.TYPE)
            }
            val method =
                asyncTraceEndMethod ?: throw IllegalArgumentException("Required value was null.")
            method.invoke(
                null,
                traceTagApp,
                untrimmedLabel,
                cookie
            )
        } catch (e: Exception) {
            logReflectionError("asyncTraceEnd", e)
        }
    }

    @JvmStatic
    fun outlinedInfoIcon(): VectorImage {
        // After the first build every call returns the same VectorImage instance.
        val cached = outlinedInfo
        if (cached != null) {
            return cached
        }
        val builder = VectorImageBuilder("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val emptyPath = VectorDefaults.emptyPath
        val fill = SolidBrush(ColorValue.black)
        val path = VectorPathBuilder(2)
        // The first subpath is a 2 by 2 square at (11, 7). The helper then draws from (11, 11)
        // using 2 and 6, and the following -2 horizontal line closes that second rectangle.
        path.moveTo(11.0f, 7.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(-2.0f)
        path.close()
        PathHelpers.moveHorizontalVertical(path, 11.0f, 11.0f, 2.0f, 6.0f)
        path.horizontalLineToRelative(-2.0f)
        path.close()
        // Outer circle of radius 10 around (12, 12), drawn from its top point (12, 2).
        path.moveTo(12.0f, 2.0f)
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        path.close()
        // Inner circle of radius 8 around (12, 12), starting from (12, 20), as a separate subpath
        // inside the outer one.
        path.moveTo(12.0f, 20.0f)
        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
        path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
        path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
        path.close()
        // All the subpaths go into a single path filled with the black SolidBrush.
        VectorImageBuilder.addPathDefault(builder, path.nodes, 0, fill, 1.0f, 2, 1.0f)
        val icon = builder.build()
        outlinedInfo = icon
        return icon
    }

    @JvmStatic
    fun getParcelableExtraCompat(intent: Intent, key: String?, clazz: Class<*>): Any? {
        // API 34 and later use the typed lookup.
        if (Build.VERSION.SDK_INT >= 34) {
            return IntentApi34.getParcelableExtra(intent, key, clazz)
        }
        // Below API 34 the untyped getter is used, and the result is returned only if it is an
        // instance of clazz; a missing key and a value of another class both give null.
        val parcelableExtra: Parcelable? = intent.getParcelableExtra(key)
        if (clazz.isInstance(parcelableExtra)) {
            return parcelableExtra
        }
        return null
    }

    @JvmStatic
    fun outlinedRefreshIcon(): VectorImage {
        val cached = outlinedRefresh
        if (cached != null) {
            return cached
        }
        val builder = VectorImageBuilder("Outlined.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val emptyPath = VectorDefaults.emptyPath
        val fill = SolidBrush(ColorValue.black)
        // The path starts at (17.65, 6.35) and sweeps an arc around (12, 12). It then forms the
        // arrow head: from (13, 11) across to (20, 11), up to (20, 4), and diagonally back to the
        // start.
        val path = PathShortcuts.pathStartingAt(17.65f, 6.35f)
        path.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
        path.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
        path.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f)
        path.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
        path.horizontalLineToRelative(-2.08f)
        path.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
        path.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
        path.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f)
        path.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
        path.lineTo(13.0f, 11.0f)
        path.horizontalLineToRelative(7.0f)
        path.verticalLineTo(4.0f)
        path.lineToRelative(-2.35f, 2.35f)
        path.close()
        VectorImageBuilder.addPathDefault(builder, path.nodes, 0, fill, 1.0f, 2, 1.0f)
        val icon = builder.build()
        outlinedRefresh = icon
        return icon
    }

    @JvmStatic
    fun requireSavedStateBundle(bundle: Bundle, key: String): Bundle {
        // getBundle yields null both for a missing key and for a value that is not a Bundle, so
        // both cases throw an IllegalArgumentException that names the key.
        val nested = bundle.getBundle(key)
            ?: throw IllegalArgumentException(
                android.support.v4.media.d_2.s(
                    "No valid saved state was found for the key '",
                    key,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
        return nested
    }

    @JvmStatic
    fun outlinedSortByAlphaIcon(): VectorImage {
        val cached = outlinedSortByAlpha
        if (cached != null) {
            return cached
        }
        val builder = VectorImageBuilder("Outlined.SortByAlpha", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val emptyPath = VectorDefaults.emptyPath
        val fill = SolidBrush(ColorValue.black)
        val path = VectorPathBuilder(2)
        // Upward triangle with its apex at (12.58, 2.3), followed by a downward triangle built
        // from (10.25, 19.37) with its tip at (12.58, 21.7).
        path.moveTo(14.94f, 4.66f)
        path.horizontalLineToRelative(-4.72f)
        path.lineToRelative(2.36f, -2.36f)
        path.lineToRelative(2.36f, 2.36f)
        path.close()
        path.moveTo(10.25f, 19.37f)
        path.horizontalLineToRelative(4.66f)
        PathHelpers.relativeLinesThenClose(path, -2.33f, 2.33f, -2.33f, -2.33f)
        // Outline of the letter A between x 1.6 and 12.23; its crossbar counter starts at (4.97,
        // 13.64).
        path.moveTo(6.1f, 6.27f)
        path.lineTo(1.6f, 17.73f)
        path.horizontalLineToRelative(1.84f)
        path.lineToRelative(0.92f, -2.45f)
        path.horizontalLineToRelative(5.11f)
        path.lineToRelative(0.92f, 2.45f)
        path.horizontalLineToRelative(1.84f)
        PathShortcuts.lineToTwiceThenClose(path, 7.74f, 6.27f, 6.1f, 6.27f)
        path.moveTo(4.97f, 13.64f)
        path.lineToRelative(1.94f, -5.18f)
        PathShortcuts.relativeLineThenLineToThenClose(path, 1.94f, 5.18f, 4.97f, 13.64f)
        // The letter Z, which the helper starts at (15.73, 16.14) before the lines below trace its
        // zigzag.
        PathHelpers.moveHorizontalVertical(path, 15.73f, 16.14f, 6.12f, 1.59f)
        path.horizontalLineToRelative(-8.53f)
        path.verticalLineToRelative(-1.29f)
        path.lineToRelative(5.92f, -8.56f)
        path.horizontalLineToRelative(-5.88f)
        path.verticalLineToRelative(-1.6f)
        path.horizontalLineToRelative(8.3f)
        path.verticalLineToRelative(1.26f)
        path.lineToRelative(-5.93f, 8.6f)
        path.close()
        VectorImageBuilder.addPathDefault(builder, path.nodes, 0, fill, 1.0f, 2, 1.0f)
        val icon = builder.build()
        outlinedSortByAlpha = icon
        return icon
    }

    /** Rethrows failures of the invoked method; logs failures of the reflection itself. */
    @JvmStatic
    fun logReflectionError(methodName: String, e: Exception) {
        // InvocationTargetException means the invoked Trace method itself threw. A
        // RuntimeException cause is rethrown as is and any other cause is wrapped, so such
        // failures reach the caller instead of being logged.
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        // Any other exception, such as a missing method or field, is logged at verbose level and
        // swallowed.
        Log.v("Trace", "Unable to call $methodName via reflection", e)
    }

    @JvmStatic
    fun isTraceTagEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceCompat29.isEnabled()
        }
        try {
            // The tag and the method are fetched together. Only the method is tested for null, so
            // if the method lookup fails after the tag read succeeds, both are fetched again on
            // the next call.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            val method = isTagEnabledMethod ?: throw IllegalArgumentException("Required value was null.")
            // A failed lookup yields false after logging; an exception raised inside isTagEnabled
            // is rethrown instead.
            return method.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            logReflectionError("isTagEnabled", e)
            return false
        }
    }

    @JvmStatic
    fun equalsQName(name: QName, other: QName): Boolean {
        // Prefixes are ignored: p:item and q:item with the same namespace URI compare equal.
        return name.localPart == other.localPart && name.namespaceURI == other.namespaceURI
    }

    @JvmStatic
    fun isWatchDevice(context: Context): Boolean {
        // Each feature is queried at most once per process, and the answer is kept in its static
        // field.
        val packageManager = context.packageManager
        if (isWatch == null) {
            isWatch = packageManager.hasSystemFeature("android.hardware.type.watch")
        }
        if (hasCnGoogle == null) {
            hasCnGoogle = context.packageManager.hasSystemFeature("cn.google")
        }
        // Returns true only when the cn.google feature is present and the SDK level is at least
        // 30.
        return hasCnGoogle == true && Build.VERSION.SDK_INT >= 30
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseFont(stream: InputStream): FontParser {
        // The signature read first must be in FontSignatures.valid. The table directory is read
        // before the tables, and use closes the reader even when either step throws.
        val font = FontParser()
        FontReader(stream).use { reader ->
            if (!FontSignatures.valid.contains(reader.readSignature())) {
                throw IOException("Not a valid TrueType/OpenType font")
            }
            font.readTableDirectory(reader)
            font.readTables(reader)
        } ?: throw IOException("FontFileReader is null")
        return font
    }

    /** Parses the destination and title of an inline link following its link text. */
    @JvmStatic
    fun parseSegment(iterator: TokenIterator): ParsingResult? {
        val leftParen = MarkdownTypes.leftParen
        val rightParen = MarkdownTypes.rightParen
        val whitespace = MarkdownTypes.whitespace
        // startIndex is the token where the link text begins, and it becomes the start of the
        // whole inline link range.
        val startIndex = iterator.index
        val linkText = InlineParsing.parseLinkText(iterator)
        if (linkText != null) {
            val textEnd = linkText.iteratorPosition
            // The link text must be followed directly by a left parenthesis; otherwise the method
            // returns null.
            if (textEnd.lookAhead() == leftParen) {
                // Two advances move from the last token of the link text past the parenthesis to
                // the first token of the destination.
                var cursor = textEnd.advance().advance()
                if (cursor.type() == whitespace) {
                    cursor = cursor.advance()
                }
                // Destination: either <bracketed> or a run without spaces and with balanced parentheses
                val destination: ParsingResult?
                if (cursor.type() != whitespace && cursor.type() != rightParen) {
                    val destinationStart = cursor.index
                    val bracketed = cursor.type() == MarkdownTypes.lessThan
                    // A bracketed destination is scanned from the token after the less-than sign
                    // up to the greater-than sign, with no check on spaces or parentheses inside.
                    var scan = if (bracketed) cursor.advance() else cursor
                    var insideParens = false
                    while (scan.type() != null && (!bracketed || scan.type() != MarkdownTypes.greaterThan)) {
                        if (!bracketed) {
                            // An unbracketed scan allows one level of parentheses. A second left
                            // parenthesis while already inside ends the scan with insideParens
                            // still true, so a destination like a((b)) is rejected.
                            if (scan.type() == leftParen) {
                                if (insideParens) {
                                    break
                                }
                                insideParens = true
                            }
                            val next = scan.lookAhead()
                            // The scan stops on the last token before a null character, a space,
                            // the end of input or an unmatched right parenthesis, so scan rests on
                            // the destination's last token.
                            val nextChar = scan.charLookup(1)
                            if (nextChar == '\u0000' || Character.isSpaceChar(nextChar) || nextChar.isWhitespace() || next == null) {
                                break
                            }
                            if (next == rightParen) {
                                if (!insideParens) {
                                    break
                                }
                                insideParens = false
                            }
                        }
                        scan = scan.advance()
                    }
                    // Hitting the end of input or leaving a parenthesis open yields no
                    // destination. The node range ends one past the index of the last token.
                    if (scan.type() != null && !insideParens) {
                        val range = IntRange(destinationStart, scan.index + 1)
                        destination = ParsingResult(scan, listOf(ParsedNode(range, MarkdownTypes.linkDestination)), emptyList())
                    } else {
                        destination = null
                    }
                } else {
                    destination = null
                }
                if (destination != null) {
                    // The cursor moves past the destination and one optional whitespace token
                    // before the title is tried.
                    cursor = destination.iteratorPosition.advance()
                    if (cursor.type() == whitespace) {
                        cursor = cursor.advance()
                    }
                }
                // Title: quoted with " or ', or wrapped in parentheses
                var title: ParsingResult? = null
                if (cursor.type() != whitespace) {
                    val titleStart = cursor.index
                    // The closing token is the same quote or a right parenthesis. Escapes are not
                    // handled: the first matching token ends the title.
                    val closingType = if (cursor.type() == MarkdownTypes.doubleQuote || cursor.type() == MarkdownTypes.singleQuote) {
                        cursor.type()
                    } else if (cursor.type() == leftParen) {
                        rightParen
                    } else {
                        null
                    }
                    if (closingType != null) {
                        var scan = cursor.advance()
                        while (scan.type() != null && scan.type() != closingType) {
                            scan = scan.advance()
                        }
                        if (scan.type() != null) {
                            val range = IntRange(titleStart, scan.index + 1)
                            title = ParsingResult(scan, listOf(ParsedNode(range, MarkdownTypes.linkTitle)), emptyList())
                        }
                    }
                }
                if (title != null) {
                    cursor = title.iteratorPosition.advance()
                    if (cursor.type() == whitespace) {
                        cursor = cursor.advance()
                    }
                }
                // Only a final right parenthesis completes the link. For [a](b "c"), the
                // destination b stops before the space, the cursor skips that space, and the title
                // runs between the quotes, leaving the right parenthesis next. An empty [a]() also
                // succeeds, with link text nodes only.
                if (cursor.type() == rightParen) {
                    val textNodes = linkText.parsedNodes
                    val destinationNodes = destination?.parsedNodes ?: emptyList()
                    val withDestination = destinationNodes + textNodes
                    val titleNodes = title?.parsedNodes ?: emptyList()
                    val withTitle = titleNodes + withDestination
                    val range = IntRange(startIndex, cursor.index + 1)
                    // The nodes come in this order: title, destination, link text, then the
                    // inlineLink node covering everything from the link text start through the
                    // closing parenthesis.
                    val nodes = withTitle + ParsedNode(range, MarkdownTypes.inlineLink)
                    return ParsingResult(cursor, nodes, linkText.rangesToProcess)
                }
            }
        }
        return null
    }

    /** Skips spaces and tabs, and continues past a single line break and the indentation after it. */
    @JvmStatic
    fun skipWhitespace(start: Int, sequence: CharSequence): Int {
        var index = start
        while (index < sequence.length) {
            val character = sequence[index]
            if (character != ' ' && character != '\t') {
                break
            }
            index++
        }
        // At most one line break is crossed. "  \n  x" from 0 stops on x at 5, while "\n\n" from 0
        // stops at the second line break, index 1.
        if (index < sequence.length && sequence[index] == '\n') {
            do {
                index++
                if (index >= sequence.length) {
                    // Running off the end after the line break returns the sequence length.
                    return index
                }
                val character = sequence[index]
            } while (character == ' ' || character == '\t')
        }
        return index
    }

    @JvmStatic
    fun getPreferencesFile(context: Context, name: String): File {
        // A name of app becomes app.preferences_pb, resolved through SharedUtils.dataStoreFile.
        return SharedUtils.dataStoreFile(context, "$name.preferences_pb")
    }

    @JvmStatic
    fun toPrefixedName(name: QName): NamespaceDeclaration {
        // Only the prefix and namespace URI are kept; the local part is dropped.
        return NamespaceDeclaration(name.prefix, name.namespaceURI)
    }

    /** Trace section names are limited to 127 characters. */
    @JvmStatic
    fun truncateTraceName(name: String): String {
        if (name.length <= 127) {
            return name
        }
        // The end index is exclusive, so a 200-character name keeps characters 0 to 126, exactly
        // 127.
        return name.substring(0, 127)
    }

    @JvmStatic
    fun getSegmentValue(
        horizontal: Boolean,
        layoutResult: LazyLayoutResult,
        index: Int,
    ): Int {
        // index counts within visibleItems, not the full list; horizontal layouts return the item
        // width and vertical ones its height.
        if (horizontal) {
            return (layoutResult.visibleItems.get(index) as LazyMeasuredItem).width
        }
        return (layoutResult.visibleItems.get(index) as LazyMeasuredItem).height
    }
}
