/*
 * Wraps a bound receiver as a zero-argument function reference whose kind selects the action:
 * fragment, view-model and presenter calls, a focus rectangle lookup, a content-capture wrapper, a
 * context-menu data read, and a full focus-event dispatch to pending focus listeners. The
 * seven-argument constructor passes reference metadata straight to FunctionReferenceImpl. The
 * two-argument constructor derives that metadata from kind, describing either data() on
 * ContextMenuData or refresh() on ViewModel. In the dispatch kind, listeners on the active focus
 * target's ancestor path receive events first, every pending listener left unreached is then made
 * Inactive, and both node sets are cleared at the end.
 */
package app.compat

import activity.FragmentRecord
import android.os.Build
import android.view.View
import androidx.core.view.l_2
import app.focus.FocusInvalidationScheduler
import app.focus.FocusState
import app.focus.FocusStateListener
import app.focus.focusRectOf
import app.presentation.lazy.ViewModel
import app.ui.util.ContextMenuData
import capture.CompatCaptureWrapper
import checks.throwIllegalState
import kotlin.jvm.internal.FunctionReferenceImpl
import modifier.ModifierNode
import nodes.LayoutNode
import nodes.requireLayoutNode
import screen.Presenter
import viewcompat.contentCaptureSession

class DelegatingAction0 : FunctionReferenceImpl, Function0<Any?> {
    /**
     * Fixed at construction; invoke switches on it, and any value outside 0 to 8 reads
     * context-menu data.
     */
    val kind: Int

    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, boundReceiver, owner, name, signature, flags, 0) {
        this.kind = kind
    }

    /**
     * Kind 9 is the only value described as data(); every other kind built here is described as
     * refresh() with the ViewModel class as owner.
     */
    constructor(boundReceiver: Any?, kind: Int) : super(
        0,
        boundReceiver,
        if (kind == 9) ContextMenuData::class.java else ViewModel::class.java,
        if (kind == 9) "data" else "refresh",
        if (kind == 9) {
            "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;"
        } else {
            "refresh()V"
        },
        0,
        0,
    ) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> focusRectOf((receiver as FocusableNode).focusTargetModifierNode)
            1 -> {
                (receiver as FragmentRecord).perform()
                Unit
            }
            2 -> {
                (receiver as FragmentRecord).perform()
                Unit
            }
            // Kind 3 marks the view model as refreshing, while kinds 4 and 5 both clear the same
            // state.
            3 -> {
                (receiver as ViewModel).refreshingState.setValue(true)
                Unit
            }
            4 -> {
                (receiver as ViewModel).refreshingState.setValue(false)
                Unit
            }
            5 -> {
                (receiver as ViewModel).refreshingState.setValue(false)
                Unit
            }
            6 -> {
                val view = receiver as View
                // Below API 29 no wrapper is built and null is returned, as it also is when the
                // view has no content capture session.
                if (Build.VERSION.SDK_INT >= 30) {
                    l_2.i(view)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    CompatCaptureWrapper(contentCaptureSession(view) ?: return null, view) as Any?
                } else {
                    null
                }
            }
            7 -> {
                val scheduler = receiver as FocusInvalidationScheduler
                val invalidNodeReason = scheduler.invalidatedNodes
                val pendingNodesSet = scheduler.pendingNodes
                val owner = scheduler.owner
                val rootFocusTarget1 = owner.activeFocusTarget
                // With no active focus target, every pending listener is told it is Inactive.
                if (rootFocusTarget1 == null) {
                    val elements = pendingNodesSet.elements
                    val metadata = pendingNodesSet.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // Walk the control bytes of the hash set and visit every occupied slot.
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusStateListener).onFocusEvent(FocusState.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (rootFocusTarget1.isAttached) {
                    // When the target is in the invalidated set, it is invalidated before its
                    // focus state is read.
                    if (invalidNodeReason.contains(rootFocusTarget1)) {
                        rootFocusTarget1.invalidateFocus()
                    }
                    val newFocusState = rootFocusTarget1.focusState()
                    if (!rootFocusTarget1.node.isAttached) {
                        throwIllegalState("visitAncestors called on an unattached node")
                    }
                    // The walk starts at the target's own node and climbs its modifier chain, then
                    // continues from the tail of each ancestor layout node's chain.
                    var node: ModifierNode? = rootFocusTarget1.node
                    var layoutNode: LayoutNode? = requireLayoutNode(rootFocusTarget1)
                    var focusInvalidationCount = 0
                    while (layoutNode != null) {
                        // A layout node whose head aggregate kind set shares no bit with 5120 is
                        // skipped without visiting its chain.
                        if (layoutNode.nodes.head.aggregateChildKindSet and 5120 != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if (kindSet and 5120 != 0) {
                                    if (kindSet and 1024 != 0) {
                                        // Listeners visited while the count is at most 1 get
                                        // newFocusState, and later ones get ActiveParent. For
                                        // example, a target with bit 1024 counts 1 and gets
                                        // newFocusState, and the next ancestor with that bit
                                        // counts 2 and gets ActiveParent.
                                        focusInvalidationCount++
                                    }
                                    if (node is FocusStateListener && pendingNodesSet.contains(node)) {
                                        if (focusInvalidationCount <= 1) {
                                            (node as FocusStateListener).onFocusEvent(newFocusState)
                                        } else {
                                            (node as FocusStateListener).onFocusEvent(FocusState.ActiveParent)
                                        }
                                        // Removing reached listeners keeps them out of the
                                        // Inactive sweep below.
                                        pendingNodesSet.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentLayoutNode()
                        node = layoutNode?.nodes?.tail
                    }
                    // Each metadata word covers eight slots except the word at lastIndex, which
                    // covers seven because i - lastIndex is 0 there. A control byte below 128
                    // marks an element, found at index i * 8 + j.
                    val elements = pendingNodesSet.elements
                    val metadata = pendingNodesSet.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // Every node that was not reached above loses focus.
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusStateListener).onFocusEvent(FocusState.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // An active target that is detached sends no events, but this reset check still
                // runs. Focus is reset when no target is active or the root ends up Inactive, and
                // this check happens before the sets are cleared.
                if (owner.activeFocusTarget == null || owner.rootFocusTarget.focusState() == FocusState.Inactive) {
                    owner.resetFocus()
                }
                invalidNodeReason.clear()
                pendingNodesSet.clear()
                // Clearing both sets and the invalidated flag leaves no work pending for the next
                // call.
                scheduler.invalidated = false
                Unit
            }
            8 -> {
                (receiver as Presenter).handleAction()
                Unit
            }
            else -> (receiver as ContextMenuData).data()
        }
    }
}
