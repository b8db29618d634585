/*
 * Combines many unrelated one-argument callbacks in one function type. The kind field picks the
 * branch, then target and the argument o are cast to what that branch needs, so a wrong pairing
 * fails with ClassCastException. Most branches update state held by target, such as a color
 * selection, a scroll offset or a recomposer's shutdown, and return Unit. Others compute a value:
 * a Boolean, a consumed delta, the path passed in or a description string. Kind 23 feeds node data
 * into another DispatchLambda, so two instances can be chained.
 */
package playerui

import android.graphics.drawable.Drawable

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import d2.z_2

import app.ui.support.MergedLambda

import e3.h2_2

import g1.b1_2
import g1.c1_2
import g1.d1_2

import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope

import m2.s_2

import o0.i0_2

import okio.ForwardingFileSystem
import okio.Path

import xml.namespace2.FetchRequest
import xml.namespace2.LambdaDispatcher

import rx.Subscription

import app.ui.text.n2_2
import app.ui.text.y0_2

import t.u0_2

import t1.e2_2
import t1.g1_2
import t1.h1_2
import t1.i1
import t1.k1
import t1.y1_2

import u3.v_2
import u3.w_2

import ve.Area
import ve.AreaOwner
import ve.Presenter
import ve.ScaledContent

class DispatchLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Takes kind first and discards extra, so its argument order differs from the primary
     * constructor.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)
    /**
     * Always builds kind 18 with the presenter as target; owner is not stored.
     */
    constructor(owner: AreaOwner, presenter: Presenter?) : this(presenter, 18)

    override fun invoke(o: Any?): Any? {
        var alpha: Float
        return when (kind) {
            0 -> {
                val controller = target as ColorPickerController
                val position = o as l2.b_2
                controller.selectAt(position.a, true)
                Unit
            }
            18 -> {
                val presenter = target as Presenter?
                val area = o as Area
                // True when there is no presenter or the area's size state reads below zero. For
                // example, with a presenter present, -1f gives true and 0f gives false.
                presenter == null || area.sizeState.i() < 0f
            }
            19 -> {
                val scaled = target as ScaledContent
                val drawScope = o as o2.d_2
                l1.c_2.i(drawScope, scaled.content)
                Unit
            }
            20 -> {
                val drawable = target as Drawable
                val drawScope = o as o2.d_2
                val canvas: s_2 = drawScope.j0().h()
                // Float.toInt truncates, so an area of 100.7 by 50.9 gives bounds 0, 0, 100, 50.
                val size = drawScope.h()
                // the size is packed as two float bit patterns: width in the high half, height in the low half
                drawable.setBounds(
                    0, 0,
                    Float.fromBits(((size shr 32) and 0xFFFFFFFFL).toInt()).toInt(),
                    Float.fromBits(((size and 0xFFFF_FFFFL) and 0xFFFFFFFFL).toInt()).toInt()
                )
                drawable.draw(m2.c_2.a(canvas))
                Unit
            }
            21 -> {
                val menuNode = target as y0.b_2
                val data = o as u0.a_2
                menuNode.y.invoke(
                    data,
                    e3.g_2.f(menuNode, AndroidCompositionLocals_androidKt.b)
                )
                Unit
            }
            22 -> {
                val data = target as u0.a_2
                (o as (Any?) -> Any?).invoke(data)
                Unit
            }
            23 -> {
                val collector = target as DispatchLambda
                val node = o as h2_2
                // Any other node type is rejected with the message below; every accepted node
                // yields true after the collector has run.
                if (node !is y0.a_2)
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                collector.invoke(node.w)
                true
            }
            1 -> {
                val dragState = target as i0_2
                alpha = o as Float
                val state = dragState.b
                // Divides the incoming delta by state.o() and rounds it to a whole step. A delta
                // of 120 over 50 gives 2.4, which rounds to 2. A zero state.o() gives a step of 0
                // rather than dividing by zero.
                val delta = (if (state.o() != 0) alpha / state.o() else 0f).roundToInt()
                val index = state.j(state.k() + delta)
                state.s.l(index)
                Unit
            }
            2 -> {
                val fileSystem = target as ForwardingFileSystem
                val path = o as Path
                // Reports the path under the operation name, then returns the same path unchanged.
                fileSystem.onPathResult(path, "listRecursively")
                path
            }
            3 -> (target as FetchRequest).resolve(o as Int)
            4 -> {
                val handleOwner = target as g1.p_2
                val receiver = o as m3.y_2
                val key = d1_2.c
                val info = c1_2(y0_2.Cursor, handleOwner.a(), b1_2.Middle, true)
                (receiver as m3.l_2).j(key, info)
                Unit
            }
            5 -> {
                val scroller = target as n2_2
                alpha = o as Float
                val offset = scroller.a
                val next = offset.i() + alpha
                val maximum = scroller.b
                // consume only as much as keeps the offset within 0..maximum
                val consumed = if (next > maximum.i()) (maximum.i() - offset.i())
                        else if (next < 0f) (-offset.i())
                        else alpha
                // With offset 90, maximum 100 and delta 25, next is 115, so 10 is consumed and the
                // offset lands on 100. With offset 5 and delta -8, only -5 is consumed.
                offset.l(offset.i() + consumed)
                consumed
            }
            6 -> (target as sh.IndexedValues).valueAt(o as Int)
            7 -> {
                val state = target as t1.e0_2 as t1.y_2
                state.b(o)
                Unit
            }
            8 -> {
                val recomposer = target as e2_2
                val cause = o as Throwable?
                val message = "Recomposer effect job completed"
                val cancellationException = CancellationException(message, cause)
                // Holding recomposer.c keeps the job check and the state changes together, as one
                // step against other code that takes the same lock.
                synchronized(recomposer.c) {
                    val job = recomposer.d
                    // A live job moves the state to ShuttingDown and is cancelled, and r is
                    // cleared. A kind 9 LambdaDispatcher with the recomposer and the cause is
                    // registered to run once the job completes.
                    if (job != null) {
                        recomposer.u.setValue(y1_2.ShuttingDown)
                        job.cancel(cancellationException)
                        recomposer.r = null
                        job.invokeOnCompletion(LambdaDispatcher(9, recomposer, cause))
                    } else {
                        recomposer.e = cancellationException
                        recomposer.u.setValue(y1_2.ShutDown)
                    }
                }
                Unit
            }
            9 -> {
                (target as g1_2).l(o as Float)
                Unit
            }
            10 -> {
                (target as h1_2).l(o as Int)
                Unit
            }
            11 -> {
                val state = target as i1
                state.l(o as Long)
                Unit
            }
            12 -> {
                val state = target as k1
                state.setValue(o)
                Unit
            }
            13 -> {
                val set = target as u0_2
                // A z_2 value first receives h(4); every value, of any type, is then passed to
                // set.d.
                if (o is z_2) o.h(4)
                set.d(o)
                Unit
            }
            14 -> {
                val resolver = target as t3.e_2
                val request = o as t3.r_2
                val fontFamily = request.b
                val weight = request.c
                val style = request.d
                val extra = request.e
                // Copies the request with its first field set to null, keeping family, weight,
                // style and the last field. It returns b from the resolver's result.
                val copy = t3.r_2(null, fontFamily, weight, style, extra)
                resolver.a(copy).b
            }
            15 -> {
                val subscription = target as Subscription
                subscription.unsubscribe()
                Unit
            }
            16 -> {
                val scope = target as ProducerScope<*>
                val cause = o as Throwable?
                if (cause is UnsupportedOperationException)
                    scope.close()
                else scope.close(cause)
                Unit
            }
            17 -> describeEditCommand(target, o)
            else -> {
                // Any kind not listed above, including values over 23, wraps the menu state in a
                // MergedLambda of kind 17.
                val menuState = target as z0.d_2
                MergedLambda(menuState, 17)
            }
        }
    }

    /**
     * Builds one line per command. Commit and composing commands report only the length of their
     * text and the cursor position. Four types use their own toString, and two get fixed names.
     * Anything else is labelled Unknown.
     */
    private fun describeEditCommand(current: Any?, o: Any?): String {
        val selected = current as u3.g_2
        val command = o as u3.g_2
        // === compares identity, so an equal but separate command instance gets three spaces
        // instead.
        val sb = StringBuilder(if (selected === command) " > " else "   ") // the selected command is marked with >
        val s: String =
            if (command is u3.a_2) {
                "CommitTextCommand(text.length=${command.a.e.length}, newCursorPosition=${command.b})"
            } else if (command is v_2) {
                "SetComposingTextCommand(text.length=${command.a.e.length}, newCursorPosition=${command.b})"
            } else if (command is u3.u_2) {
                command.toString()
            } else if (command is u3.e_2) {
                command.toString()
            } else if (command is u3.f_2) {
                command.toString()
            } else if (command is w_2) {
                command.toString()
            } else if (command is u3.i_2) {
                "FinishComposingTextCommand()"
            } else if (command is u3.d_2) {
                "DeleteAllCommand()"
            } else {
                val simpleName = command::class.simpleName // anonymous instances have no simple name
                val label = simpleName ?: "{anonymous EditCommand}"
                "Unknown EditCommand: $label"
            }
        return sb.append(s).toString()
    }
}
