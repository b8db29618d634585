/*
 * Bundles many unrelated zero-argument callbacks into one class: the integer kind picks a branch
 * in invoke, which casts the two captured values to the types that branch expects and acts on
 * them. Branches cover ending a reorder drag, placing a layout node's children, forwarding key and
 * motion events, accessibility scroll bookkeeping, removing tracker and accessibility listeners,
 * scheduling work, sheet and drawer actions, anchored drag snapping and closing node handles.
 * Branches share no state beyond the captured pair. A caller must pair each kind with values of
 * matching types, or the casts throw ClassCastException, and any kind above 22 falls into the last
 * branch.
 */
package app.compose.state

import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import androidx.work.impl.WorkDatabase
import animation.AnimateJob
import animation.AnimatedState
import collection.ObjectVector
import compat.ListenerCasts
import constraints.TrackedConstraint
import constraints.TrackerListener
import controls.AccessibilityBridge
import controls.AccessibilityListener
import controls.AnchoredDragState
import app.focus.FocusOwner
import geometry.Bounds
import geometry.Offset
import handles.NodeHandle
import input.EventNode
import input.InputEvent
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lists.VectorList
import material.CloseDrawerJob
import material.DrawerController
import material.DrawerPosition
import material.FadeQueue
import material.KeyMatcher
import material.MessageKey
import material.PartialExpandJob
import material.SheetController
import material.SheetPosition
import modifiers.FocusTarget
import node.Coordinator
import node.ParentUsage
import node.PlacementDelegate
import node.PlacementHost
import node.TreeNode
import packing.toFloatSize
import platform.AccessibilityDelegate
import platform.ComposeHostView
import platform.ScrollObservation
import rects.boundsOf
import registry.RegistryEntry
import runtime.FloatValue
import runtime.ObservableValue
import semantics.NodeEntry
import tasks.KeyedRunnable
import units.DensityScope
import units.PackedOffset
import workcore.TransactionTask
import workcore.WorkManagerCore
import workcore.scheduleWork

/**
 * Runs one of several small callbacks, selected by [kind], on the captured [first] and [second]
 * values.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Stores the coordinator first and the provider second, the reverse of the argument order,
     * because kind 9 reads them that way round.
     */
    constructor(provider: (() -> Any?)?, coordinator: Coordinator) : this(9, coordinator, provider)

    /**
     * Kind 12 applies the action to the database when invoked.
     */
    constructor(action: (WorkDatabase) -> Any?, database: WorkDatabase) : this(12, action, database)

    /**
     * Returns the branch's result: Unit for the side-effect branches, and a Boolean, Float, bounds
     * or the callback's own value for the others.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Ends a reorder drag. The item's offset is captured before any drag state is cleared,
            // so the dragged offset can be reset to it afterwards.
            0 -> {
                val state = (first as ReorderStateHolder).state
                val item = state.currentItem()
                val draggingKey = state.draggingKey
                val itemOffset = if (item != null) PackedOffset(item.offset) else null
                val current = state.currentItem()
                // Only an item with a width gets a settle animation. It is launched from the
                // current offset after the dropped key takes the dragging key's value.
                if (current?.width != null) {
                    state.droppedKey.value = draggingKey.value
                    val offset = state.currentOffset()
                    state.scope.launch(block = SettleDraggedItem(state, offset, null))
                }
                state.dragDelta.value = Offset(0L)
                draggingKey.value = null
                // With no item, the dragged offset falls back to packed 0.
                val packed = itemOffset?.packed ?: 0L
                state.draggedItemOffset.value = PackedOffset(packed)
                val scroller = state.autoScroller
                scroller.scope.launch(block = StopAutoScroll(scroller, null))
                state.hoveredItem.value = null
                state.hoveredOffset.value = null
                (second as Function0<*>).invoke()
                return Unit
            }
            // True when the captured key equals the key now being dragged.
            1 -> return first == (second as ReorderState).draggingKey.value
            // Divides the first state's callback result by the second value taken in thousandths,
            // so 500 and 250 give 500 / 0.25 = 2000.
            2 -> return (((first as ObservableValue).value as Function0<*>).invoke() as Number).toFloat() /
                (((second as ObservableValue).value as Number).toFloat() / 1000.0f)
            // Places the node's children in one pass. Each child's place order is saved and then
            // set to Int.MAX_VALUE before placing, so any child that placement does not give a new
            // order can be found afterwards.
            3 -> {
                val delegate = first as PlacementDelegate
                val layoutState = delegate.owner
                layoutState.nextChildPlaceOrder = 0
                val children = layoutState.node.children()
                val content = children.content
                val childCount = children.size
                for (i in 0 until childCount) {
                    val child = (content[i] as TreeNode).layoutState.placementDelegate!!
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    // Only InLayoutBlock usage is reset here; every other usage carries over into
                    // the pass.
                    if (child.usage == ParentUsage.InLayoutBlock) {
                        child.usage = ParentUsage.NotUsed
                    }
                }
                val node = layoutState.node
                val parent = layoutState.node
                val alignmentChildren = node.children()
                val alignmentContent = alignmentChildren.content
                val alignmentCount = alignmentChildren.size
                // Alignment-line use is cleared so the pass starts with no child counted as used
                // during parent layout.
                for (i in 0 until alignmentCount) {
                    val child = (alignmentContent[i] as TreeNode).layoutState.placementDelegate!!
                    child.alignmentLines.usedDuringParentLayout = false
                }
                val lookahead = delegate.coordinator().lookahead
                // When a lookahead exists, its placingForAlignment flag is copied to each child's
                // lookahead pass for the duration of placeChildren, then set back to false
                // afterwards.
                if (lookahead != null) {
                    val placing = lookahead.placingForAlignment
                    val list = parent.childList() as VectorList
                    val listSize = (list.vector as ObjectVector).size
                    for (i in 0 until listSize) {
                        val childLookahead = (list.get(i) as TreeNode).chain.inner.lookaheadPass()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = placing
                        }
                    }
                }
                (second as PlacementHost).measureResult().placeChildren()
                if (delegate.coordinator().lookahead != null) {
                    val list = parent.childList() as VectorList
                    val listSize = (list.vector as ObjectVector).size
                    for (i in 0 until listSize) {
                        val childLookahead = (list.get(i) as TreeNode).chain.inner.lookaheadPass()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = false
                        }
                    }
                }
                val placed = parent.children()
                val placedContent = placed.content
                val placedCount = placed.size
                for (i in 0 until placedCount) {
                    val child = (placedContent[i] as TreeNode).layoutState.placementDelegate!!
                    // A child is marked only if its order changed and ended at Int.MAX_VALUE, so
                    // one that was also unplaced last pass keeps the same order and is not marked
                    // again.
                    val previous = child.previousPlaceOrder
                    val order = child.placeOrder
                    // Children that were not placed in this pass get marked as such
                    if (previous != order && order == Int.MAX_VALUE) {
                        child.markNotPlaced(true)
                    }
                }
                val finished = parent.children()
                val finishedContent = finished.content
                val finishedCount = finished.size
                // Once placement is done, each child's current alignment use is saved as its
                // previous use.
                for (i in 0 until finishedCount) {
                    val child = (finishedContent[i] as TreeNode).layoutState.placementDelegate!!
                    val alignment = child.alignmentLines
                    alignment.previousUsedDuringParentLayout = alignment.usedDuringParentLayout
                }
                return Unit
            }
            // Forwards the key event to the host view's static handler and returns that handler's
            // result.
            4 -> return ComposeHostView.handleKeyEvent(first as ComposeHostView, second as KeyEvent)
            5 -> {
                val view = first as ComposeHostView
                // The motion handler takes the event before the view, the reverse of the key
                // handler's order.
                return ComposeHostView.handleMotionEvent(second as MotionEvent, view)
            }
            // Reports a scroll to accessibility. Each delta is the current range value minus the
            // last recorded one, or 0 when the range or old value is missing; old 10 and current
            // 25 give 15.
            6 -> {
                val delegate = second as AccessibilityDelegate
                val observation = first as ScrollObservation
                val horizontal = observation.horizontalRange
                val vertical = observation.verticalRange
                val oldX = observation.oldX
                val oldY = observation.oldY
                val deltaX = if (horizontal != null && oldX != null) {
                    (horizontal.value.invoke() as Number).toFloat() - oldX
                } else {
                    0.0f
                }
                val deltaY = if (vertical != null && oldY != null) {
                    (vertical.value.invoke() as Number).toFloat() - oldY
                } else {
                    0.0f
                }
                // Nothing is refreshed unless at least one axis moved.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val virtualId = delegate.virtualIdOf(observation.nodeId)
                    val focused = delegate.currentNodes().lookup(delegate.focusedVirtualId) as NodeEntry?
                    if (focused != null) {
                        // Bounds of the input-focused and accessibility-focused nodes are
                        // refreshed; an IllegalStateException while computing them skips only that
                        // node.
                        try {
                            delegate.focusedNodeInfo?.setScreenBounds(delegate.screenBoundsOf(focused))
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    val accessibilityFocused =
                        delegate.currentNodes().lookup(delegate.accessibilityFocusedId) as NodeEntry?
                    if (accessibilityFocused != null) {
                        try {
                            delegate.accessibilityFocusedNodeInfo
                                ?.setScreenBounds(delegate.screenBoundsOf(accessibilityFocused))
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    delegate.view.invalidate()
                    val scrolled = delegate.currentNodes().lookup(virtualId) as NodeEntry?
                    if (scrolled != null) {
                        val semanticNode = scrolled.node
                        if (semanticNode != null) {
                            val layoutNode = semanticNode.layoutNode
                            if (horizontal != null) {
                                delegate.horizontalRanges.put(virtualId, horizontal)
                            }
                            if (vertical != null) {
                                delegate.verticalRanges.put(virtualId, vertical)
                            }
                            delegate.notifySubtreeChanged(layoutNode)
                        }
                    }
                }
                // Old values are updated on every call, moved or not, so the next delta is
                // measured from the current position.
                if (horizontal != null) {
                    observation.oldX = horizontal.value.invoke() as Float?
                }
                if (vertical != null) {
                    observation.oldY = vertical.value.invoke() as Float?
                }
                return Unit
            }
            // Unregisters a listener under the tracker's lock. Tracking stops only when this call
            // actually removed a listener and left none, so removing an absent listener never
            // stops it.
            7 -> {
                val tracker = (first as TrackedConstraint).tracker
                val listener = second as TrackerListener
                synchronized(tracker.lock) {
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                return Unit
            }
            8 -> {
                (first as EventNode).onEvent.invoke(second as InputEvent)
                return Unit
            }
            // Returns bounds for a coordinator: a non-null provider result wins; otherwise a
            // rectangle from the origin with the coordinator's measured size, or null when its
            // tail is not attached.
            9 -> {
                val provider = second as Function0<*>?
                var bounds: Bounds?
                if (provider != null) {
                    bounds = provider.invoke() as Bounds?
                    if (bounds != null) {
                        return bounds
                    }
                }
                var coordinator: Coordinator? = first as Coordinator
                if (!coordinator!!.tail().attached) {
                    coordinator = null
                }
                bounds = if (coordinator != null) {
                    boundsOf(0L, toFloatSize(coordinator.measuredSize))
                } else {
                    null
                }
                return bounds
            }
            // Hands a KeyedRunnable of kind 12 for the manager and id to the database's p, then
            // schedules work with the manager's configuration, database and schedulers.
            10 -> {
                val manager = first as WorkManagerCore
                val database = manager.workDatabase
                val id = second as UUID
                database.p(KeyedRunnable(12, manager, id))
                scheduleWork(manager.configuration, manager.workDatabase, manager.schedulers)
                return Unit
            }
            // Follows the same pattern as kind 10, with a TransactionTask built from the name
            // instead.
            11 -> {
                val name = first as String
                val manager = second as WorkManagerCore
                val database = manager.workDatabase
                database.p(TransactionTask(database, name, manager, 4))
                scheduleWork(manager.configuration, manager.workDatabase, manager.schedulers)
                return Unit
            }
            // Returns whatever the action yields for the database.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                return (first as (WorkDatabase) -> Any?).invoke(second as WorkDatabase)
            }
            13 -> {
                (first as CoroutineScope).launch(block = AnimateJob(second as AnimatedState, null))
                return Unit
            }
            14 -> {
                // The partial expand is launched only if the sheet's confirmValueChange accepts
                // PartiallyExpanded; true is returned either way.
                val sheet = first as SheetController
                if (sheet.draggable.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                    (second as CoroutineScope).launch(block = PartialExpandJob(sheet, null))
                }
                return true
            }
            15 -> {
                val drawer = first as DrawerController
                val density = second as DensityScope
                drawer.densityState.value = density
                return Unit
            }
            16 -> {
                // Maps the drawer offset to the fraction of the way from start to 0, clamped to
                // [0, 1]; start -300 and offset -150 give 150 / 300 = 0.5.
                val start = (second as FloatValue).readFloat()
                return (((first as DrawerController).draggable.currentOffset() - start) / (0.0f - start))
                    .coerceIn(0.0f, 1.0f)
            }
            17 -> {
                val drawer = first as DrawerController
                // Closing is launched only if the drawer's confirmValueChange accepts Closed; true
                // is returned either way.
                if (drawer.draggable.confirmValueChange.invoke(DrawerPosition.Closed) as Boolean) {
                    (second as CoroutineScope).launch(block = CloseDrawerJob(drawer, null))
                }
                return true
            }
            18 -> {
                val key = first as MessageKey
                val queue = second as FadeQueue
                // Nothing happens when the key is the queue's current one. Otherwise the items and
                // a KeyMatcher for the key are passed to H, and the scope, if any, is invalidated.
                if (key != queue.current) {
                    kotlin.collections.H(queue.items, KeyMatcher(key, 1))
                    queue.scope?.invalidate()
                }
                return Unit
            }
            19 -> {
                // The state listener is always removed from the manager; the touch and services
                // listeners are removed only when present.
                val listener = first as AccessibilityListener
                val manager = second as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.touchListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The services listener is only removed on API 33 and above.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.servicesListener
                    if (servicesListener != null) {
                        AccessibilityBridge.removeServicesListener(
                            manager,
                            ListenerCasts.asServicesListener(servicesListener),
                        )
                    }
                }
                return Unit
            }
            20 -> {
                // Snaps to a target. When the anchors give a position, the offset jumps there,
                // velocity becomes 0 and the drag target is cleared; a NaN position leaves them as
                // they are. The current value is set to the target in both cases.
                val state = first as AnchoredDragState
                val holder = state.holder
                val target = second
                val position = state.anchors().positionOf(target)
                if (!position.isNaN()) {
                    val owner = holder.state
                    owner.offsetState.update(position)
                    owner.velocityState.update(0.0f)
                    state.setDragTarget(null)
                }
                state.setCurrentValue(target)
                return Unit
            }
            21 -> {
                (first as androidx.lifecycle.v_2).b(second as RegistryEntry)
                return Unit
            }
            22 -> {
                (first as FocusOwner).remove(second as FocusTarget)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = first as (Any?) -> Any?
                val handle = second as NodeHandle
                if (predicate.invoke(handle.value()) as Boolean && !handle.close()) {
                    handle.parent?.close()
                }
                return Unit
            }
        }
    }
}
