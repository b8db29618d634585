/*
 * Packs many small callbacks into one function object. The integer kind picks a branch of invoke,
 * receiver and captured carry the two values that branch was built with, and value is the argument
 * passed when the callback runs. Each branch casts these three to the types it expects, so an
 * instance must be built with a kind whose branch matches what it stores; a mismatch fails with
 * ClassCastException only when the callback runs. Branches cover worker cancellation, ruler
 * recording, load-state merging, placement, callback registration and removal, focus search,
 * pointer and scroll handling, and drawing. Any kind outside 0 to 28 falls into the final
 * accessibility branch.
 */
package app.clock

import access.AccessibilityApi33
import access.AccessibilityStates
import access.MeasuredSize
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.work.impl.WorkerStoppedException
import animation.AnimationRun
import app.ui.support.DisposableAction
import bridge.ForwardingLambda
import cache.CacheScope
import cache.DrawResultHolder
import canvas.ClipTransform
import composable.RestartableContent
import drawscope.Drawing
import drawscope.FillStyle
import drawscope.StrokeStyle
import filter.KeyPredicate
import focus.FocusedNode
import focus.ListenerFactory
import foundation.StartPadding
import geometry.OffsetMath
import geometry.SizeValue
import gesture.DragDelta
import gesture.SwipeOffset
import graphics.ColorValue
import graphics.GraphicsLayerNode
import graphics.LayerBlockNode
import graphics.LayerScope
import graphics.Origins
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import key.KeyInput
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import layout.PlaceScope
import layout.Placeable
import layout.RectRulers
import layout.RulerPair
import layout.RulerProvider
import layout.RulerScope
import layout.RulerValues
import material.DateSelection
import material.DeferredValue
import material.DialColors
import material.DialGeometry
import material.DialState
import material.FieldMetrics
import material.IndicatorDefaults
import material.SavedRangeState
import material.ScaleMath
import material.SheetController
import material.SheetPosition
import material.ViewCallbackHolder
import modifier.LayerModifierNode
import modifier.ModifierChain
import node.ConnectionRef
import node.DrawNodeScope
import node.LayoutNodeRef
import node.RulerRecorder
import paging.CombinedStates
import paging.LoadKind
import paging.LoadStateSet
import paging.LoadStatesHolder
import platform.CallbacksDisposer
import platform.ChoreographerClock
import platform.CompositionWrapper
import platform.ConfigurationCallbacks
import platform.ContentWrapperLambda
import platform.FrameAwaiter
import platform.FrameClock
import platform.InputMethodHost
import platform.InputSession
import platform.ResourceCallbacks
import platform.TextInputHost
import platform.ViewIdPredicate
import platform.ViewLookup
import platform.ViewTreeOwners
import pointer.PointerChange
import pointer.PointerChanges
import popup.PopupDisposer
import popup.PopupHost
import popup.PopupSettings
import position.OffsetPacking
import position.SizeCenter
import runtime.MutableValueState
import runtime.ValueState
import scroll.ScrollHandle
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import text.ConnectionWrapper
import tokens.DialTokens
import tokens.IndicatorTokens
import unit.Dimension
import unit.IntOffsets
import unit.LayoutDirection
import unit.ScreenDensity
import velocity.VelocityInput
import velocity.VelocityRecorder
import work.WorkerHandle

/**
 * kind, receiver and captured are fixed at construction, so an instance always runs the same
 * branch with the same bound values; only value differs between calls.
 */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val captured: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Value is the cause handed over when the waiting coroutine is cancelled, as set
                // up in awaitFuture.
                val throwable = value as Throwable

                if (throwable is WorkerStoppedException) {
                    val runner = receiver as WorkerHandle
                    // compareAndSet only replaces the value -256, so once a reason has been
                    // stored, a later cancellation cannot overwrite it.
                    runner.stopReason.compareAndSet(-256, throwable.reason)
                }
                (captured as com.google.common.util.concurrent.o_2<*>).cancel(false)
                return Unit
            }
            1 -> {
                val measureScope = value as RulerRecorder
                val methodStackPrinter = receiver as RulerProvider

                // Nothing is recorded and the recorder is not marked dirty unless at least one
                // consumer is registered.
                if (methodStackPrinter.rulerState.consumers.count() > 0) {
                    measureScope.dirty = true
                    val lookaheadDelegate = measureScope.layer

                    val coordinates = lookaheadDelegate.coordinates()
                    // Origin and extent are taken from the layer's coordinates only while origin
                    // still holds that exact packed value, so after the first pass they are reused
                    // rather than recomputed.
                    if (IntOffsets.same(measureScope.origin, 9223372034707292159L)) {
                        measureScope.origin = com.google.common.util.concurrent.e_2.M(coordinates.toRoot(0L))
                        measureScope.extent = coordinates.extent()
                    }
                    lookaheadDelegate.owningNode().alignment.invalidate()
                    val parentChanged = coordinates.extent()
                    val constraintSet = (captured as RulerScope).valuesByKey
                    // The extent is a packed Long: the high 32 bits give the first int and the low
                    // 32 bits the second, e.g. 0x0000006400000032 gives 100 and 50.
                    val parentX = (parentChanged shr 32).toInt()
                    val parentY = (parentChanged and 0xFFFFFFFFL).toInt()

                    for (placeableChange in androidx.compose.ui.layout.b_2.b) {
                        // Every ruler pair in the shared list must have an entry in valuesByKey; a
                        // missing one makes the !! throw NullPointerException.
                        val parentData = constraintSet.find(placeableChange)!!
                        val placeableChangeParent = parentData as RulerValues
                        val placeableChangeChild = placeableChange as RulerPair

                        androidx.compose.ui.layout.b_2.a(
                            measureScope, placeableChangeChild.first, placeableChangeParent.firstValue, parentX, parentY
                        )
                        // The extra pair is recorded only while visibleState is true; the first
                        // ruler is always recorded before the extras and the second after them.
                        if (placeableChangeParent.visibleState.value as Boolean) {
                            androidx.compose.ui.layout.b_2.a(
                                measureScope, placeableChangeParent.extraFirst, placeableChangeParent.extraFirstValue,
                                parentX, parentY
                            )
                            androidx.compose.ui.layout.b_2.a(
                                measureScope, placeableChangeParent.extraSecond, placeableChangeParent.extraSecondValue,
                                parentX, parentY
                            )
                        }
                        androidx.compose.ui.layout.b_2.a(
                            measureScope, placeableChangeChild.second, placeableChangeParent.secondValue, parentX, parentY
                        )
                    }
                    if (methodStackPrinter.rulerState.rectStates.hasItems()) {
                        val n = methodStackPrinter.rulerState.rectStates
                        val elements = n.content
                        val size = n.size

                        // Each rect state feeds the four edge rulers at the same index
                        for (i in 0 until size) {
                            val reference = elements[i] as MutableValueState
                            // rectRulers must hold at least as many entries as rectStates, because
                            // indexes are matched one to one and a shorter list would throw.
                            val barrier = methodStackPrinter.rulerState.rectRulers[i] as RectRulers
                            val widget = reference.value as Rect
                            measureScope.record(barrier.left(), widget.left)
                            measureScope.record(barrier.top(), widget.top)
                            measureScope.record(barrier.right(), widget.right)
                            measureScope.record(barrier.bottom(), widget.bottom)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val boundary = value as CombinedStates?
                val queryCount = receiver as LoadKind

                // A null combined state falls back to LoadStateSet.DEFAULT for the source and a
                // null mediator.
                val defaultLimits = boundary?.source ?: LoadStateSet.DEFAULT
                val maxSize = boundary?.mediator

                // The load kind's ordinal selects the mask applied to the source states; an
                // ordinal above 2 throws NoWhenBranchMatchedException.
                val queryBoundary = when (queryCount.ordinal) {
                    0 -> LoadStateSet.withMask(defaultLimits, 6)
                    1 -> LoadStateSet.withMask(defaultLimits, 5)
                    2 -> LoadStateSet.withMask(defaultLimits, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
                return LoadStatesHolder.combine(captured as LoadStatesHolder, boundary, queryBoundary, maxSize)
            }
            3 -> {
                val placeable = value as PlaceScope
                val container = receiver as Placeable

                // Places the child at offset 0,0 with the node's layer block attached.
                placeable.placeWithBlock(container, 0, 0, (captured as LayerModifierNode).layerBlock)
                return Unit
            }
            4 -> {
                val component = receiver as Context
                val provider = captured as ConfigurationCallbacks

                // Registration goes through the application context rather than the given context;
                // the returned CallbacksDisposer receives both the context and the callbacks it
                // registered.
                component.applicationContext.registerComponentCallbacks(provider)
                return CallbacksDisposer(0, component, provider)
            }
            5 -> {
                val renderer = receiver as Context
                val scale = captured as ResourceCallbacks

                // Same as kind 4 but for resource callbacks, with 1 instead of 0 passed to the
                // disposer.
                renderer.applicationContext.registerComponentCallbacks(scale)
                return CallbacksDisposer(1, renderer, scale)
            }
            6 -> {
                val view = receiver as InputMethodHost
                val host = captured as TextInputHost

                // Each call builds a new session for the view, with the host wrapped in a
                // ForwardingLambda of kind 9.
                return InputSession(view, ForwardingLambda(host, 9))
            }
            7 -> {
                val session = receiver as InputSession

                // The session is marked disposed under its lock before the connections are walked,
                // so code checking disposed under the same lock sees it set.
                synchronized(session.lock) {
                    session.disposed = true
                    val connections = session.connections
                    val items = connections.items
                    val count = connections.count

                    // Close every connection that is still alive
                    for (index in 0 until count) {
                        // Entries are references whose target may already be gone; a null result
                        // is skipped.
                        val layoutNodeRef = (items[index] as ConnectionRef).get() as ConnectionWrapper?
                        if (layoutNodeRef != null) {
                            val connection = layoutNodeRef.connection
                            if (connection != null) {
                                // Each live connection is closed and its field set to null, so a
                                // later pass over the same wrapper finds null and closes nothing
                                // twice.
                                layoutNodeRef.close(connection)
                                layoutNodeRef.connection = null
                            }
                        }
                    }
                    // Clearing after the loop empties the list, including entries whose target was
                    // already gone.
                    session.connections.clear()
                }

                val sessionState = (captured as TextInputHost).sessionState
                // The pending request is cleared before the service stops; both happen outside the
                // session lock.
                sessionState.pendingRequest.set(null)

                sessionState.service.stop()
                return Unit
            }
            8 -> {
                val observerNode = receiver as FrameClock
                val focusController = captured as FrameAwaiter

                // The awaiters collection is changed only under the clock's lock.
                synchronized(observerNode.lock) {
                    observerNode.awaiters.remove(focusController)
                }
                return Unit
            }
            9 -> {
                val view = receiver as ChoreographerClock
                val run = captured as FrameAwaiter

                // Takes the awaiter off the choreographer so its frame callback no longer runs.
                view.choreographer.removeFrameCallback(run)
                return Unit
            }
            10 -> {
                var view = value as View
                val focusedView = receiver as View

                // Matches views against the next-focus-forward id of the view where the search
                // starts.
                val predicate = ViewIdPredicate(view.nextFocusForwardId, 1)
                var nextFocusInRoot: View? = null
                var child: View? = null

                // Search the subtree, then keep climbing towards the given root view
                while (true) {
                    val nextFocus = ViewLookup.findMatching(view, predicate, child)
                    // Climbing stops when a match is found, when the search reaches the receiver
                    // view, or when the parent is not a View; in the last two cases the result
                    // stays null.
                    if (nextFocus == null && view !== focusedView) {
                        val parent = view.parent
                        if (parent != null && parent is View) {
                            child = view
                            view = parent
                            continue
                        }
                    } else {
                        nextFocusInRoot = nextFocus
                    }
                    // True only when the found view is the same instance as captured; with no
                    // match the result is false unless captured is itself null.
                    return nextFocusInRoot === captured
                }
            }
            11 -> {
                val view = value as ViewTreeOwners

                val capturedHandler = captured as Function2<*, *, *>
                val handler = receiver as CompositionWrapper

                // A disposed wrapper ignores new owners and returns at once.
                if (handler.disposed) {
                    return Unit
                }
                val lifecycleOwner = view.lifecycleOwner.lifecycle
                // The new content is stored first so that the wrapper holds it whichever path runs
                // below.
                handler.content = capturedHandler

                val oldLifecycle = handler.lifecycle
                // When no lifecycle is known yet, this one is stored and the wrapper adds itself
                // to it; content is not set on the composition in this path.
                if (oldLifecycle == null) {
                    handler.lifecycle = lifecycleOwner
                    lifecycleOwner.a(handler)
                } else if ((lifecycleOwner as androidx.lifecycle.e0_2).d.compareTo(androidx.lifecycle.u_2.CREATED) >= 0) {
                    val composition = handler.original
                    val composable = ContentWrapperLambda(handler, capturedHandler, 1)
                    val composableLambda = RestartableContent(true, 1330788943, composable)
                    composition.setContent(composableLambda)
                }
                return Unit
            }
            12 -> {
                val element = value as ModifierChain
                val modifierLocalsNode = receiver as LayoutNodeRef
                // The chain from value comes first and captured is combined after it; the result
                // is attached to the layout node.
                modifierLocalsNode.attach(element.combine(captured as ModifierChain))
                return Unit
            }
            13 -> {
                val keyEvent = value as KeyInput

                val modifier = receiver as KeyPredicate

                // Returns the captured focused node only when the predicate accepts the key event,
                // otherwise null.
                return if (modifier.invoke(keyEvent) as Boolean) captured as FocusedNode else null
            }
            14 -> {
                val cameraProvider = receiver as PopupHost

                cameraProvider.settings = captured as PopupSettings
                cameraProvider.refresh()
                // Settings are replaced and the popup refreshed on every run; the returned
                // disposer is always built with 0.
                return PopupDisposer(0)
            }
            15 -> {
                val motionEvent = value as PointerChange

                // Every change is fed to the velocity recorder, including one that was already
                // consumed.
                VelocityInput.addChange(receiver as VelocityRecorder, motionEvent, 0L)

                // Only an unconsumed change produces a drag delta; the delta is read before
                // consume(), and trySend does not suspend, so a delta the channel cannot take is
                // dropped.
                if (!PointerChanges.isConsumed(motionEvent)) {
                    val delta = PointerChanges.positionDelta(motionEvent, false)
                    motionEvent.consume()
                    (captured as SendChannel<Any?>).trySend(DragDelta(delta))
                }
                return Unit
            }
            16 -> {
                val animationScope = value as AnimationRun
                val scrollHandle = receiver as ScrollHandle

                val initialFrameValue = (animationScope.currentValue() as Number).toFloat()
                val startValue = captured as SwipeOffset
                val goal = (startValue.offsetState.value as Number).toFloat()
                // Scrolls by the gap between the animation's current value and the current offset,
                // e.g. an animation at 120 with the offset at 100 scrolls by 20.
                val targetOffset = initialFrameValue - goal

                scrollHandle.scrollBy(targetOffset)
                return Unit
            }
            17 -> {
                // Same placement as kind 3 but through the defaults variant, using the layer block
                // node's block.
                PlaceScope.placeWithBlockDefault(
                    value as PlaceScope, receiver as Placeable, 0, 0, (captured as LayerBlockNode).layerBlock, 4
                )
                return Unit
            }
            18 -> {
                // Same as kind 17, with the graphics layer node's block.
                PlaceScope.placeWithBlockDefault(
                    value as PlaceScope, receiver as Placeable, 0, 0, (captured as GraphicsLayerNode).layerBlock, 4
                )
                return Unit
            }
            19 -> {
                val running = receiver as AtomicBoolean
                val queue = captured as Channel<Unit>

                // Only the call that flips running from false to true sends to the queue; while
                // the flag stays true, later calls send nothing.
                if (running.compareAndSet(false, true)) {
                    queue.trySend(Unit)
                }
                return Unit
            }
            20 -> {
                val moduleName = value as SemanticsReceiver

                val prefix = receiver as String
                val suffix = captured as String

                // The description joins the two strings with a comma and a space, e.g. "Start" and
                // "Selected" give "Start, Selected".
                SemanticsProps.describe(moduleName, "$prefix, $suffix")
                return Unit
            }
            21 -> {
                // Restores a range state from a list of at least five entries, in order: two
                // nullable Longs, the two ends of an Int range, then an Int; a shorter list
                // throws.
                val intArray = value as List<*>

                val minLength = intArray[0] as Long?

                val maxSize = intArray[1] as Long?
                val minimumElement = intArray[2] as Int
                val maximumElement = intArray[3] as Int

                // For example, entries 1 and 12 at positions 2 and 3 give the range 1..12.
                val lengthRange = minimumElement..maximumElement
                val randomIndex = intArray[4] as Int

                return SavedRangeState(
                    minLength, maxSize, lengthRange, randomIndex, receiver as DateSelection, captured as Locale
                )
            }
            22 -> {
                val view = receiver as View
                val runnable = captured as () -> Unit

                val run = ViewCallbackHolder(view, runnable)
                // Wraps the view and runnable in a holder and returns it as a DisposableAction of
                // kind 10.
                return DisposableAction(run, 10)
            }
            23 -> {
                val state = value as LayerScope

                val containerOffset = (receiver as SheetController).state.anchor.offset()
                val containerSize = SizeValue.height(state.size)

                // Scaling applies only when the offset and height are both numbers and the height
                // is non-zero, since the height is a divisor below.
                if (!containerOffset.isNaN() && !containerSize.isNaN() && containerSize != 0.0f) {
                    val dispatchIsPressed = ((captured as AnimationRun).currentValue() as Number).toFloat()
                    state.applyScaleX(ScaleMath.scaleX(state, dispatchIsPressed))
                    state.applyScaleY(ScaleMath.scaleY(state, dispatchIsPressed))
                    // The first origin value is fixed at 0.5; the second is (offset + height) /
                    // height, e.g. an offset of 50 with a height of 200 gives 1.25.
                    state.applyOrigin(Origins.of(0.5f, (containerOffset + containerSize) / containerSize))
                }
                return Unit
            }
            24 -> {
                val desiredSize = value as DrawNodeScope

                val componentLabel = ((receiver as MeasuredSize).get() as SizeValue).packed
                val componentIndex = SizeValue.width(componentLabel)

                // A zero, negative or NaN label width draws the content with no clip.
                if (!(componentIndex > 0.0f)) {
                    desiredSize.drawContent()
                } else {
                    val maxSize = desiredSize.toPx(FieldMetrics.LABEL_INSET)
                    val minSize = desiredSize.canvasScope

                    val drawScopeState =
                        desiredSize.toPx((captured as StartPadding).startFor(desiredSize.layoutDirection)) - maxSize
                    // Right end of the clip in left-to-right layout, e.g. inset 4, label width 60
                    // and start padding 16 give an offset of 12 and 8 + 72 = 80.
                    val corner = maxSize * 2f + (componentIndex + drawScopeState)

                    // In right-to-left layout both edges are mirrored against the canvas width, so
                    // the example above spans width - 80 to width - 12 instead of 12 to 80.
                    val padding = when (desiredSize.layoutDirection) {
                        LayoutDirection.Rtl -> SizeValue.width(minSize.size()) - corner
                        else -> if (drawScopeState < 0.0f) 0.0f else drawScopeState
                    }
                    val maxSize1 = when (desiredSize.layoutDirection) {
                        LayoutDirection.Rtl ->
                            SizeValue.width(minSize.size()) - (if (drawScopeState < 0.0f) 0.0f else drawScopeState)
                        else -> corner
                    }
                    val sizeState = SizeValue.height(componentLabel)
                    // Vertically the clip runs from minus half the label height to plus half,
                    // centred on the top edge.
                    val drawScopeListState = -sizeState / 2.0f
                    val refState = sizeState / 2.0f
                    val componentIndex1 = minSize.drawContext
                    val canvas = componentIndex1.sizeSnapshot()
                    componentIndex1.canvas().save()
                    // Draw the content clipped to the computed rectangle, then restore the previous state
                    try {
                        val labelLabel = componentIndex1.transform as ClipTransform
                        labelLabel.clipRect(padding, drawScopeListState, maxSize1, refState, 0)
                        desiredSize.drawContent()
                    } finally {
                        // The finally block runs even if drawing throws, passing the draw context
                        // and the size snapshot taken before the save.
                        android.support.v4.media.d_2.B(componentIndex1, canvas)
                    }
                }
                return Unit
            }
            25 -> {
                val c = value as Drawing
                val labelState = c.toPx(IndicatorDefaults.STROKE_WIDTH)

                val cameraStateHolder = receiver as ValueState
                val drawScope = (cameraStateHolder.value as ColorValue).packed
                val enabledState = IndicatorTokens.DIAMETER
                val focusState = c.toPx(enabledState / 2.0f)
                val offset = labelState / 2.0f
                // The ring radius is half the diameter minus half the stroke, so the stroke's
                // outer edge lies on the diameter, e.g. 20 px and a 2 px stroke give 9.
                val refState = focusState - offset
                Drawing.circle(c, drawScope, refState, 0L, 0.0f, StrokeStyle(labelState, 0, 0.0f, 0, 30), 0, 108)
                val stringState = captured as ValueState

                // A filled dot is drawn over the ring only for a positive dimension; its radius is
                // that dimension in pixels minus half the stroke.
                if ((stringState.value as Dimension).amount.compareTo(0f) > 0) {
                    val minSize = (cameraStateHolder.value as ColorValue).packed
                    val leftOffset = c.toPx((stringState.value as Dimension).amount) - offset
                    Drawing.circle(c, minSize, leftOffset, 0L, 0.0f, FillStyle.SOLID, 0, 108)
                }
                return Unit
            }
            26 -> {
                val goal = value as SheetPosition

                val string = receiver as ScreenDensity
                val modifier = captured as (SheetPosition) -> Boolean
                // Each call builds a new controller for the given starting position, density and
                // confirmation predicate.
                val finishedAnimation = SheetController(string, goal, modifier)
                return finishedAnimation
            }
            27 -> {
                val scale = value as DrawNodeScope

                val ring = receiver as DialState
                // The selector position is a packed Long of two float bit patterns: high 32 bits
                // for x, low 32 bits for y, each converted to pixels.
                val width = scale.toPx(Float.fromBits((DialGeometry.selectorPosition(ring) shr 32).toInt()))
                val height = scale.toPx(Float.fromBits((DialGeometry.selectorPosition(ring) and 0xFFFFFFFFL).toInt()))

                val translatedVector = OffsetPacking.pack(width, height)

                val penWidth = scale.toPx(DialTokens.HANDLE_SIZE)
                val circleRadius = penWidth / 2.0f
                val dotColor = captured as DialColors
                val selectorColor = dotColor.selectorColor
                Drawing.circle(scale, ColorValue.BASE, circleRadius, translatedVector, 0.0f, null, 0, 56)
                // The content is drawn between the two circles at the selector, so it sits above
                // the first circle and below the second.
                scale.drawContent()
                Drawing.circle(scale, selectorColor, circleRadius, translatedVector, 0.0f, null, 11, 56)
                val distanceFromCenter = scale.toPx(DialTokens.TRACK_WIDTH)
                // Point on the circle around the selector on the side facing the dial centre
                val offset = OffsetMath.plus(
                    translatedVector,
                    OffsetPacking.pack(
                        -Math.cos((ring.angle.value() as Number).toFloat().toDouble()).toFloat() * circleRadius,
                        -Math.sin((ring.angle.value() as Number).toFloat().toDouble()).toFloat() * circleRadius
                    )
                )
                val eye = scale.canvasScope
                // The line runs from the canvas centre to the point computed above, so it ends at
                // the selector's edge rather than at its centre.
                Drawing.line(
                    scale, selectorColor, SizeCenter.center(eye.size()), offset, distanceFromCenter, 0, 3, 240
                )
                // Centre dot whose radius is half of CENTER_SIZE.
                Drawing.circle(
                    scale, selectorColor, scale.toPx(DialTokens.CENTER_SIZE) / 2.0f, SizeCenter.center(eye.size()),
                    0.0f, null, 0, 120
                )
                Drawing.circle(scale, dotColor.centerColor, circleRadius, translatedVector, 0.0f, null, 4, 56)
                return Unit
            }
            28 -> {
                val scale = value as CacheScope

                val appKnowledgePane = receiver as Function2<Any?, Any?, Any?>
                val knowledgePane = captured as DeferredValue
                // The provider is invoked on every call, so the block receives its current value;
                // the result must be a DrawResultHolder or the cast throws.
                return appKnowledgePane.invoke(scale, knowledgePane.provider.invoke()) as DrawResultHolder
            }
            else -> {
                // Register the accessibility listeners once the lifecycle resumes
                if ((value as androidx.lifecycle.t_2?) == androidx.lifecycle.t_2.ON_RESUME) {
                    // Only an ON_RESUME event does anything; each state holder is set from the
                    // manager's current value before its listener is added.
                    val manager = receiver as AccessibilityStates
                    val accessibilityManager = captured as AccessibilityManager

                    val isEnabled = accessibilityManager.isEnabled
                    manager.enabledState.setValue(isEnabled)
                    accessibilityManager.addAccessibilityStateChangeListener(
                        manager
                    )

                    val touchListener = manager.touchListener
                    // The touch-exploration and high-contrast listeners are optional and are
                    // skipped when null.
                    if (touchListener != null) {
                        val isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled
                        touchListener.state.setValue(isTouchExplorationEnabled)
                        accessibilityManager.addTouchExplorationStateChangeListener(
                            touchListener
                        )
                    }

                    // The high-contrast listener is added only from API 33 (TIRAMISU) on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val contrastListener = manager.contrastListener
                        if (contrastListener != null) {
                            val highContrastTextEnabled = AccessibilityStates.isHighTextContrastEnabled(
                                accessibilityManager
                            )
                            contrastListener.state.setValue(highContrastTextEnabled)
                            AccessibilityApi33.addHighContrastListener(
                                accessibilityManager, ListenerFactory.create(contrastListener)
                            )
                        }
                    }
                }
                return Unit
            }
        }
    }
}
