/*
 * Collects static helpers for text and Compose UI code. The plain helpers adjust TextView padding
 * and line spacing, wrap action-mode callbacks, split on pipes and build rectangles from Longs
 * that each pack two floats. A multimap is kept in a t.t0_2 whose values are either one object or
 * a t.u0_2 set, and some vector icons are built lazily and cached. The composable functions share
 * one calling pattern: each merges its own change bits into a dirty mask, skips or runs its body,
 * then registers a lambda on composer.t() that calls itself again with bit 0 of changed set.
 * tableBlock sizes a table from its header cell count, and the two row functions lay cells out
 * with equal weights, sending plain cells to tableCellText.
 */
package app.ui.util

import app.serialization.h0_2
import android.content.Context
import android.graphics.Paint
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.widget.TextView
import androidx.appcompat.widget.l1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.n0_2
import app.compose.u_2
import app.compose.v_2
import app.util.w_2
import app.presentation.lazy.z0_2
import e4.l_2
import eu.kanade.presentation.anime.IconPathSteps
import f2.p_2
import app.ui.compose3.t1_2
import app.ui.compose4.i0_2
import app.ui.compose4.r1_2
import app.ui.compose4.x0_2
import java.util.concurrent.Executor
import app.ui2.j6_2
import app.ui2.o9_2
import s2.e0_2
import s2.o0_2
import t1.b1_2
import t1.f3_2
import t1.l0_2
import t1.n_2
import t1.s_2
import t1.y_2
import app.ui.util2.d0_2
import app.ui.util2.j0_2

/**
 * Subclasses supply both lookups and use -1 for no result. f and g expose them as they are, while
 * e and d require that the same step can be taken twice from the start index.
 */
abstract class TextComposeUtils : r3.d_2 {
    abstract fun computeChildIndex(i: Int): Int
    abstract fun computeParentIndex(i: Int): Int

    /**
     * Returns the child only when that child has a child too. With computeChildIndex(3) = 5 and
     * computeChildIndex(5) = -1, e(3) is -1; if computeChildIndex(5) were 8, e(3) would be 5.
     */
    override fun e(i: Int): Int {
        val childIdx: Int = computeChildIndex(i)
        return if (childIdx == -1 || computeChildIndex(childIdx) == -1) -1 else childIdx
    }

    override fun f(i: Int): Int = computeChildIndex(i)

    override fun g(i: Int): Int = computeParentIndex(i)

    /**
     * Mirror of e for parents: the parent index is returned only if that parent has its own
     * parent, otherwise -1.
     */
    override fun d(i: Int): Int {
        val parentIdx: Int = computeParentIndex(i)
        return if (parentIdx == -1 || computeParentIndex(parentIdx) == -1) -1 else parentIdx
    }

    companion object {
        /**
         * Undoes wrapActionModeCallback by returning the wrapped callback held in field a. Any
         * other value, null included, comes back unchanged.
         */
        @JvmStatic fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            return if (callback is o5.j_2) callback.a else callback
        }

        /**
         * Wraps only on SDK 27 and below, and only non-null callbacks that are not already an
         * o5.j_2, so calling it twice still gives one layer. On SDK 28 and up the callback is
         * returned as given.
         */
        @JvmStatic fun wrapActionModeCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
            return if (Build.VERSION.SDK_INT <= 27 && callback !is o5.j_2 && callback != null) {
                o5.j_2(callback, view)
            } else {
                callback
            }
        }

        /**
         * On SDK 28 and up the work goes to androidx.core.view.k.q. Below that the top metric is
         * negative, so a top padding of i + top makes the padding plus the font's space above the
         * baseline equal i; with i = 20 and top = -15 the padding becomes 5. When i is not larger
         * than that space, the padding is left unchanged rather than set to zero or a negative
         * value.
         */
        @JvmStatic fun setFirstBaselineToTopHeight(view: TextView, i: Int) {
            w2.c_2.k(i)
            if (Build.VERSION.SDK_INT >= 28) {
                androidx.core.view.k.q(view, i)
                return
            }
            val fontMetricsInt: Paint.FontMetricsInt = view.paint.fontMetricsInt
            // With font padding included the outer top metric counts, otherwise the ascent does;
            // using the other metric would put the baseline off by their difference.
            val top: Int = if (view.includeFontPadding) fontMetricsInt.top else fontMetricsInt.ascent
            if (i > Math.abs(top)) {
                view.setPadding(
                    view.paddingLeft,
                    i + top,
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        }

        /**
         * Same idea from below, with no SDK branch. Bottom and descent are positive, so the
         * padding is i - bottom: i = 20 with bottom = 6 gives a bottom padding of 14, and any i of
         * 6 or less leaves the padding alone.
         */
        @JvmStatic fun setLastBaselineToBottomHeight(view: TextView, i: Int) {
            w2.c_2.k(i)
            val fontMetricsInt: Paint.FontMetricsInt = view.paint.fontMetricsInt
            val bottom: Int = if (view.includeFontPadding) fontMetricsInt.bottom else fontMetricsInt.descent
            if (i > Math.abs(bottom)) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    i - bottom
                )
            }
        }

        /**
         * getFontMetricsInt(null) returns the font's own line spacing, so the difference is added
         * as extra spacing with multiplier 1. A font spacing of 19 with i = 24 adds 5, and i = 16
         * adds -3; equal values leave the current spacing untouched.
         */
        @JvmStatic fun setLineHeightPx(view: TextView, i: Int) {
            w2.c_2.k(i)
            val fontMetricsInt: Int = view.paint.getFontMetricsInt(null)
            if (i != fontMetricsInt) {
                view.setLineSpacing((i - fontMetricsInt).toFloat(), 1.0f)
            }
        }

        // Splits on '|' unless the pipe is preceded by a backslash.
        @JvmStatic fun splitUnescapedPipes(text: CharSequence): ArrayList<String> {
            // The backslash stays in the output, so "a\|b|c" becomes "a\|b" and "c". A trailing
            // pipe yields a trailing empty string, and empty text yields one empty string.
            val result: ArrayList<String> = ArrayList()
            val len: Int = text.length
            var start: Int = 0

            repeat(len) { i ->
                if (text[i] == '|') {
                    val beforeIdx: Int = i - 1
                    // At index 0 there is no previous character, so the index is clamped to 0 and
                    // the pipe is compared with itself. A leading pipe therefore always splits and
                    // gives an empty first item.
                    if (text[if (beforeIdx >= 0) beforeIdx else 0] != '\\') {
                        result.add(text.subSequence(start, i).toString())
                        start = i + 1
                    }
                }
            }
            // The text after the last split point is added unconditionally, so the returned list
            // is never empty.
            result.add(text.subSequence(start, text.length).toString())
            return result
        }

        /**
         * The same n0_2 object goes into the d0_2 task and is returned inside z7.c0_2 beside the
         * j4.l_2 produced by wb.a_2.A. The caller therefore holds both the state and the future of
         * one run.
         */
        @JvmStatic fun createTracedExecutor(tracer: z7.l_2, label: String, executor: Executor, function: Function0<*>?): z7.c0_2 {
            val state: n0_2 = n0_2(0)
            val future: j4.l_2 = wb.a_2.A(d0_2(executor, tracer, label, function, state))
            return z7.c0_2(state, future)
        }

        @JvmStatic fun newQueryFactory(queryCount: Int, driver: q8.f_2, label: String?, function: Function1<*, *>?): m8.e_2 {
            return m8.e_2(queryCount, driver, label, function)
        }

        @JvmStatic fun newQueryWithArgs(argCount: Int, args: Array<String>?, driver: q8.f_2, queryLabel: String?, name: String?, labels: String?, function: Function1<*, *>?): m8.f_2 {
            return m8.f_2(argCount, args, driver, queryLabel, name, labels, function)
        }

        /**
         * Each Long holds two floats as raw bits, the first in the high 32 bits and the second in
         * the low 32. Here offset2 is added to offset1, so it acts as a size: offset1 = (10, 20)
         * and offset2 = (5, 7) give the rect (10, 20, 15, 27).
         */
        @JvmStatic fun rectFromPackedOffsetsSum(offset1: Long, offset2: Long): l2.c_2 {
            val left1: Float = java.lang.Float.intBitsToFloat((offset1 shr 32).toInt())
            val top1: Float = java.lang.Float.intBitsToFloat((offset1 and 0xFFFFFFFFL).toInt())
            val left2: Float = left1 + java.lang.Float.intBitsToFloat((offset2 shr 32).toInt())
            val top2: Float = top1 + java.lang.Float.intBitsToFloat((offset2 and 0xFFFFFFFFL).toInt())
            return l2.c_2(left1, top1, left2, top2)
        }

        /**
         * Unlike rectFromPackedOffsetsSum, offset2 is used as the opposite corner directly. So
         * (10, 20) and (5, 7) give (10, 20, 5, 7), and nothing checks that the corners are
         * ordered.
         */
        @JvmStatic fun rectFromPackedOffsets(offset1: Long, offset2: Long): l2.c_2 {
            return l2.c_2(
                java.lang.Float.intBitsToFloat((offset1 shr 32).toInt()),
                java.lang.Float.intBitsToFloat((offset1 and 0xFFFFFFFFL).toInt()),
                java.lang.Float.intBitsToFloat((offset2 shr 32).toInt()),
                java.lang.Float.intBitsToFloat((offset2 and 0xFFFFFFFFL).toInt())
            )
        }

        /**
         * The mask stops a negative size from sign-extending, and the low half stays zero; size =
         * 3 gives 3 shl 32 = 12884901888. These are integer bits, not float bits as in the two
         * rect helpers.
         */
        @JvmStatic fun toPackedSize(size: Int): Long {
            val sizeU: Long = size.toLong() and 0xFFFFFFFFL
            return sizeU shl 32 or 0
        }

        /**
         * Throws a NullPointerException carrying message for a null value and does nothing
         * otherwise.
         */
        @JvmStatic fun checkNotNullOrThrow(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic fun newScatterMap(): t.t0_2<Any?, Any?> {
            return t.t0_2()
        }

        /**
         * All four edges are inclusive: x must lie between a and c and y between b and d, so a
         * point exactly on an edge counts as inside. If a is greater than c, no x can match.
         */
        @JvmStatic fun rectContains(rect: l2.c_2, x: Float, y: Float): Boolean {
            return x <= rect.c && rect.a <= x && y <= rect.d && rect.b <= y
        }

        /**
         * An h0_2 element is shown as its element name, then its v values joined with " | " inside
         * parentheses, each value passed through w.t1_2(18). A name Foo with two values therefore
         * gives the shape Foo(x | y). Any other element falls back to s().toString().
         */
        @JvmStatic fun elementDescription(array: ai.s_2, index: Int): String {
            val element = array.l(index)
            if (element is h0_2) {
                return element.v.values.joinToString(
                    " | ",
                    array.l.a.getElementName(index) + "(",
                    ")",
                    transform = w.t1_2(18)
                )
            }
            return element.s().toString()
        }

        // A key maps either to a single value or to a set of values.
        @JvmStatic fun addToMultiMap(map: t.t0_2<Any?, Any?>, first: Any?, second: Any?) {
            // A negative index means the key is absent. What gets stored depends on the current
            // value: none stores second itself, a set gets second added, the identical object is
            // kept, and a different single object is replaced by a new set holding both. Adding A,
            // then B, then C under one key stores A, then {A, B}, then {A, B, C}. The identity
            // check means an equal but distinct object also forces a set.
            val index: Int = map.i(first)
            val addNew: Boolean = index < 0
            val existing: Any? = if (addNew) null else map.c[index]
            var stored: Any? = second

            if (existing != null) {
                if (existing is t.u0_2<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val existingSet = existing as t.u0_2<Any?>
                    existingSet.d(second)
                    stored = existingSet
                } else if (existing !== second) {
                    val newSet = t.u0_2<Any?>()
                    newSet.d(existing)
                    newSet.d(second)
                    stored = newSet
                } else {
                    stored = existing
                }
            }

            // For a missing key the map returns the complement of the free slot, so -6 means slot
            // 5. The key and value are written straight into arrays b and c at that slot, so the
            // two arrays must stay aligned.
            if (addNew) {
                val insertIndex: Int = index.inv()
                map.b[insertIndex] = first
                map.c[insertIndex] = stored
                return
            }
            map.c[index] = stored
        }

        // Removes the target from every entry, dropping entries that end up empty.
        @JvmStatic fun removeValueFromAllSets(map: t.t0_2<Any?, Any?>, target: Any?) {
            // Scans the metadata words directly, eight slots per Long and one byte per slot, so
            // each value can be tested and removed by slot index without a second lookup. With
            // fewer than two words the loop does not run.
            val metadata: LongArray = map.a
            val lastIndex: Int = metadata.size - 2

            if (lastIndex >= 0) {
                for (i in 0..lastIndex) {
                    var chunk: Long = metadata[i]
                    // A group whose computed mask equals the constant is skipped as a whole,
                    // without checking its bytes one by one.
                    val matchMap: Long = (chunk.inv() shl 7) and chunk and -9187201950435737472L

                    if (matchMap != -9187201950435737472L) {
                        // This is 8 for every group before the last and 7 for the last. For i <
                        // lastIndex the difference is negative, inv() makes it non-negative and
                        // ushr 31 gives 0; at i == lastIndex, inv() of 0 is -1 and ushr 31 gives
                        // 1.
                        val offsetMax: Int = 8 - ((i - lastIndex).inv() ushr 31)

                        for (offset in 0..offsetMax - 1) {
                            val entry: Long = chunk and 255L

                            // A byte below 128 marks a slot that holds an entry; other bytes are
                            // skipped.
                            if (entry < 128L) {
                                // Group i at byte offset gives slot i * 8 + offset, so i = 2 and
                                // offset = 3 is slot 19.
                                val actualIndex: Int = (i shl 3) + offset
                                val entry2: Any? = map.c[actualIndex]

                                // A set has the target removed through l, and the whole entry is
                                // dropped only if b() then holds. A single value is dropped only
                                // when it is the very same object, matching the identity rule in
                                // addToMultiMap.
                                val matches: Boolean = if (entry2 is t.u0_2<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    val set = entry2 as t.u0_2<Any?>
                                    set.l(target)
                                    set.b()
                                } else {
                                    entry2 === target
                                }

                                if (matches) {
                                    map.l(actualIndex)
                                }
                            }
                            // Shifting moves the next slot's byte into the low eight bits for the
                            // next pass.
                            chunk = chunk shr 8
                        }

                        // Only the last group is short, so the scan ends after it.
                        if (offsetMax != 8) {
                            break
                        }
                    }

                    if (i == lastIndex) {
                        break
                    }
                }
            }
        }

        /**
         * Returns whether targetValue was removed under key; a missing key, or one mapped to null,
         * gives false. Unlike the identity checks above, a single value matches by equals, and the
         * key is removed on a match. For a set, the key is removed only when l reported a removal
         * and b() then holds.
         */
        @JvmStatic fun removeValue(map: t.t0_2<Any?, Any?>, key: Any?, targetValue: Any?): Boolean {
            val value: Any? = map.d(key)

            return value?.let { existingValue ->
                val isSet: Boolean = existingValue is t.u0_2<*>

                if (isSet) {
                    @Suppress("UNCHECKED_CAST")
                    val set = existingValue as t.u0_2<Any?>
                    val removed: Boolean = set.l(targetValue)
                    if (removed && set.b()) {
                        map.k(key)
                    }
                    // This return leaves removeValue itself, not only the let block.
                    return removed
                } else if (existingValue == targetValue) {
                    map.k(key)
                    return true
                }
                return false
            } ?: false
        }

        /**
         * appIconCache, pushPinIconCache and selectAllIconCache start null and are filled by the
         * getters below on first use; after that each getter returns the same object. Setting one
         * back to null makes the next call rebuild it.
         */
        @JvmField var cachedExtraIcon: s2.f_2? = null
        @JvmField var selectAllIconCache: s2.f_2? = null
        @JvmField var pushPinIconCache: s2.f_2? = null
        @JvmField var appIconCache: s2.f_2? = null
        @JvmField var cachedOtherIcon: s2.f_2? = null
        @JvmField var cachedIcon: s2.f_2? = null

        /**
         * Builds a 24 by 24 vector named Outlined.GetApp with one filled path from a fixed command
         * list. The result is stored in appIconCache, so the path work runs only while the cache
         * is null.
         */
        @JvmStatic fun getAppIcon(): s2.f_2 {
            return appIconCache ?: run {
                val builder = s2.e_2("Outlined.GetApp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = m2.r0_2(m2.t_2.b)
                val path = w_2(2)
                path.m(13.0f, 5.0f)
                path.s(6.0f)
                path.j(1.17f)
                path.k(12.0f, 13.17f)
                path.k(9.83f, 11.0f)
                path.k(11.0f, 11.0f)
                path.k(11.0f, 5.0f)
                path.j(2.0f)
                path.n(2.0f, -2.0f)
                path.k(9.0f, 3.0f)
                path.s(6.0f)
                path.k(5.0f, 9.0f)
                path.l(7.0f, 7.0f)
                path.l(7.0f, -7.0f)
                path.j(-4.0f)
                path.k(15.0f, 3.0f)
                path.f()
                path.m(19.0f, 18.0f)
                path.k(5.0f, 18.0f)
                path.s(2.0f)
                path.j(14.0f)
                path.s(-2.0f)
                path.f()
                s2.e_2.a(builder, path.a, 0, fill, 1.0f, 2, 1.0f)
                val icon = builder.b()
                appIconCache = icon
                icon
            }
        }

        /**
         * Same pattern as getAppIcon for the Outlined.PushPin path, cached in pushPinIconCache.
         */
        @JvmStatic fun getPushPinIcon(): s2.f_2 {
            return pushPinIconCache ?: run {
                val builder = s2.e_2("Outlined.PushPin", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = m2.r0_2(m2.t_2.b)
                val path = w_2(2)
                path.m(14.0f, 4.0f)
                path.s(5.0f)
                path.h(0.0f, 1.12f, 0.37f, 2.16f, 1.0f, 3.0f)
                path.i(9.0f)
                path.h(0.65f, -0.86f, 1.0f, -1.9f, 1.0f, -3.0f)
                path.r(4.0f)
                path.i(14.0f)
                path.m(17.0f, 2.0f)
                path.i(7.0f)
                path.g(6.45f, 2.0f, 6.0f, 2.45f, 6.0f, 3.0f)
                path.h(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.h(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
                path.l(1.0f, 0.0f)
                path.s(5.0f)
                path.h(0.0f, 1.66f, -1.34f, 3.0f, -3.0f, 3.0f)
                path.s(2.0f)
                path.j(5.97f)
                path.s(7.0f)
                path.l(1.0f, 1.0f)
                path.l(1.0f, -1.0f)
                path.s(-7.0f)
                path.i(19.0f)
                path.s(-2.0f)
                path.h(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
                path.h(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                path.r(4.0f)
                path.l(1.0f, 0.0f)
                path.h(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
                path.h(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.g(18.0f, 2.45f, 17.55f, 2.0f, 17.0f, 2.0f)
                path.k(17.0f, 2.0f)
                path.f()
                s2.e_2.a(builder, path.a, 0, fill, 1.0f, 2, 1.0f)
                val icon = builder.b()
                pushPinIconCache = icon
                icon
            }
        }

        /**
         * Same pattern for Outlined.SelectAll, cached in selectAllIconCache. Some command runs go
         * through helpers in i0_2 and through IconPathSteps.finishPath, which take the path and
         * coordinates.
         */
        @JvmStatic fun getSelectAllIcon(): s2.f_2 {
            return selectAllIconCache ?: run {
                val builder = s2.e_2("Outlined.SelectAll", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = m2.r0_2(m2.t_2.b)
                val path = w_2(2)
                path.m(3.0f, 5.0f)
                path.j(2.0f)
                path.k(5.0f, 3.0f)
                path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.f()
                path.m(3.0f, 13.0f)
                path.j(2.0f)
                path.s(-2.0f)
                i0_2.x(path, 3.0f, 11.0f, 2.0f)
                i0_2.E(path, 7.0f, 21.0f, 2.0f, -2.0f)
                i0_2.x(path, 7.0f, 19.0f, 2.0f)
                path.m(3.0f, 9.0f)
                path.j(2.0f)
                path.k(5.0f, 7.0f)
                i0_2.x(path, 3.0f, 7.0f, 2.0f)
                i0_2.E(path, 13.0f, 3.0f, -2.0f, 2.0f)
                path.j(2.0f)
                path.k(13.0f, 3.0f)
                path.f()
                path.m(19.0f, 3.0f)
                path.s(2.0f)
                path.j(2.0f)
                path.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.f()
                path.m(5.0f, 21.0f)
                path.s(-2.0f)
                path.k(3.0f, 19.0f)
                path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.f()
                path.m(3.0f, 17.0f)
                path.j(2.0f)
                path.s(-2.0f)
                i0_2.x(path, 3.0f, 15.0f, 2.0f)
                path.m(9.0f, 3.0f)
                path.k(7.0f, 3.0f)
                path.s(2.0f)
                path.j(2.0f)
                i0_2.D(path, 9.0f, 3.0f, 11.0f, 21.0f)
                path.j(2.0f)
                path.s(-2.0f)
                path.j(-2.0f)
                path.s(2.0f)
                path.f()
                i0_2.E(path, 19.0f, 13.0f, 2.0f, -2.0f)
                path.j(-2.0f)
                path.s(2.0f)
                path.f()
                path.m(19.0f, 21.0f)
                path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.j(-2.0f)
                path.s(2.0f)
                path.f()
                path.m(19.0f, 9.0f)
                path.j(2.0f)
                path.k(21.0f, 7.0f)
                path.j(-2.0f)
                path.s(2.0f)
                path.f()
                path.m(19.0f, 17.0f)
                path.j(2.0f)
                path.s(-2.0f)
                path.j(-2.0f)
                path.s(2.0f)
                path.f()
                i0_2.E(path, 15.0f, 21.0f, 2.0f, -2.0f)
                path.j(-2.0f)
                path.s(2.0f)
                path.f()
                path.m(15.0f, 5.0f)
                path.j(2.0f)
                path.k(17.0f, 3.0f)
                path.j(-2.0f)
                path.s(2.0f)
                path.f()
                path.m(7.0f, 17.0f)
                path.j(10.0f)
                path.k(17.0f, 7.0f)
                i0_2.x(path, 7.0f, 7.0f, 10.0f)
                i0_2.E(path, 9.0f, 9.0f, 6.0f, 6.0f)
                IconPathSteps.finishPath(path, 9.0f, 15.0f, 9.0f, 9.0f)
                s2.e_2.a(builder, path.a, 0, fill, 1.0f, 2, 1.0f)
                val icon = builder.b()
                selectAllIconCache = icon
                icon
            }
        }

        @JvmStatic
        fun getStringResource(resId: Int, composer: s_2?): String {
            // A null composer throws here through !!. The result of this call with
            // LocalConfiguration is discarded; only the value for LocalContext is used to resolve
            // resId.
            composer!!.j(LocalConfiguration)

            val context = composer.j(LocalContext) as Context
            return context.resources.getString(resId)
        }

        @JvmStatic
        fun createTextLayoutParams(component: l1_2): j5.c_2 {
            val sdkVersion: Int = Build.VERSION.SDK_INT
            if (sdkVersion >= 28) {
                return j5.c_2(androidx.core.view.k.n(component))
            }

            // TextPaint(component.paint) makes a new paint object with the same settings, so the
            // view's own paint object is not shared with the params.
            val textPaint = TextPaint(component.paint)
            val lineBreakStrategy = component.breakStrategy
            val hyphenFreq = component.hyphenationFrequency
            var heuristic: TextDirectionHeuristic?

            if (component.transformationMethod is PasswordTransformationMethod) {
                // Password fields lay out left to right whatever their text direction setting.
                heuristic = TextDirectionHeuristics.LTR
            } else {
                var shouldDetect = false
                if (sdkVersion >= 28) {
                    val isPhoneInput = component.inputType and 15 == 3
                    heuristic = if (isPhoneInput) {
                        val firstChar = androidx.core.view.k.d(
                            DecimalFormatSymbols.getInstance(component.textLocale)
                        )[0].codePointAt(0)
                        val directionality = Character.getDirectionality(firstChar)
                        if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                            TextDirectionHeuristics.RTL
                        } else {
                            TextDirectionHeuristics.LTR
                        }
                    } else {
                        shouldDetect = true
                        null
                    }
                } else {
                    // Below SDK 28, every non-password field takes the text-direction mapping
                    // below.
                    shouldDetect = true
                }

                if (shouldDetect) {
                    // A layoutDirection of 1 picks the right-to-left fallback in the first-strong
                    // cases.
                    val isRtl = component.layoutDirection == 1
                    // textDirection 1 and any unlisted value pick the first-strong heuristic whose
                    // fallback follows the layout direction. Values 2 through 7 map to fixed
                    // heuristics, so 4 forces RTL even in a left-to-right layout.
                    heuristic = when (component.textDirection) {
                        1 -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
                        2 -> TextDirectionHeuristics.ANYRTL_LTR
                        3 -> TextDirectionHeuristics.LTR
                        4 -> TextDirectionHeuristics.RTL
                        5 -> TextDirectionHeuristics.LOCALE
                        6 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                        7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
                    }
                }
            }
            // Every path that reaches here has set heuristic, either to LTR for passwords or
            // through the textDirection mapping, so the !! does not throw.
            return j5.c_2(textPaint, heuristic!!, lineBreakStrategy, hyphenFreq)
        }

        @JvmStatic
        fun rememberIconPainter(icon: z.a_2, flag: Boolean, composer: s_2): o0_2 {
            val vector: s2.f_2 = icon.a
            val defaultWidth = vector.b
            val defaultHeight = vector.c
            val viewportWidth = vector.d
            val viewportHeight = vector.e
            val name = vector.a
            val tintColor = vector.g
            val tintMode = vector.h
            // content is built on each call from flag and icon, but it is handed to the
            // composition only when that composition is set up below.
            val content = v_2.e(-1895266590, y.a_2(flag, icon), composer)
            val density = composer.j(t1_2.h) as e4.c_2
            val widthPx = density.g0(defaultWidth)
            val heightPx = density.g0(defaultHeight)
            // Example: 48f by 24f pixels pack as the raw bits of 48f and of 24f. The mask stops
            // the height bits from sign-extending into the width half.
            val widthBits: Long = java.lang.Float.floatToRawIntBits(widthPx).toLong()
            // Width in the high 32 bits, height in the low 32 bits.
            val packedSize: Long = (java.lang.Float.floatToRawIntBits(heightPx).toLong() and 0xffffffffL) or (widthBits shl 32)
            val viewportSize = s2.b_2.f(viewportWidth, viewportHeight, packedSize)
            // The filter is rebuilt when tint color or mode differs from the last call, or when
            // the read value is n_2.a. A tint equal to 16L gives no filter, so colorFilter is then
            // null.
            val tintChanged = composer.e(tintColor) or composer.d(tintMode)
            var filterSlot = composer.M()
            if (tintChanged || filterSlot === n_2.a) {
                filterSlot = if (tintColor != 16L) {
                    m2.n_2(tintColor, tintMode)
                } else {
                    null
                }
                composer.k0(filterSlot)
            }
            val colorFilter = filterSlot as m2.n_2?
            composer.Z(789580759)
            // The painter is built only when the read value is n_2.a. The same o0_2 instance is
            // therefore returned across calls and only updated by s2.b_2.d with the current size,
            // viewport, name and filter.
            var painterSlot = composer.M()
            if (painterSlot === n_2.a) {
                painterSlot = o0_2(s2.c_2())
                composer.k0(painterSlot)
            }
            val painter = painterSlot as o0_2
            s2.b_2.d(painter, packedSize, viewportSize, name, colorFilter, true)
            val parentContext = t1.b_2.q(composer)
            // The composition is set up again only when viewport width or height changes or no
            // value is held. The painter's earlier composition is reused unless d() reports true
            // for it; otherwise a new y_2 is made from the parent context. Its content is set
            // through g on each setup.
            val viewportChanged = composer.c(viewportWidth) or composer.c(viewportHeight)
            var compositionSlot = composer.M()
            if (viewportChanged || compositionSlot === n_2.a) {
                val existing: t1.u_2? = painter.q
                val composition: t1.u_2 = if (existing != null && !existing.d()) {
                    existing
                } else {
                    y_2(parentContext, e0_2(painter.p.b))
                }
                compositionSlot = composition
                composition.g(u_2(true, 1749374910, j6_2(content, viewportSize)))
                composer.k0(compositionSlot)
            }
            val composition = compositionSlot as t1.u_2
            // Storing the composition on the painter lets a later setup find and reuse it.
            painter.q = composition
            // A new o9_2 for this composition is made when the composition differs or no value is
            // held, and l0_2.b is called with the painter and that handler on every pass.
            val compositionChanged = composer.h(composition)
            var disposeSlot = composer.M()
            if (compositionChanged || disposeSlot === n_2.a) {
                disposeSlot = o9_2(composition, 6)
                composer.k0(disposeSlot)
            }
            l0_2.b(painter, disposeSlot as Function1<*, *>, composer)
            composer.p(false)
            return painter
        }

        @JvmStatic
        fun controlledLayout(
            modifier: f2.s_2,
            controller: na.f_2,
            image: m2.f_2?,
            imageMissing: Boolean,
            callback: Function1<*, *>?,
            color: m2.t_2?,
            composer: s_2,
            changed: Int
        ) {
            // Change bits: modifier adds 4 or 2, controller 32 or 16, color 1048576 or 524288, and
            // 0x2c00 is always set for the remaining parameters. Later checks compare these fields
            // against the changed values 32 and 1048576.
            composer.b0(-108190900)
            val dirty = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.f(controller)) 32 else 16) or
                0x2c00 or (if (composer.f(color)) 1048576 else 524288)
            composer.U()
            var missing = imageMissing
            val flags: Int
            // When bit 0 of changed is set and z() is false, imageMissing is kept as passed.
            // Otherwise it is replaced by image == null, so on such passes a null image always
            // counts as missing.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                flags = dirty and 0xe000.inv()
            } else {
                flags = dirty and 0xe000.inv()
                missing = image == null
            }
            composer.q()
            composer.a0(1187531648)
            // The size state starts as l_2(0L) and is created only once.
            var sizeSlot = composer.M()
            if (sizeSlot === n_2.a) {
                sizeSlot = t1.b_2.m(l_2(0L))
                composer.k0(sizeSlot)
            }
            val sizeState: f3_2 = sizeSlot as b1_2
            composer.p(false)
            composer.a0(1187533503)
            var radiusSlot = composer.M()
            if (radiusSlot === n_2.a) {
                // Read once, when the radius state is created, while the size still holds its
                // initial value. A size of 200 by 120 would give 60. sizeListener is later built
                // from all three states.
                val packedSize = (sizeState.value as l_2).a
                // Half of the smaller side.
                radiusSlot = t1.b_2.m(Math.min((packedSize shr 32).toInt(), (0xffffffffL and packedSize).toInt()) * 0.5f)
                composer.k0(radiusSlot)
            }
            val radiusState = radiusSlot as b1_2
            composer.p(false)
            composer.a0(1187535327)
            var centerSlot = composer.M()
            if (centerSlot === n_2.a) {
                // The center is derived from the same initial size through g_2.i and stored as an
                // l2.b_2.
                val center = g_2.i((sizeState.value as l_2).a)
                centerSlot = t1.b_2.m(l2.b_2(center))
                composer.k0(centerSlot)
            }
            val centerState = centerSlot as b1_2
            composer.p(false)
            val filledModifier = modifier.y(androidx.compose.foundation.layout.d_2.c)
            composer.a0(1187545700)
            var sizeListenerSlot = composer.M()
            if (sizeListenerSlot === n_2.a) {
                sizeListenerSlot = c2.f_2(sizeState, radiusState, centerState, 27)
                composer.k0(sizeListenerSlot)
            }
            val sizeListener = sizeListenerSlot as Function1<*, *>
            composer.p(false)
            composer.a0(1187549276)
            val controllerFlags = flags and 0x70
            // The pointer handler is rebuilt when the controller field equals 32, when the color
            // field equals 1048576, or when no value is held. A changed color or controller
            // therefore gives f_2.a a fresh handler.
            val invalid = (if (controllerFlags == 32) 1 else 0) or (if ((0x380000 and flags) == 1048576) 1 else 0)
            var pointerSlot = composer.M()
            if (invalid != 0 || pointerSlot === n_2.a) {
                val handler = z0_2(12, color, controller, centerState, radiusState)
                composer.k0(handler)
                pointerSlot = handler
            }
            val pointerHandler = pointerSlot as Function1<*, *>
            composer.p(false)
            composer.a0(1187572710)
            // The action depends only on controller and is rebuilt only when that field equals 32
            // or no value is held.
            val controllerChanged = if (controllerFlags == 32) 1 else 0
            var actionSlot = composer.M()
            if (controllerChanged != 0 || actionSlot === n_2.a) {
                actionSlot = na.j_2(controller, 1)
                composer.k0(actionSlot)
            }
            val controllerAction = actionSlot as Function2<*, *, *>
            composer.p(false)
            // Only the controller field of flags is forwarded; 0x1b0e00 is fixed for the other
            // arguments.
            f_2.a(filledModifier, controller, image, missing, callback, sizeListener, pointerHandler, controllerAction, composer, 0x1b0e00 or controllerFlags)
            val scope = composer.t()
            if (scope != null) {
                // The restart lambda passes missing rather than imageMissing, so a value derived
                // from image == null carries into the rerun, and changed or 1 sets bit 0.
                scope.d = { nextComposer: s_2, _: Int ->
                    controlledLayout(modifier, controller, image, missing, callback, color, nextComposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun tableBlock(
            content: String,
            node: ki.a_2,
            style: p3.t0_2,
            annotatorSettings: c9.d_2?,
            headerBlock: Function6<*, *, *, *, *, *, *>?,
            rowBlock: Function6<*, *, *, *, *, *, *>?,
            composer: s_2,
            changed: Int,
            defaults: Int
        ) {
            // Content, node and style add 4 or 2, 32 or 16, and 256 or 128, and 0x400 is always
            // set. A header or row block left at its default (defaults bits 0x10 and 0x20) gets
            // fixed flags instead of a comparison with the previous value.
            composer.b0(-1501365898)
            val baseFlags = (if (composer.f(content)) 4 else 2) or changed or (if (composer.f(node)) 32 else 16) or
                (if (composer.f(style)) 256 else 128)
            var dirty = baseFlags or 0x400
            val headerDefault = defaults and 0x10
            var header = headerBlock
            if (headerDefault != 0) {
                dirty = baseFlags or 0x6400
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(headerBlock)) 16384 else 8192)
            }
            val rowDefault = defaults and 0x20
            var row = rowBlock
            if (rowDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(rowBlock)) 131072 else 65536)
            }
            var settings: c9.d_2? = annotatorSettings
            // When the masked dirty value equals 74898 and B() is true, the body is not run.
            // Otherwise the defaults are filled in and the table is emitted.
            if ((0x12493 and dirty) == 74898 && composer.B()) {
                composer.S()
            } else {
                composer.U()
                val flags: Int
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                    flags = dirty and 0x1c00.inv()
                } else {
                    // On this path annotatorSettings is replaced by y9.c_2.j(composer) whatever
                    // was passed. Default header and row blocks are built from it with le.r_2,
                    // index 0 for the header and 1 for rows.
                    settings = y9.c_2.j(composer)
                    flags = dirty and 0x1c00.inv()
                    if (headerDefault != 0) {
                        header = v_2.e(-11112877, le.r_2(settings, 0), composer)
                    }
                    if (rowDefault != 0) {
                        row = v_2.e(-1442034812, le.r_2(settings, 1), composer)
                    }
                }
                composer.q()
                val dimensionsLocal = je.d_2.g
                val cellWidth = (composer.j(dimensionsLocal) as ne.f_2).d
                val cornerRadius = (composer.j(dimensionsLocal) as ne.f_2).f
                composer.Z(5004770)
                // The column count is recomputed only when the node field equals 32 or nothing is
                // held. It counts the children whose a equals ni.f_2.e in the node found by d_2.q
                // with ni.b_2.c, and it is 0 when no such node is found or that node has no
                // children.
                val nodeChanged = if ((flags and 0x70) == 32) 1 else 0
                var countSlot = composer.M()
                if (nodeChanged != 0 || countSlot === n_2.a) {
                    // Number of cells in the header row.
                    val headerNode: ki.a_2? = com.google.common.util.concurrent.d_2.q(node, ni.b_2.c)
                    val children = headerNode?.a()
                    countSlot = if (children != null && !children.isEmpty()) {
                        children.count { it.a == ni.f_2.e }
                    } else {
                        0
                    }
                    composer.k0(countSlot)
                }
                val columnCount = (countSlot as Number).toInt()
                composer.p(false)
                val background = (composer.j(je.d_2.d) as ne.e_2).h
                // The total width passed to le.s_2 is the column count times the cell width; 3
                // header cells of width 120 give 360. The background uses a rounded shape of
                // cornerRadius.
                j0.g_2.a(
                    androidx.compose.foundation.layout.d_2.s(
                        androidx.compose.foundation.a_2.b(p_2.b, background, r0.g_2.a(cornerRadius)),
                        0.0f, Float.NaN, 1
                    ),
                    null,
                    v_2.e(-1748881184, le.s_2(columnCount * cellWidth, node, header, content, style, row), composer),
                    composer,
                    3072
                )
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart passes the resolved settings, header and row rather than the
                // original arguments, so defaults chosen here survive the rerun.
                scope.d = { nextComposer: s_2, _: Int ->
                    tableBlock(content, node, style, settings, header, row, nextComposer, changed or 1, defaults)
                }
            }
        }

        @JvmStatic
        fun tableCellText(
            content: String,
            node: ki.a_2?,
            style: p3.t0_2,
            maxLines: Int,
            overflow: Int,
            annotatorSettings: c9.d_2?,
            composer: s_2,
            changed: Int
        ) {
            // Each parameter's field is compared with its previous value only when the caller left
            // that field of changed at zero; otherwise the caller's bits are taken as they are.
            composer.b0(2102856305)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (composer.f(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(node)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(style)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.d(maxLines)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.d(overflow)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.f(annotatorSettings)) 131072 else 65536)
            }
            if ((0x12493 and dirty) == 74898 && composer.B()) {
                composer.S()
            } else {
                composer.U()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                }
                composer.q()
                val builder = p3.c_2()
                builder.i(style.a)
                // The text starts from style.a, then he.a_2.d adds content annotated from node. On
                // a non-skipped pass, annotatorSettings!! throws when settings is null.
                he.a_2.d(builder, content, node, annotatorSettings!!)
                builder.f()
                // Change bits are remapped for k.c. (dirty shr 3) and 0x70 moves style from 256 to
                // 32, ((dirty shl 3) and 0xe000) moves maxLines from 2048 to 16384, and ((dirty
                // shr 6) and 0x380) moves overflow from 16384 to 256.
                k.c(
                    builder.j(), style, null, (composer.j(je.d_2.d) as ne.e_2).g, 0L, 0L, 0, 0L, overflow, false, maxLines,
                    0, null, null, composer,
                    (dirty shr 3) and 0x70, ((dirty shr 6) and 0x380) or ((dirty shl 3) and 0xe000), 241652
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { nextComposer: s_2, _: Int ->
                    tableCellText(content, node, style, maxLines, overflow, annotatorSettings, nextComposer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun tableHeaderRow(
            content: String,
            header: ki.a_2,
            rowWidth: Float,
            style: p3.t0_2,
            alignment: f2.j_2?,
            maxLines: Int,
            overflow: Int,
            annotatorSettings: c9.d_2?,
            composer: s_2,
            changed: Int,
            defaults: Int
        ) {
            // Fields: content 4 or 2, header 32 or 16, rowWidth 256 or 128, style 2048 or 1024,
            // and alignment is fixed at 0x6000. maxLines adds 131072 or 65536 unless defaulted,
            // overflow is fixed at 0x180000, and settings adds 8388608 or 4194304, or 4194304 when
            // defaulted.
            composer.b0(-592188021)
            var base: Int = if ((changed and 6) == 0) {
                (if (composer.f(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                base = base or (if (composer.f(header)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                base = base or (if (composer.c(rowWidth)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                base = base or (if (composer.f(style)) 2048 else 1024)
            }
            var withLines = base or 0x6000
            val linesDefault = defaults and 0x20
            if (linesDefault != 0) {
                withLines = 0x36000 or base
            } else if ((0x30000 and changed) == 0) {
                withLines = withLines or (if (composer.d(maxLines)) 131072 else 65536)
            }
            var dirty = withLines or 0x180000
            var settings: c9.d_2? = annotatorSettings
            if ((0xc00000 and changed) == 0) {
                val settingsFlag: Int
                if ((defaults and 0x80) == 0) {
                    settingsFlag = if (composer.f(annotatorSettings)) 8388608 else 4194304
                } else {
                    settingsFlag = 4194304
                }
                dirty = dirty or settingsFlag
            }
            var lines = maxLines
            var textOverflow = overflow
            val rowAlignment: f2.j_2?
            if ((0x492493 and dirty) == 4793490 && composer.B()) {
                // Skipped pass: the masked dirty value matched 4793490 with B() true, so the
                // alignment stays as passed and nothing is emitted.
                composer.S()
                rowAlignment = alignment
            } else {
                composer.U()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                    rowAlignment = alignment
                    dirty = if ((defaults and 0x80) != 0) dirty and 0x1c00000.inv() else dirty
                } else {
                    // On this pass lines becomes 1 when defaulted, the alignment argument is
                    // replaced by f2.d_2.k and textOverflow becomes 2 in both branches. The
                    // alignment and overflow passed in therefore have no effect on such passes.
                    if (linesDefault != 0) {
                        lines = 1
                    }
                    val settingsDefault = defaults and 0x80
                    rowAlignment = f2.d_2.k
                    if (settingsDefault != 0) {
                        settings = y9.c_2.j(composer)
                        textOverflow = 2
                        dirty = dirty and 0x1c00000.inv()
                    } else {
                        textOverflow = 2
                    }
                }
                composer.q()
                val components = composer.j(je.d_2.l) as ke.d_2
                val cellPadding = (composer.j(je.d_2.g) as ne.f_2).e
                val emptyModifier = p_2.b
                // The row is rowWidth wide and wrapped with x0_2.Max; tableBodyRow omits that
                // wrap.
                val rowModifier = androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.layout.d_2.s(emptyModifier, rowWidth, 0.0f, 2),
                    x0_2.Max
                )
                // shifted lines the row fields up with the cell function's. maxLines at 131072
                // becomes 2048, overflow at 0x180000 becomes 0x6000 and settings at 8388608
                // becomes 131072, while the alignment field moves into the range read by r1_2.a.
                val shifted = dirty shr 6
                val rowPolicy = r1_2.a(j0.l_2.a, rowAlignment, composer, ((shifted and 0x380) shr 3) and 0x70)
                val rowKey = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = f2.a_2.c(rowModifier, composer)
                val rowFactory = e3.k.b
                composer.d0()
                // The row is emitted in a fixed order: d0(), then k(rowFactory) when composer.S
                // holds or n0() otherwise, then policy, locals, key and modifier through t1.b_2.s
                // and o4.c_2.o. The row is closed by p(true) after its cells, and each cell
                // repeats the same order.
                if (composer.S) {
                    composer.k(rowFactory)
                } else {
                    composer.n0()
                }
                t1.b_2.s(rowPolicy, e3.k.f, composer)
                t1.b_2.s(rowLocals, e3.k.e, composer)
                val rowKeySetter = e3.k.g
                if (composer.S || composer.M() != rowKey) {
                    o4.c_2.o(rowKey, composer, rowKey, rowKeySetter)
                }
                t1.b_2.s(rowMaterialized, e3.k.d, composer)
                composer.Z(1548954047)
                // Only children whose a equals ni.f_2.e become cells, and each gets weight 1 with
                // fill, so n cells split the row width into n equal parts. A node with no such
                // children produces an empty row.
                val cells = header.a().filter { it.a == ni.f_2.e }
                for (cell in cells) {
                    val padded = androidx.compose.foundation.layout.a_2.m(emptyModifier, cellPadding)
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weighted = padded.y(LayoutWeightElement(1.0f, true))
                    val columnPolicy = j0.t_2.a(j0.l_2.c, f2.d_2.m, composer, 0)
                    val cellKey = composer.T.hashCode()
                    val cellLocals = composer.l()
                    val cellMaterialized = f2.a_2.c(weighted, composer)
                    val cellFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(cellFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(columnPolicy, e3.k.f, composer)
                    t1.b_2.s(cellLocals, e3.k.e, composer)
                    val cellKeySetter = e3.k.g
                    if (composer.S || composer.M() != cellKey) {
                        o4.c_2.o(cellKey, composer, cellKey, cellKeySetter)
                    }
                    t1.b_2.s(cellMaterialized, e3.k.d, composer)
                    // A cell with any child of kind ji.b_2.u is drawn by j0_2.c instead of as
                    // plain text.
                    if (cell.a().any { it.a == ji.b_2.u }) {
                        composer.Z(79338401)
                        j0_2.c(cell, components, content, false, false, composer, ((dirty shl 6) and 0x380) or 0xc00, 16)
                        composer.p(false)
                    } else {
                        composer.Z(79493897)
                        // Header cells get a copy of style with t3.k.p set through the copy mask
                        // 16777211. For that reason the style field of dirty is not forwarded
                        // here.
                        tableCellText(
                            content, cell,
                            p3.t0_2.a(style, 0L, 0L, t3.k.p, null, 0L, 0L, null, 0, 0L, null, null, 16777211),
                            lines, textOverflow, settings, composer,
                            (0x70000 and shifted) or ((dirty and 0xe) or (shifted and 0x1c00) or (0xe000 and shifted))
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                // Passes the resolved alignment, line count, overflow and settings, so values
                // forced on the first pass stay on reruns.
                scope.d = { nextComposer: s_2, _: Int ->
                    tableHeaderRow(content, header, rowWidth, style, rowAlignment, lines, textOverflow, settings, nextComposer, changed or 1, defaults)
                }
            }
        }

        @JvmStatic
        fun tableBodyRow(
            content: String,
            header: ki.a_2,
            rowWidth: Float,
            style: p3.t0_2,
            alignment: f2.j_2?,
            maxLines: Int,
            overflow: Int,
            annotatorSettings: c9.d_2?,
            composer: s_2,
            changed: Int,
            defaults: Int
        ) {
            // Uses the same change-bit layout, defaults, skip check and restart rules as
            // tableHeaderRow. The differences are that the row modifier only sets the width and
            // that cells get style unchanged.
            composer.b0(-740311018)
            var base: Int = if ((changed and 6) == 0) {
                (if (composer.f(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                base = base or (if (composer.f(header)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                base = base or (if (composer.c(rowWidth)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                base = base or (if (composer.f(style)) 2048 else 1024)
            }
            var withLines = base or 0x6000
            val linesDefault = defaults and 0x20
            if (linesDefault != 0) {
                withLines = 0x36000 or base
            } else if ((0x30000 and changed) == 0) {
                withLines = withLines or (if (composer.d(maxLines)) 131072 else 65536)
            }
            var dirty = withLines or 0x180000
            var settings: c9.d_2? = annotatorSettings
            if ((0xc00000 and changed) == 0) {
                val settingsFlag: Int
                if ((defaults and 0x80) == 0) {
                    settingsFlag = if (composer.f(annotatorSettings)) 8388608 else 4194304
                } else {
                    settingsFlag = 4194304
                }
                dirty = dirty or settingsFlag
            }
            var lines = maxLines
            var textOverflow = overflow
            val rowAlignment: f2.j_2?
            if ((0x492493 and dirty) == 4793490 && composer.B()) {
                // Skipped pass: the masked dirty value matched 4793490 with B() true, so nothing
                // is emitted and the alignment stays as passed.
                composer.S()
                rowAlignment = alignment
            } else {
                composer.U()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                    rowAlignment = alignment
                    dirty = if ((defaults and 0x80) != 0) dirty and 0x1c00000.inv() else dirty
                } else {
                    if (linesDefault != 0) {
                        lines = 1
                    }
                    val settingsDefault = defaults and 0x80
                    rowAlignment = f2.d_2.k
                    if (settingsDefault != 0) {
                        settings = y9.c_2.j(composer)
                        textOverflow = 2
                        dirty = dirty and 0x1c00000.inv()
                    } else {
                        textOverflow = 2
                    }
                }
                composer.q()
                val components = composer.j(je.d_2.l) as ke.d_2
                val cellPadding = (composer.j(je.d_2.g) as ne.f_2).e
                val emptyModifier = p_2.b
                val rowModifier = androidx.compose.foundation.layout.d_2.s(emptyModifier, rowWidth, 0.0f, 2)
                val shifted = dirty shr 6
                val rowPolicy = r1_2.a(j0.l_2.a, rowAlignment, composer, ((shifted and 0x380) shr 3) and 0x70)
                val rowKey = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = f2.a_2.c(rowModifier, composer)
                val rowFactory = e3.k.b
                composer.d0()
                if (composer.S) {
                    composer.k(rowFactory)
                } else {
                    composer.n0()
                }
                t1.b_2.s(rowPolicy, e3.k.f, composer)
                t1.b_2.s(rowLocals, e3.k.e, composer)
                val rowKeySetter = e3.k.g
                if (composer.S || composer.M() != rowKey) {
                    o4.c_2.o(rowKey, composer, rowKey, rowKeySetter)
                }
                t1.b_2.s(rowMaterialized, e3.k.d, composer)
                composer.Z(-103887751)
                val cells = header.a().filter { it.a == ni.f_2.e }
                for (cell in cells) {
                    val padded = androidx.compose.foundation.layout.a_2.m(emptyModifier, cellPadding)
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weighted = padded.y(LayoutWeightElement(1.0f, true))
                    val columnPolicy = j0.t_2.a(j0.l_2.c, f2.d_2.m, composer, 0)
                    val cellKey = composer.T.hashCode()
                    val cellLocals = composer.l()
                    val cellMaterialized = f2.a_2.c(weighted, composer)
                    val cellFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(cellFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(columnPolicy, e3.k.f, composer)
                    t1.b_2.s(cellLocals, e3.k.e, composer)
                    val cellKeySetter = e3.k.g
                    if (composer.S || composer.M() != cellKey) {
                        o4.c_2.o(cellKey, composer, cellKey, cellKeySetter)
                    }
                    t1.b_2.s(cellMaterialized, e3.k.d, composer)
                    if (cell.a().any { it.a == ji.b_2.u }) {
                        composer.Z(976528612)
                        j0_2.c(cell, components, content, false, false, composer, ((dirty shl 6) and 0x380) or 0xc00, 16)
                        composer.p(false)
                    } else {
                        composer.Z(976677877)
                        // Here the style field is forwarded: (dirty shr 3) and 0x380 moves 2048 to
                        // 256, where tableCellText keeps style.
                        tableCellText(
                            content, cell, style, lines, textOverflow, settings, composer,
                            (dirty and 0xe) or ((dirty shr 3) and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted)
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { nextComposer: s_2, _: Int ->
                    tableBodyRow(content, header, rowWidth, style, rowAlignment, lines, textOverflow, settings, nextComposer, changed or 1, defaults)
                }
            }
        }
    }
}
