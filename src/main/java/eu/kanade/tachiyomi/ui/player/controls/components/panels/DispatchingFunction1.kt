/*
 * Implements one Function1 whose invoke runs one of about thirty unrelated actions, chosen by the
 * integer selector. Each branch casts self and arg to the types it expects and treats p1 as its
 * input, so a caller must pair each selector with matching objects, or the cast throws
 * ClassCastException. The branches cover several areas: player settings (debanding, Anime4K,
 * decoder and audio-channel chips), toasts, drag and scroll deltas, the text-selection menu,
 * layout placement, inset listeners, coroutine-to-future bridging and grid line measurement. Most
 * branches return Unit, but branch 21 returns a Boolean, branch 24 returns a list, and branches
 * 20, 25, 26 and 27 return whatever their last call produces.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import c3.n0_2
import eu.kanade.presentation.library.LibraryItemContent
import eu.kanade.tachiyomi.ui.player.DebandSettings
import eu.kanade.tachiyomi.ui.player.Decoder
import eu.kanade.tachiyomi.ui.player.applyAnime4K
import eu.kanade.tachiyomi.ui.player.settings.AdvancedPlayerPreferences
import eu.kanade.tachiyomi.ui.player.settings.AudioChannels
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager
import eu.kanade.tachiyomi.util.system.showToast
import f0.b0_2
import f0.c4_2
import f0.f4_2
import f0.h0_2
import f0.j5_2
import f0.q0_2
import f0.v2_2
import f0.z1_2
import app.ui.compose3.p0_2
import g1.c0_2
import g1.i0_2
import g1.r1_2
import g1.u1_2
import g1.w1_2
import g1.y1_2
import g1.z_2
import h1.b1_2
import `is`.xyz.mpv.MPVLib
import app.ui.compose4.c2_2
import app.ui.compose4.d0_2
import app.ui.compose4.d2_2
import app.ui.compose4.e1_2
import app.ui.compose4.f1_2
import app.ui.compose4.g1_2
import app.ui.compose4.s0_2
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import app.converters.w_2
import n0.j1
import t.j0_2
import t.o0_2
import t1.f3_2

/**
 * A [Function1] whose behaviour is picked by [selector], with [self] and [arg] holding the values it works on.
 */
class DispatchingFunction1(
    @JvmField val selector: Int,
    @JvmField val self: Any?,
    @JvmField val arg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Selector 1 puts the manager in self and the preferences in arg, the order branch 1 casts
     * them back in.
     */
    constructor(preferences: DecoderPreferences, manager: Anime4KManager) : this(1, manager, preferences)

    /**
     * Only state and selection are kept for branch 12, which calls the static n on g1.n_2 itself,
     * so selectionHelper is not stored.
     */
    constructor(selectionHelper: g1.n_2, state: j0_2, selection: c0_2) : this(12, state, selection)

    /**
     * Selector 28 keeps the ref as self and the target as arg for branch 28.
     */
    constructor(ref: Ref.ObjectRef<*>, target: na.f_2) : this(28, ref, target)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val settings = self as DebandSettings
            val preferences = arg as DecoderPreferences
            val floatValue = p1 as Float
            val preference = settings.preference(preferences)
            // toInt truncates toward zero, so 3.9f becomes 3 and -0.5f becomes 0, and the
            // preference and the mpv property get the same integer.
            val value = floatValue.toInt()
            preference.set(value)
            MPVLib.setPropertyInt(settings.mpvProperty, value)
            Unit
        }
        1 -> {
            val preferences = arg as DecoderPreferences
            val manager = self as Anime4KManager
            val enabled = p1 as Boolean
            // The flag is written before applyAnime4K is called with the same preferences object,
            // and it is stored under "pref_enable_anime4k" with default false.
            preferences.preferenceStore.getBoolean("pref_enable_anime4k", false).set(enabled)
            applyAnime4K(preferences, manager, false)
            Unit
        }
        2 -> {
            val decoder = self as Decoder
            val onDecoderSelected = arg as (Decoder) -> Unit
            val scope = p1 as l0.h_2
            // Auto gets no chip; minus keeps the remaining entries in their declared order.
            val decoders = Decoder.entries.minus(Decoder.Auto)
            scope.items(decoders, key = ItemKeyFunction(2)) { item ->
                FilterChip(
                    selected = item == decoder,
                    onClick = { onDecoderSelected(item) },
                    label = { Text(text = item.name) },
                )
            }
            Unit
        }
        3 -> {
            val state = self as f3_2
            val preferences = arg as AdvancedPlayerPreferences
            val scope = p1 as l0.h_2
            val key = ItemKeyFunction(3)
            val content = LibraryItemContent(state, preferences)
            l0.h_2.p(scope, 7, key, b2.u_2(true, 22569720, content), 4)
            Unit
        }
        4 -> {
            val preferences = self as AudioPreferences
            val channelState = arg as f3_2
            val scope = p1 as l0.h_2
            // The chip marked selected follows channelState.value, so a click only changes the
            // highlight once that state reflects the new preference.
            scope.items(AudioChannels.entries, key = ItemKeyFunction(1)) { channel ->
                FilterChip(
                    selected = channelState.value == channel,
                    onClick = { preferences.audioChannels().set(channel) },
                    label = { Text(text = channel.name) },
                )
            }
            Unit
        }
        5 -> {
            val context = arg as Context
            // p1 must be a String, and the Context comes from arg.
            val text = p1 as String
            context.showToast(text, true)
            Unit
        }
        6 -> {
            val node = self as f0.o_2
            val dragScope = arg as f0.u_2
            val delta = (p1 as q0_2).a
            // The packed delta is passed with -1.0f when node.s1() is true and with 1.0f
            // otherwise.
            val scaled = if (node.s1()) {
                l2.b_2.i(delta, -1.0f)
            } else {
                l2.b_2.i(delta, 1.0f)
            }
            // The scaled Long packs two Float bit patterns: Vertical takes the low 32 bits and any
            // other orientation takes the high 32. For example, if the high word holds 1.5f and
            // the low word holds -2.0f, Vertical yields -2.0f and Horizontal yields 1.5f.
            val value = Float.fromBits((if (node.I == v2_2.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
            f0.u_2.b(dragScope, node.H.e(value))
            Unit
        }
        7 -> {
            val owner = self as a8.b_2
            val item = arg as b0_2
            (owner.b as v1.b_2).l(item)
            Unit
        }
        8 -> {
            val dragScope = self as h0_2
            val node = arg as z1_2
            val delta = (p1 as q0_2).a
            // This follows branch 6, but the factor depends on node.M and the value goes straight
            // to dragScope.a.
            val scaled = if (node.M) {
                l2.b_2.i(delta, -1.0f)
            } else {
                l2.b_2.i(delta, 1.0f)
            }
            val orientation = node.I
            dragScope.a(Float.fromBits((if (orientation == v2_2.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()))
            Unit
        }
        9 -> {
            val scrollScope = self as c4_2
            val state = arg as f4_2
            val delta = (p1 as q0_2).a
            // Only the last argument differs by orientation: 1 when state.d is Horizontal, 2
            // otherwise.
            scrollScope.a(1, if (state.d == v2_2.Horizontal) l2.b_2.a(delta, 0.0f, 0.0f, 1) else l2.b_2.a(delta, 0.0f, 0.0f, 2))
            Unit
        }
        10 -> {
            val state = self as j5_2
            val onDelta = arg as (Float) -> Unit
            val pending = state.e
            // The pending value is cleared before the callback runs, so anything added to state.e
            // during onDelta stays for the next call.
            state.e = 0.0f
            onDelta(pending)
            Unit
        }
        11 -> {
            (self as Ref.IntRef).element = ((arg as List<*>)[p1 as Int] as Number).toInt()
            Unit
        }
        12 -> {
            val state = self as j0_2
            val selection = arg as c0_2
            val layout = p1 as z_2
            // The range runs from 0 to the full length of the text reached through layout.
            g1.n_2.n(state, selection, layout, 0, layout.f.a.a.e.length)
            Unit
        }
        13 -> {
            val scope = self as CoroutineScope
            val sink = arg as f3.g_2
            val text = p1 as p3.f_2
            // With UNDISPATCHED, the coroutine body runs on the calling thread up to its first
            // suspension before launch returns.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = i0_2(sink, text, null))
            Unit
        }
        14 -> {
            val manager = self as r1_2
            val onSelectionChange = arg as (c0_2) -> Unit
            val selection = p1 as c0_2
            // The manager is given the new selection before onSelectionChange runs.
            manager.m(selection)
            onSelectionChange(selection)
            Unit
        }
        15 -> {
            val manager = self as r1_2
            val context = arg as Context
            val builder = p1 as u0.a_2
            builder.a()
            val menuItems: o0_2 = builder.a
            val canCopy = manager.i()
            val copyAction = g1.j0_2(manager, 5)
            val resources = context.resources
            val copyCallback = u1_2(copyAction, null, 0)
            // The copy entry is added only when manager.i() returns true.
            if (canCopy) {
                val title = resources.getString(android.R.string.copy)
                menuItems.g(v0.d_2(v0.e_2.b, title, android.R.attr.actionModeCopyDrawable, copyCallback))
            }
            val registrar: w1_2 = manager.a
            val selectables = registrar.c(manager.k())
            // Select-all is offered only while some non-empty selectable is not fully selected.
            var allSelected = true
            val size = selectables.size
            for (index in 0 until size) {
                val selectable = selectables[index] as g1.o_2
                val text = selectable.d()
                // Selectables with empty text are skipped, so if the list is empty or every text
                // is empty, allSelected stays true and no select-all entry is added.
                if (text.e.length != 0) {
                    val selection = registrar.a().b(selectable.a) as c0_2?
                    if (selection == null || Math.abs(selection.a.b - selection.b.b) != text.e.length) {
                        allSelected = false
                        break
                    }
                }
            }
            val selectAllAction = g1.j0_2(manager, 6)
            val selectAllDone = g1.j0_2(manager, 7)
            val selectAllResources = context.resources
            val selectAllCallback = u1_2(selectAllDone, selectAllAction, 0)
            if (!allSelected) {
                val title = selectAllResources.getString(android.R.string.selectAll)
                menuItems.g(v0.d_2(v0.e_2.d, title, android.R.attr.actionModeSelectAllDrawable, selectAllCallback))
            }
            builder.a()
            Unit
        }
        16 -> {
            val holder = self as b1_2
            val insets = arg as d0_2
            val consumed = p1 as c2_2
            // The holder's value is replaced with a fresh object built from both insets, not
            // changed in place.
            holder.a.value = j0.b0_2(insets, consumed)
            Unit
        }
        17 -> {
            val node = self as e1_2
            val placeable = arg as c3.e1_2
            val scope = p1 as n0_2
            // Both paths place the same placeable at scope.s0(node.w) and scope.s0(node.x); node.y
            // only chooses the call.
            if (node.y) {
                n0_2.i(scope, placeable, scope.s0(node.w), scope.s0(node.x))
            } else {
                scope.e(placeable, scope.s0(node.w), scope.s0(node.x), 0.0f)
            }
            Unit
        }
        18 -> {
            val node = self as f1_2
            val placeable = arg as c3.e1_2
            val scope = p1 as n0_2
            val offset = (node.w.invoke(scope) as e4.j_2).a
            if (node.x) {
                // The offset packs two Ints: the high 32 bits are the first and the low 32 bits
                // the second. For example, (5L shl 32) or 7L gives 5 and 7, and a low word of
                // 0xFFFFFFFF gives -1 after toInt.
                n0_2.j(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
            } else {
                n0_2.n(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
            }
            Unit
        }
        19 -> {
            val node = self as g1_2
            val placeable = arg as c3.e1_2
            val scope = p1 as n0_2
            if (node.A) {
                n0_2.i(scope, placeable, scope.s0(node.w), scope.s0(node.x))
            } else {
                scope.e(placeable, scope.s0(node.w), scope.s0(node.x), 0.0f)
            }
            Unit
        }
        20 -> {
            val holder = self as d2_2
            val view = arg as View
            val listener: s0_2 = holder.v
            // The listener is registered only while the counter is 0, so repeated calls on the
            // same holder register it once but still raise holder.u each time.
            if (holder.u == 0) {
                androidx.core.view.s0_2.m(view, listener)
                // Insets are requested now only for a view that is already attached to a window.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                androidx.core.view.b1_2.p(view, listener)
            }
            holder.u++
            p0_2(2, holder, view)
        }
        // Keeps every element except the first one equal to [arg].
        21 -> {
            val removed = self as Ref.BooleanRef
            // The flag in self persists across calls, so with arg a, the elements a, b, a yield
            // false, true, true, and matching uses equals.
            if (!removed.element && p1 == arg) {
                removed.element = true
                false
            } else {
                true
            }
        }
        22 -> {
            val context = self as HandlerContext
            val block = arg as a5.k
            // This drops the pending block from the handler's queue.
            context.handler.removeCallbacks(block)
            Unit
        }
        23 -> {
            val future = self as CompletableFuture<Any?>
            val deferred = arg as Deferred<*>
            try {
                // getCompleted throws if the deferred is still active or if it failed or was
                // cancelled, and any of those throwables completes the future exceptionally
                // instead.
                future.complete(deferred.getCompleted())
            } catch (e: Throwable) {
                future.completeExceptionally(e)
            }
            Unit
        }
        24 -> {
            val lineProvider = self as w_2
            val measureHelper = arg as m0.n_2
            val line: h5.i_2 = lineProvider.b(p1 as Int)
            // The item index starts at line.a and the slot adds up the spans. For example, spans
            // 2, 1, 3 from index 10 give (10, slot 0, span 2), then (11, slot 2, span 1), then
            // (12, slot 3, span 3).
            var itemIndex = line.a
            val spans = line.b
            val result = ArrayList<Pair<Int, e4.a_2>>(spans.size)
            val size = spans.size
            var slot = 0
            for (index in 0 until size) {
                val span = (spans[index] as m0.d_2).a.toInt()
                val currentIndex = itemIndex
                val constraints = measureHelper.a(slot, span)
                result.add(Pair(currentIndex, e4.a_2(constraints)))
                itemIndex++
                slot += span
            }
            result
        }
        25 -> {
            val measureHelper = self as m0.n_2
            val itemProvider = arg as m0.m_2
            val index = p1 as Int
            val lineProvider: w_2 = measureHelper.e
            val slotsPerLine = lineProvider.i
            // Constraints are always measured from slot 0 with the item's own span, and the result
            // of G is returned.
            val span = lineProvider.e(index)
            val constraints = measureHelper.a(0, span)
            itemProvider.G(index, 0, span, itemProvider.l, constraints)
        }
        26 -> {
            val holder = self as j1
            holder.k_2.i(arg)
            // This records arg through holder.k_2 first, then returns the new p0_2 built from
            // holder and arg.
            p0_2(3, holder, arg)
        }
        27 -> {
            val registry = self as c2.i_2
            val parent = arg as c2.e_2
            val restored = p1 as Map<*, *>
            // The result is a new j1 built from the registry, the restored map and the parent.
            j1(registry, restored, parent)
        }
        28 -> {
            val ref = self as Ref.ObjectRef<*>
            na.r_2.b(ref, arg as na.f_2, l2.b_2.e((p1 as l2.b_2).a))
            Unit
        }
        else -> {
            val state: f3_2 = self as t1.b1_2
            val list = arg as ArrayList<*>
            val scope = p1 as n0_2
            val placement = y1_2(list, 1)
            // scope.b is true only while the placement runs and is set back to false after it.
            scope.b = true
            placement.invoke(scope)
            scope.b = false
            state.value
            Unit
        }
    }
}
