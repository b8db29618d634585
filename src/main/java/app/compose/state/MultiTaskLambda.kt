/*
 * invoke branches on selector and casts owner to the type that branch needs. An instance therefore
 * only works when its owner has that type, and a mismatch throws ClassCastException on the first
 * call. Results differ by branch: Unit, Boolean, Float, a new Job, an array, a view or a cached
 * object. Several branches mutate fields of owner. Branches 12 and 20 lock shared objects before
 * they read those fields.
 */
package app.compose.state

import android.app.Application
import android.content.Context
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import app.anizen.R
import c3.t1_2
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.ui2.a2_2
import app.ui2.g5_2
import app.ui2.h2_2
import app.ui2.ma_2
import app.ui2.ph_2
import app.ui2.t9_2
import app.ui2.tc_2
import t1.g1_2
import t1.h1_2

// Several unrelated parameterless lambdas bundled into one class; [selector] picks the body.
class MultiTaskLambda(
    private val owner: Any?,
    private val selector: Int,
) : Function0<Any?> {

    // Wraps a function reference; selector 4 forwards to it.
    constructor(function: Function0<*>) : this(owner = function, selector = 4)

    override fun invoke(): Any? = when (selector) {
        0 -> (owner as bj.r0_2).f()

        1 -> {
            val invoker = owner as c3.f0_2
            // c.q() runs only while g holds false, and nothing happens when c is null.
            if (!(invoker.g.getValue() as Boolean)) {
                (invoker.c as t1.y_2?)?.q()
            }
            Unit
        }

        2 -> {
            val targetState = (owner as t1_2).a()
            val node = targetState.b
            val count = ((node.p() as ri.c_2).e as v1.b_2).k
            // Entries are marked and the node is requested again only when v differs from k. Equal
            // counts make this a no-op.
            if (targetState.v != count) {
                // Marks every entry stored in an occupied slot of the scatter set
                val record = targetState.n
                val bodyRecords = record.c
                val metadata = record.a
                // If metadata has fewer than two words, lastIndex is negative and no group is
                // scanned.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slot = metadata[group]
                        // Only words that fail this bit test are walked byte by byte. Other groups
                        // are skipped.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // For group < lastIndex the shifted value is 0, so used is 8. For
                            // group == lastIndex it is 1, so used is 7, and the check below then
                            // ends the loop.
                            val used = 8 - ((group - lastIndex).inv() ushr 31)
                            for (index in 0 until used) {
                                // A byte below 128 marks the entry at group*8 + index. The shift
                                // then moves to the next byte.
                                if ((slot and 0xffL) < 128L) {
                                    (bodyRecords[(group shl 3) + index] as c3.f0_2).d = true
                                }
                                slot = slot shr 8
                            }
                            if (used != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // With o set, W runs only if N.e is false. Without o, Y runs only if r() is false.
                if (node.o != null) {
                    if (!node.N.e) {
                        e3.m0_2.W(node, false, 7)
                    }
                } else if (!node.r()) {
                    e3.m0_2.Y(node, false, 7)
                }
            }
            Unit
        }

        3 -> {
            val dispatcher = owner as d3.d_2
            val modifierNodeKeys = dispatcher.d as v1.b_2
            val modifierNodes = dispatcher.c as v1.b_2
            val layoutNodeKeys = dispatcher.f as v1.b_2
            // Items in e pair with keys in f by index, and items in c pair with keys in d. Each
            // list is cleared after its walk.
            dispatcher.a = false
            // The set collapses duplicates, so each collected node gets h1() once, after both
            // lists are walked.
            val scopedInvalidations = HashSet<e3.d_2>()

            val layoutNodes = dispatcher.e as v1.b_2
            val layoutNodeItems = layoutNodes.b
            val layoutNodeCount = layoutNodes.k
            for (index in 0 until layoutNodeCount) {
                val layoutNode = layoutNodeItems[index] as e3.m0_2
                val key = layoutNodeKeys.b[index] as d3.h_2
                val head: f2.r_2 = layoutNode.M.f
                if (head.v_3) {
                    d3.d_2.c(head, key, scopedInvalidations)
                }
            }
            layoutNodes.h()
            layoutNodeKeys.h()

            val modifierNodeItems = modifierNodes.b
            val modifierNodeCount = modifierNodes.k
            for (index in 0 until modifierNodeCount) {
                val modifierNode: f2.r_2 = modifierNodeItems[index] as e3.d_2
                val key = modifierNodeKeys.b[index] as d3.h_2
                if (modifierNode.v_3) {
                    d3.d_2.c(modifierNode, key, scopedInvalidations)
                }
            }
            modifierNodes.h()
            modifierNodeKeys.h()

            for (invalidated in scopedInvalidations) {
                invalidated.h1()
            }
            Unit
        }

        4 -> (owner as Function0<*>).invoke()

        5 -> {
            // This returns the first element only if it is a w0_2 whose a is REFRESH. An empty
            // list or any other element gives null.
            val event = ((owner as d7.r0_2).c.a.b as d7.v_2).b().firstOrNull() as d7.y0_2?
            if (event is d7.w0_2 && event.a == d7.o0_2.REFRESH) event else null
        }

        6 -> {
            (owner as e7.b_2).l.tryEmit(Unit)
            Unit
        }

        7 -> {
            val registration = (owner as e3.m0_2).N
            val passDelegate = registration.p
            passDelegate.I = true
            val lookaheadDelegate = registration.q
            // p.I is always set, but C is set only when q exists.
            lookaheadDelegate?.C = true
            Unit
        }

        // The array is sized to the flow count, and every slot starts null.
        8 -> arrayOfNulls<e8.c_2>((owner as Array<out Flow<*>>).size)

        9 -> {
            (owner as f3.u0_2).k.cancel()
            Unit
        }

        10 -> Unit

        11 -> {
            (owner as f6.n_2).i.getValue()
            Unit
        }

        12 -> {
            val source = owner as f6.d1_2
            // The null check and the assignment run under the same lock, so calls through this
            // branch create the store at most once and afterwards return the cached f.
            synchronized(f6.d1_2.d) {
                var store = f6.d1_2.f
                if (store == null) {
                    val context: Context = source.a
                    store = f6.d1_2.e.getValue(context, f6.w0_2.a[0]) as s5.f_2
                    f6.d1_2.f = store
                }
                store
            }
        }

        13 -> {
            hh.y_2.a((owner as hh.g_2).k as Application)
            Unit
        }

        14 -> {
            val dialog = owner as i4.y_2
            val coordinates = dialog.x.getValue() as c3.y_2?
            val attached = if (coordinates == null || !coordinates.k()) null else coordinates
            // True only when x holds coordinates with k() true and w holds a non-null value.
            attached != null && (dialog.w.getValue() as e4.l_2?) != null
        }

        15 -> View.inflate((owner as c1.m0_2).e as MainActivity, R.layout.splash_screen_view, null) as ViewGroup

        16 -> (owner as i7.z_2).m()

        17 -> {
            val node = owner as j2.c_2
            var holder = node.y
            if (holder == null) {
                holder = j2.j_2()
                node.y = holder
            }
            // The holder is created on demand. b is filled once, with c() called before the layer
            // is stored.
            if (holder.b == null) {
                val layer = (e3.o_2.h(node) as f3.x_2).C
                holder.c()
                holder.b = layer
            }
            holder
        }

        18 -> {
            (owner as k2.w_2).g1()
            Unit
        }

        19 -> {
            val publisher: ki.b_2 = owner as li.a_2
            var result = ff.a_2.f(publisher)
            // True if the publisher passes f, or else the first agent whose a equals ji.b_2.d
            // passes. The search stops at that match.
            if (!result) {
                for (agent in publisher.e) {
                    val item = agent as ki.a_2
                    if (item.a == ji.b_2.d && ff.a_2.f(item)) {
                        result = true
                        break
                    }
                }
            }
            result
        }

        20 -> {
            val dispatcher = owner as m6.i_2
            val nanos = System.nanoTime()
            val elapsed = Ref.LongRef()
            val durationPerTick = Ref.LongRef()
            synchronized(dispatcher.k) {
                // Both values are read under lock k. When l is 60, durationPerTick is 16666666 ns.
                // l must not be zero or the division throws.
                elapsed.element = nanos - dispatcher.m
                durationPerTick.element = 1000000000L / dispatcher.l
            }
            dispatcher.b.launch(
                block = m6.g_2(elapsed, durationPerTick, dispatcher, nanos, null) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }

        21 -> Job()

        22 -> {
            val runner = owner as n3.a_2
            // g is cleared before a() runs. finally closes the trace section even if a() throws.
            runner.g = null
            Trace.beginSection("OnPositionedDispatch")
            try {
                runner.a()
            } finally {
                Trace.endSection()
            }
            Unit
        }

        23 -> {
            val drawer = owner as ma_2?
            val anchors: ph_2? = drawer?.a
            var progress = 0.0f
            if (anchors != null) {
                val range: g1_2 = anchors.a
                if (range.i() != 0.0f) {
                    // coerceIn needs range.i() ≤ 0. Example: range -100 and b -40 give -60, then
                    // 0.6, so progress is 0.4 and the result is 1.0. A null drawer gives 0.0.
                    progress = 1 - (range.i() - anchors.b.i()).coerceIn(range.i(), 0.0f) / range.i()
                }
            }
            if (progress > 0.01f) 1.0f else 0.0f
        }

        24 -> {
            val producer = owner as h2_2
            producer.T0().launch(block = a2_2(producer, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }

        25 -> {
            val drawerState = owner as g5_2
            val density = drawerState.b.getValue() as e4.c_2?
            require(density != null) {
                "The density on DrawerState (" + drawerState +
                    ") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
            }
            density.g0(t9_2.a)
        }

        26 -> (owner as e4.c_2).g0(125)

        27 -> {
            val mover = owner as tc_2
            if (!(mover.k.getValue() as Boolean)) {
                // b runs only while k holds false.
                mover.b?.invoke()
            }
            Unit
        }

        28 -> ((owner as r1.s_2).a.d() as Number).toFloat()

        else -> {
            val wave = owner as s2.o0_2
            val version = wave.u
            val counter: h1_2 = wave.r
            // The counter moves only while it still equals u, so repeated calls with the same u
            // bump it once.
            if (version == counter.i()) {
                counter.l(counter.i() + 1)
            }
            Unit
        }
    }
}
