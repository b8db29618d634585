/*
 * Implements EffectDisposal by selecting a cleanup routine with the integer kind and applying it
 * to the single captured target. The target must have the type its kind casts to, or dispose
 * throws ClassCastException. Kinds above 16 all fall into the last branch.
 */
package app.ui.support

import androidx.lifecycle.f1_2
import callbacks.DisposeCallbackHolder
import editing.EditingSession
import lazylist.DisposableState
import lazylist.ItemTracker
import lazylist.PrefetchHandle
import overlay.ActiveState
import overlay.OverlayController
import resources.ClosableValueRef
import resources.ValueHolderRef
import runtime.CompositionHandle
import runtime.EffectDisposal
import selection.SelectionHolder
import textmenu.ActionModeHolderRef
import widgets.AwaitingState
import widgets.DialogHost
import widgets.LayoutListener
import window.DialogWindow
import window.PopupView

// Each kind releases a different captured target when the effect leaves composition.
class DisposableAction(
    val target: Any?,
    val kind: Int,
) : EffectDisposal {
    override fun dispose() {
        when (kind) {
            // The elvis branch throws IllegalStateException via error() whenever the left side is
            // null, as it is when launcher is null.
            0 -> (target as LauncherHolder).launcher?.unregister()
                ?: error("Launcher has not been initialized")

            1 -> (target as FocusTargetRef).remove()
            2 -> (target as DisposeCallbackHolder).onDispose.invoke()
            3 -> {
                val r = target as ActiveState
                r.reset()
                r.active.setValue(false)
            }
            4 -> (target as DialogWindow).run { dismiss(); layout.disposeComposition() }
            // The popup's composition is disposed and f1_2.k is called with null before the view
            // is removed immediately from its window manager.
            5 -> (target as PopupView).run {
                disposeComposition()
                f1_2.k(this, null)
                windowManager.removeViewImmediate(this)
            }
            6 -> (target as ItemTracker).current = null
            7 -> (target as PrefetchHandle).run { request?.active = false; request = null }
            8 -> (target as DisposableState).disposed = true
            9 -> (target as SelectionHolder).run { pending = null; selected.setValue(null) }
            10 -> (target as LayoutListener).run {
                val v = view
                // The listening flag makes the global layout listener come off only once and keeps
                // the flag in step, while the attach-state listener is removed unconditionally.
                if (listening) {
                    v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    listening = false
                }
                v.removeOnAttachStateChangeListener(this)
            }
            11 -> (target as DialogHost).run { dismiss(); layout.disposeComposition() }
            12 -> (target as AwaitingState).continuation?.cancel()
            // The node's job is cancelled and nulled only when both the node and the job exist,
            // and attached is cleared in every case.
            13 -> (target as EditingSession).run {
                holder.node?.let { node ->
                    node.job?.let { job ->
                        job.cancel()
                        node.job = null
                    }
                }
                attached = null
            }
            14 -> (target as OverlayController).release()
            15 -> (target as CompositionHandle).dispose()
            16 -> (target as ActionModeHolderRef).run {
                val state = callback
                // Any pending value is released before the callback state is cleared, then the
                // action mode is finished and dropped.
                state.pending?.release()
                state.clear()
                actionMode?.finish()
                actionMode = null
            }
            else -> {
                // The held value may be null, in which case nothing is closed.
                val inner = (target as ValueHolderRef).current.value as ClosableValueRef?
                inner?.close()
            }
        }
    }
}
