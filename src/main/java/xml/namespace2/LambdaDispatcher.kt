/*
 * Packs many one-argument callbacks into one class: each instance stores an integer kind and two
 * captured values, and invoke casts those values and its argument to the types that kind expects
 * before running that kind's branch. The branches cover namespace URI lookups, change
 * notification, placing measured items, rewriting link styles in text, clipping to a text range,
 * preference writes, recomposer shutdown and mapping 36-column database rows through a FunctionN.
 * Nothing is checked at construction, so a kind paired with the wrong values fails with a
 * ClassCastException only when invoke runs. Most branches return Unit, kinds 0 and 7 return a
 * Boolean, and the row kinds return whatever the mapper builds.
 */
package xml.namespace2

import android.content.SharedPreferences

import c3.e1_2

import app.ui.compose4.c2_2
import app.ui.compose4.d1_2
import app.ui.compose4.f2_2

import java.util.concurrent.CancellationException

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import app.ui.text.g1_2
import app.ui.text.n1_2
import app.ui.text.r2_2
import app.ui.text.s2_2
import app.ui.text.u1_2

import t1.b1_2
import t1.e2_2
import t1.y1_2

import tachiyomi.data.StringListColumnAdapter
import tachiyomi.data.UpdateStrategyColumnAdapter
import tachiyomi.view.LibraryViewQueries

import w.i1
import w.l1_2
import w.m1

/**
 * 多个单参数回调的合并实现，按 [kind] 选择要执行的逻辑。
 *
 * [first] 与 [second] 为各回调捕获的两个值。
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    /**
     * Argument order differs from the primary constructor: the value is stored as first and the
     * key as second, which is the layout kinds 10 and 11 read, e.g. (v, 10, k) gives first = v,
     * second = k.
     */
    constructor(value: Any?, kind: Int, key: String) : this(kind, value, key)

    /**
     * Fixes kind to 13, so invoke treats its argument as a cursor and feeds one row to the mapper;
     * the row branch reads only first.
     */
    constructor(mapper: FunctionN<*>, queries: LibraryViewQueries) : this(13, mapper, queries)

    /**
     * Fixes kind to 4, storing the range as first and the interactions as second, the two values
     * the style-rewriting branch casts.
     */
    constructor(layoutState: s2_2, range: p3.d_2, interactions: n1_2) : this(4, range, interactions)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0–19, negative values included, runs the else branch.
        return when (kind) {
            0 -> {
                val context = first as SimpleNamespaceContext
                val namespaceUri = second as String
                // p1 must be an Int index; the result says whether the context's URI at that index
                // equals the captured URI.
                context.a(p1 as Int) == namespaceUri
            }
            1 -> {
                val current = first as u3.x_2
                val onChange = second as (u3.x_2) -> Any?
                val value = p1 as u3.x_2
                // Relies on equals, so onChange fires only for a value that differs from the
                // captured one; an equal value is dropped without a call.
                if (current != value) {
                    onChange(value)
                }
                Unit
            }
            2 -> {
                val items = first as List<*>
                val holder = second as ce.d_2
                val scope = p1 as c3.n0_2
                // The list to place is built from the items and the holder's function; a null
                // result places nothing.
                val list = g1_2.o(items, holder.b as () -> Any?)
                if (list != null) {
                    for (i in 0 until list.size) {
                        val pair = list[i] as Pair<*, *>
                        val placeable = pair.first as e1_2
                        // A null offset supplier places the item at 0L; otherwise the supplier is
                        // called at placement time and its long value is used.
                        val offset = pair.second as (() -> Any?)?
                        c3.n0_2.g(scope, placeable, if (offset != null) (offset.invoke() as e4.j_2).a else 0L)
                    }
                }
                Unit
            }
            3 -> {
                val node = first as b1_2
                val state = second as h0.n_2
                f3.p0_2(4, node, state)
            }
            4 -> {
                val range = first as p3.d_2
                val interactions = (second as n1_2).b
                val content = p1 as u1_2
                val link = range.a as p3.u_2
                val styles = link.b()
                val baseStyle = styles?.a
                // Each interaction bit adds one style from the link: bit 1 reads styles.b, bit 2
                // styles.c, bit 4 styles.d, each merged onto the result so far with c. With
                // interactions 3: flag1 = base.c(b), flag2 = flag1.c(c), merged = flag2.c(null).
                var flag1Style = if ((interactions.i() and 1) != 0) link.b()?.b else null
                if (baseStyle != null) {
                    flag1Style = baseStyle.c(flag1Style)
                }
                var flag2Style = if ((interactions.i() and 2) != 0) link.b()?.c else null
                // When neither the base style nor bit 1 gives a style, the bit-2 style stands
                // alone instead of being merged onto anything.
                if (flag1Style != null) {
                    flag2Style = flag1Style.c(flag2Style)
                }
                val flag4Style = if ((interactions.i() and 4) != 0) link.b()?.d else null
                val mergedStyle = if (flag2Style != null) flag2Style.c(flag4Style) else flag4Style
                val applied = Ref.BooleanRef()
                val text = content.a
                val mapper = s0.k(applied, range, mergedStyle, 2)
                val textBuilder = p3.c_2(text)
                val ranges = textBuilder.k
                // Each existing range goes through the mapper, which carries the original range
                // and the merged style, and is written back in place with the mapped fields in the
                // constructor's order; content.b then receives the rebuilt text.
                for (i in 0 until ranges.size) {
                    val mapped = mapper.invoke((ranges[i] as p3.b_2).a(Int.MIN_VALUE)) as p3.d_2
                    ranges[i] = p3.b_2(mapped.d, mapped.b, mapped.c, mapped.a)
                }
                content.b = textBuilder.j()
                Unit
            }
            5 -> {
                val layoutState = first as s2_2
                val range = second as p3.d_2
                val scope = p1 as m2.m0_2
                val text = layoutState.b
                val layoutResult = layoutState.a
                val current = layoutResult.value as p3.q0_2?
                var path: m2.i_2? = null
                // A path is built only when the layout state's text matches the text of the
                // current layout result; a stale or missing layout leaves path null and the scope
                // untouched.
                if (text == (if (current != null) current.a.a else null)) {
                    val result = layoutResult.value as p3.q0_2?
                    if (result != null) {
                        val paragraphs = result.b
                        val bounds = s2_2.c(range, result)
                        if (bounds != null) {
                            val end = bounds.c
                            val start = bounds.b
                            val rangePath = result.i(start, end)
                            val startBox = result.b(start)
                            // end is treated as exclusive, so the last covered character is end -
                            // 1; a one-character range gives start == last.
                            val last = end - 1
                            val lastBox = result.b(last)
                            // When paragraphs.d gives the same value for the first and last
                            // characters, the left edge is the smaller of their two box lefts;
                            // otherwise it is 0.
                            val left = if (paragraphs.d(start) == paragraphs.d(last)) Math.min(lastBox.a, startBox.a) else 0f
                            val top = startBox.b
                            val packedLeft = left.toRawBits().toLong()
                            // 两个分量打包为 long，并同时取反
                            rangePath.i(((top.toRawBits().toLong() and 0xffffffffL) or (packedLeft shl 32)) xor 0x8000000080000000UL.toLong())
                            path = rangePath
                        }
                    }
                }
                // Only a non-null path becomes the clip, and scope.d(true) is set after it; with
                // no path neither call happens.
                val clip = if (path != null) r2_2(path) else null
                if (clip != null) {
                    scope.n(clip)
                    scope.d(true)
                }
                Unit
            }
            6 -> {
                val placed = first as List<*>?
                val deferred = second as List<*>?
                val scope = p1 as c3.n0_2
                // Placed pairs carry a fixed offset, while deferred pairs carry an optional
                // supplier that is evaluated now, with null meaning 0L. Either list may be null
                // and is then skipped.
                if (placed != null) {
                    for (i in 0 until placed.size) {
                        val pair = placed[i] as Pair<*, *>
                        c3.n0_2.g(scope, pair.first as e1_2, (pair.second as e4.j_2).a)
                    }
                }
                if (deferred != null) {
                    for (i in 0 until deferred.size) {
                        val pair = deferred[i] as Pair<*, *>
                        val placeable = pair.first as e1_2
                        val offset = pair.second as (() -> Any?)?
                        c3.n0_2.g(scope, placeable, if (offset != null) (offset.invoke() as e4.j_2).a else 0L)
                    }
                }
                Unit
            }
            7 -> {
                val context = first as sh.c_2
                val namespaceUri = second as String
                context.d(p1 as Int) == namespaceUri
            }
            8 -> {
                val target = first as t1.e0_2
                val listener = second as t.u0_2?
                (target as t1.y_2).C(p1)
                listener?.d(p1)
                Unit
            }
            9 -> {
                val recomposer = first as e2_2
                val cause = second as Throwable?
                val error = p1 as Throwable?
                synchronized(recomposer.c) {
                    // Holding the lock on recomposer.c makes the cause, error and state updates
                    // one step. A CancellationException is never attached as suppressed, and a
                    // null cause is stored as is, replacing any earlier one.
                    if (cause != null && error != null && error !is CancellationException) {
                        cause.addSuppressed(error)
                    }
                    recomposer.e = cause
                    recomposer.u.value = y1_2.ShutDown
                }
                Unit
            }
            10 -> {
                val key = second as String
                val value = first as String?
                val editor = p1 as SharedPreferences.Editor
                // A null value is passed through, which Android treats like remove for that key;
                // this branch only fills the editor and neither applies nor commits it.
                editor.putString(key, value)
                Unit
            }
            11 -> {
                val key = second as String
                val values = first as Set<String>?
                val editor = p1 as SharedPreferences.Editor
                // Works like kind 10 for a string set; a null set is passed through too.
                editor.putStringSet(key, values)
                Unit
            }
            12 -> {
                val state = first as d1_2
                val previous = second as c2_2
                val next = p1 as c2_2
                // The state's value is replaced by one built from the previous and next values.
                state.a.value = j0.b0_2(previous, next)
                Unit
            }
            // Kinds 13 and 14 run the same row mapping over the cursor.
            13 -> mapLibraryRow(first as FunctionN<*>, p1 as q8.a_2)
            14 -> mapLibraryRow(first as FunctionN<*>, p1 as q8.a_2)
            15 -> {
                val draw = first as f2_2
                val layer = second as p2.b_2
                val drawScope = p1 as o2.d_2
                // Draws by handing the draw scope and the captured layer to the draw function.
                draw.invoke(drawScope, layer)
                Unit
            }
            16 -> {
                val state = first as w.k0_2
                val request = second as w.h0_2
                // Order matters: the request is registered with state.a and state.b is set to true
                // before f3.p0_2 runs with kind 6.
                state.a.c(request)
                state.b.value = true
                f3.p0_2(6, state, request)
            }
            17 -> {
                val scope = first as CoroutineScope
                val node = second as w.n1_2
                // With UNDISPATCHED the coroutine body runs on the current thread up to its first
                // suspension before launch returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = m1(node, null) as suspend CoroutineScope.() -> Unit)
                i4.i_2(1)
            }
            18 -> {
                val owner = first as w.n1_2
                val child = second as w.n1_2
                // The child is added to owner.j before the follow-up call; the else branch does
                // the same with owner.i.
                owner.j.add(child)
                f3.p0_2(7, owner, child)
            }
            19 -> {
                val owner = first as w.n1_2
                val item = second as i1
                f3.p0_2(8, owner, item)
            }
            else -> {
                val owner = first as w.n1_2
                val item = second as l1_2
                owner.i.add(item)
                f3.p0_2(9, owner, item)
            }
        }
    }

    /**
     * 按列顺序读取一行 36 列的数据，并交给 [mapper] 构造结果。
     */
    private fun mapLibraryRow(mapper: FunctionN<*>, cursor: q8.a_2): Any? {
        // Array positions match cursor column indexes 0–35 one to one.
        val row = arrayOfNulls<Any>(36)
        val column0 = cursor.c(0)
        row[0] = column0
        // Paired columns: the value at index n + 1 is built by o4.c_2 from the value just read at
        // index n, so each first value must be read before its partner; column 13 uses the d
        // variant, the others e.
        row[1] = o4.c_2.e(column0, cursor, 1)
        // Each !! marks a column that must not be NULL; a NULL there throws NullPointerException
        // and no row is produced.
        row[2] = cursor.d(2)!!
        row[3] = cursor.d(3)
        row[4] = cursor.d(4)
        row[5] = cursor.d(5)
        // Column 6 is decoded into a list only when present; NULL stays null.
        row[6] = cursor.d(6)?.let { StringListColumnAdapter.decode(it) }
        row[7] = cursor.d(7)!!
        row[8] = cursor.c(8)!!
        row[9] = cursor.d(9)
        row[10] = cursor.a(10)!!
        row[11] = cursor.c(11)
        row[12] = cursor.c(12)
        val column13 = cursor.a(13)
        row[13] = column13
        row[14] = o4.c_2.d(column13, cursor, 14)
        val column15 = cursor.c(15)
        row[15] = column15
        row[16] = o4.c_2.e(column15, cursor, 16)
        row[17] = cursor.c(17)!!
        row[18] = cursor.d(18)
        // Column 19 must be present and is converted by its adapter.
        row[19] = UpdateStrategyColumnAdapter.decode(cursor.c(19)!!)
        val column20 = cursor.c(20)
        row[20] = column20
        row[21] = o4.c_2.e(column20, cursor, 21)
        row[22] = cursor.c(22)
        val column23 = cursor.c(23)
        row[23] = column23
        row[24] = o4.c_2.e(column23, cursor, 24)
        row[25] = cursor.c(25)
        row[26] = cursor.b(26)
        row[27] = cursor.c(27)
        row[28] = cursor.c(28)!!
        row[29] = cursor.b(29)!!
        val column30 = cursor.c(30)
        row[30] = column30
        row[31] = o4.c_2.e(column30, cursor, 31)
        row[32] = cursor.c(32)!!
        row[33] = cursor.b(33)!!
        row[34] = cursor.b(34)!!
        row[35] = cursor.c(35)!!
        // All 36 entries are spread as separate arguments in column order.
        return mapper.invoke(*row)
    }
}
