/*
 * Gathers five behaviours into one callable object, and invoke chooses among them by switchId.
 * Each branch casts firstArg, secondArg and the call parameter to the types it needs, so passing
 * the wrong types for a branch throws ClassCastException. Branch 0 draws pie slices, branch 1
 * forwards a Float that differs from limit, and branch 2 advances stored per-frame state from a
 * nanosecond timestamp and reports the change. Branch 3 clamps a value against limit and keeps a
 * running total, and every other id draws a path under a transform.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import e3.o0_2
import f0.g3_2
import f0.j5_2
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import l0.v_2

class StatsMultiLambda(
    val limit: Float,
    val firstArg: Any?,
    val secondArg: Any?,
    val switchId: Int,
) : Function1<Any?, Any?> {

    /**
     * This constructor only swaps the order of the first two arguments and builds the same object.
     */
    constructor(firstArg: Any?, limit: Float, secondArg: Any?, switchId: Int) :
        this(limit, firstArg, secondArg, switchId)

    override fun invoke(param: Any?): Any? {
        when (switchId) {
            0 -> {
                val values = firstArg as List<Number>
                val colors = secondArg as List<Color>
                val d = param as DrawScope
                // The first slice starts at 12 o'clock. For example, values 3 and 1 with limit 4
                // sweep 270 degrees and then 90 degrees, and the second slice starts at 180
                // degrees.
                var startAngle = -90f
                values.forEachIndexed { index, value ->
                    val sweep = if (limit > 0f) value.toFloat() / limit * 360f else 0f
                    d.drawArc(
                        color = colors[index % colors.size],
                        startAngle = startAngle,
                        sweepAngle = sweep,
                        useCenter = true,
                    )
                    startAngle += sweep
                }
                return Unit
            }

            1 -> {
                val onChange = firstArg as Function1<Any?, Any?>
                val onRelease = secondArg as u2.a_2
                val velocity = param as Float
                // When the parameter equals limit, neither callback runs. Otherwise onChange gets
                // the value first and onRelease.a(9) follows.
                if (velocity != limit) {
                    onChange.invoke(velocity)
                    onRelease.a(9)
                }
                return Unit
            }

            2 -> {
                val oldState = firstArg as j5_2
                val frameCallback = secondArg as Function1<Float, Any?>
                val nanos = param as Long
                // Long.MIN_VALUE in b means no frame has been seen yet. Storing nanos here makes
                // the first frame's elapsed time zero.
                if (oldState.b == Long.MIN_VALUE) {
                    oldState.b = nanos
                }
                val currentValue = w.o_2(oldState.e)
                val zero = j5_2.f
                // When limit is nonzero, the elapsed nanoseconds are divided by limit and rounded.
                // For example, 16,000,000 ns with limit 2 gives 8,000,000.
                val playTime = if (limit == 0f) {
                    oldState.a.b(w.o_2(oldState.e), zero, oldState.c)
                } else {
                    ((nanos - oldState.b) / limit).roundToLong()
                }
                val newValue = oldState.a.d(playTime, currentValue, zero, oldState.c).a
                // c is replaced only after the d call, so the d call still receives the previous
                // frame's c.
                oldState.c = oldState.a.e(playTime, currentValue, zero, oldState.c)
                oldState.b = nanos
                // The callback receives the old value minus the new one. For example, e going from
                // 10 to 7 reports 3.
                val delta = oldState.e - newValue
                oldState.e = newValue
                frameCallback.invoke(delta)
                return Unit
            }

            3 -> {
                val previousValue = firstArg as Ref.FloatRef
                val onDrag: g3_2 = secondArg as v_2
                val state = param as w.l_2<*, *>

                // The value is clamped toward limit's sign. With limit 50, a value of 80 becomes
                // 50, and with limit -50, -80 becomes -50. A limit of zero always yields 0.
                val intendedValue = when {
                    limit > 0f -> (state.e.value as Number).toFloat().coerceAtMost(limit)
                    limit < 0f -> (state.e.value as Number).toFloat().coerceAtLeast(limit)
                    else -> 0f
                }
                val delta = intendedValue - previousValue.element

                // state.a() runs if onDrag.a does not return the whole delta, or if clamping
                // changed the value.
                if (delta != onDrag.a(delta) || intendedValue != (state.e.value as Number).toFloat()) {
                    state.a()
                }
                // The running total moves by the full delta whatever onDrag returned, so it ends
                // equal to intendedValue.
                previousValue.element += delta
                return Unit
            }

            else -> {
                val path = firstArg as m2.f_2
                val brush = secondArg as m2.n_2
                val d = param as o0_2
                d.a()
                val drawContext = d.b.e
                val canvas = drawContext.l()
                drawContext.h().e()
                // Whatever happens during drawing, the finally block still calls d_2.B with the
                // canvas captured before the transform calls.
                try {
                    val transform = drawContext.e as g2.j_2
                    // In this branch, limit's only use is as the first argument to transform.q.
                    transform.q(limit, 0f)
                    transform.o(0L, 45f)
                    o2.d_2.B(d, path, brush, 46)
                } finally {
                    android.support.v4.media.d_2.B(drawContext, canvas)
                }
                return Unit
            }
        }
    }
}
