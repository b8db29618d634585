/*
 * One-argument callback whose behaviour is chosen by kind, with three untyped slots, source, other
 * and extra, read as different types in each branch. Branches test an item against a hit test,
 * tracked keys and a predicate, swap a target's drawing context around a draw, draw a View, filter
 * a focus search, update an atomic value and launch coroutines, or compute an offset along one
 * axis. The two typed constructors fix kind to 9 or 5; the general one takes kind as its last
 * argument.
 */
package app.compose.state

import android.view.View
import c3.e1_2
import f0.a2_2
import f0.v2_2
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.cc_2
import app.ui2.eh_2
import app.ui2.g5_2
import app.ui2.h5_2
import app.ui2.j8_2
import app.ui2.k8_2
import t1.f3_2

class ViewEventLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Values outside 0 to 14 fall to the final branch, which launches ze.i_2 on source.
     */
    val kind: Int
    val source: Any?
    val other: Any?
    val extra: Any?

    constructor(owner: androidx.lifecycle.c0_2, function: Function1<*, *>, dispose: Function0<*>) : super(1) {
        this.kind = 9
        this.source = owner
        this.extra = function
        this.other = dispose
    }

    constructor(o: Any?, other: Any?, extra: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.source = o
        this.other = other
        this.extra = extra
    }

    constructor(w: k2.w_2, k: k2.k, function: Function1<*, *>) : super(1) {
        this.kind = 5
        this.source = w
        this.other = k
        this.extra = function
    }

    /**
     * Every branch casts the slots to its own types, so slots filled for one kind fail with
     * ClassCastException under another; branches return Unit unless noted.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val e = p1 as DragItem
            // offset() packs x in the high 32 bits and y in the low 32: for (10L shl 32) or 20L
            // the point passed on is (10f, 20f).
            val offset = e.offset()
            // Unpacks the x/y halves of the item offset
            val bounds = l1.h_2.n(
                l1.g_2.e((offset shr 32).toInt().toFloat(), (offset and 0xffffffffL).toInt().toFloat()),
                u7.a_2.x(e.size()),
            )
            // && short-circuits: key membership is checked only after a hit, and the predicate in
            // extra only when both pass; the result is a Boolean.
            val controller = source as SwipeController
            (controller.hitTest.invoke(other as l2.c_2, bounds) as Boolean)
                    && controller.trackedKeys.contains((e.layoutInfo as l0.r_2).k)
                    && (extra as Function1<Any?, Boolean>).invoke(e)
        }
        1 -> d7.s0_2.a(source as d7.s0_2, p1 as d7.r_2, other as d7.n0_2, extra as d7.n0_2)
        // Returns a new e.b_2 over extra rather than Unit.
        2 -> { (source as d.z_2).a(other as androidx.lifecycle.c0_2, extra as e.f_2); e.b_2(extra as e.f_2, 1) }
        // Draws with the source scope's context, then restores the target's own.
        3 -> {
            val src = p1 as o2.d_2
            val dst = source as e3.o0_2
            // Saved first so the outer finally puts it back even when drawing throws.
            val prevTarget = dst.e
            dst.e = other as e3.r_2
            try {
                val ds = src.j0()
                // Both snapshots are taken before anything on dst changes, so the inner finally
                // can restore dst's own values.
                val sCanvas = ds.j(); val sMetrics = ds.k(); val sHandle = ds.h(); val sLayout = ds.l(); val sColorSpace = ds.k_2 as p2.b_2?
                val saveOpts = extra as Function1<Any?, Any?>
                val de = dst.j0()
                val ecCanvas = de.j(); val ecMetrics = de.k(); val ecHandle = de.h(); val ecLayout = de.l(); val ecColorSpace = de.k_2 as p2.b_2?
                val replay = dst.j0()
                replay.u(sCanvas); replay.v(sMetrics); replay.t(sHandle); replay.w(sLayout); replay.k_2 = sColorSpace
                // p() in the finally runs even if the draw block throws.
                sHandle.e()
                try {
                    saveOpts.invoke(dst)
                } finally {
                    sHandle.p()
                    val erp = dst.j0()
                    erp.u(ecCanvas); erp.v(ecMetrics); erp.t(ecHandle); erp.w(ecLayout); erp.k_2 = ecColorSpace
                }
            } finally {
                dst.e = prevTarget
            }
            Unit
        }
        // Draws the wrapped view onto the Compose canvas while it is not GONE.
        4 -> {
            val lto = p1 as o2.d_2
            val nt = source as h4.r_2
            val nd = other as e3.m0_2
            val nc: View = extra as h4.r_2
            val oi = lto.j0().h()
            if (nt.e.visibility != View.GONE) {
                // F is set before and cleared after the draw below.
                nt.F = true
                (nd.u as? f3.x_2)?.let { m2.c_2.a(oi).also { code -> it.p(); nc.draw(code) } }
                nt.F = false
            }
            Unit
        }
        5 -> {
            val focusable = p1 as k2.w_2
            // The start node itself is rejected, reaching the root throws, and any other node is
            // accepted only if extra returns true.
            if (focusable != source as k2.w_2) {
                if (focusable == (other as k2.k).c) {
                    error("Focus search landed at the root.")
                }

                (extra as Function1<Any?, Any?>).invoke(focusable) as Boolean
            } else false
        }
        6 -> {
            val before = (source as m6.p0_2).a().compareTo((other as m6.l0_2).b) < 0
            // The atomic update runs only when source.a() is below other.b; the launch that
            // follows runs either way.
            if (before) {
                val minDelay = (other as m6.l0_2).b
                val currentState = (source as m6.p0_2).e

                val transform = m6.n0_2(minDelay)
                // If another thread changes the value between get and compareAndSet, the loop
                // rereads it and applies the transform again.
                while (true) {
                    val prevValue = currentState.get()
                    val nextValue = transform.invoke(prevValue)
                    if (currentState.compareAndSet(prevValue, nextValue)) {
                        break
                    }
                }
            }
            (source as m6.m0_2).launch(block = m6.f0_2(extra as m6.i_2, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        7 -> {
            val r = (p1 as Number).toFloat()
            // invokeOnCompletion runs j8_2 with extra however the launched job ends: normally, by
            // failure or by cancellation.
            val animatable = other as cc_2
            (source as CoroutineScope).launch(block = k8_2(animatable, r, null) as suspend CoroutineScope.() -> Unit)
                .invokeOnCompletion(j8_2(animatable, extra as Function0<Unit>, 1))
            Unit
        }
        8 -> {
            m3.w_2.h(p1 as m3.y_2, source as String)
            // The action built from other and the scope in extra is added only while the state
            // value equals h5_2.Open.
            if ((other as g5_2).a.g.value as h5_2 == h5_2.Open) {
                val semantics = ScopeActionLambda(17, other as g5_2, extra as CoroutineScope)
                (p1 as m3.l_2).j(m3.k.u, m3.a_2(null, semantics))
            }
            Unit
        }
        9 -> {
            // The observer built from extra is registered before the c2.g_2 holding it and dispose
            // is created; that object, not Unit, is returned.
            val l = n7.a_2(extra as Function1<Any?, Any?>, 1)
            (source as androidx.lifecycle.c0_2).lifecycle.a(l)
            c2.g_2(other as Function0<Unit>, source as androidx.lifecycle.c0_2, l, 1)
        }
        10 -> {
            val field = q1.a0_2(other as CoroutineScope, extra as eh_2)
            (p1 as m3.l_2).j(m3.k.c, m3.a_2(source as String, field))
            Unit
        }
        11 -> {
            val value =
                if ((source as c3.s0_2).e0()) {
                    (other as q1.t0_2).w.d().c((other as q1.t0_2).w.h.value)
                } else {
                    (other as q1.t0_2).w.f()
                }

            // Only the axis that matches orientation gets the amount: 12.6 with Horizontal gives x
            // 13, y 0, and with Vertical gives x 0, y 13.
            val orientation = (other as q1.t0_2).y

            // Calculate horizontal offset.
            val xOffset =
                if (orientation == v2_2.Horizontal) value.toFloat() else 0f

            // Calculate vertical offset
            val yOffset =
                if (orientation == v2_2.Vertical) value.toFloat() else 0f

            c3.n0_2.f(
                p1 as c3.n0_2,
                extra as e1_2,
                xOffset.roundToInt(),
                yOffset.roundToInt(),
            )
            Unit
        }
        12 -> c2.g_2(source as d2.r_2, other, extra as v.m_2, 3)
        13 -> {
            // A null state gives 1f to its setter, and model feeds both j and k: border null with
            // model 0.5 gives a(1f), j(0.5f), k(0.5f).
            val m = (p1 as m2.m0_2)
            val model = other as f3_2<*>?
            val border = source as f3_2<*>?
            m.a(when (border) {
                null -> 1f
                else -> (border.value as Number).toFloat()
            })
            m.j(when (model) {
                null -> 1f
                else -> (model.value as Number).toFloat()
            })
            m.k(when (model) {
                null -> 1f
                else -> (model.value as Number).toFloat()
            })
            m.q(when (val f = (extra as f3_2<*>?)) {
                null -> m2.v0_2.b
                else -> (f.value as m2.v0_2).a
            })
            Unit
        }
        14 -> {
            val c = p1 as v.y_2
            val r = other as v.h0_2
            val r1 = extra as v.i0_2
            // Ordinal 0 prefers r's value and then r1's, 2 does the reverse, and 1 uses source; a
            // null result becomes m2.v0_2.b, and ordinals above 2 throw.
            val foo = (when (c.ordinal) {
                0 -> r.a.d?.let { m2.v0_2(it.b) } ?: r1.a.d?.let { m2.v0_2(it.b) }
                1 -> source as m2.v0_2?
                2 -> r1.a.d?.let { m2.v0_2(it.b) } ?: r.a.d?.let { m2.v0_2(it.b) }
                else -> throw NoWhenBranchMatchedException()
            })?.a ?: m2.v0_2.b
            m2.v0_2(foo)
        }
        else -> {
            (source as CoroutineScope).launch(block = ze.i_2(other as a2_2, extra as Function0<Unit>, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }
    }
}
