/*
 * Applies one of several unrelated conversions to a single input, chosen by `caseIndex` when the
 * instance is built and never changed. Each call casts the input to the type its case expects, so
 * a mismatched input throws `ClassCastException`. Some cases only check the type and return a
 * constant (-1 or Unit). Others build values from one object, and the cases from 18 on rebuild
 * objects from lists of saved fields. In those lists a `false` entry often stands for an absent
 * value.
 */
package app.converters

import c3.LayoutNodeScope
import eu.kanade.presentation.anime.ListIndexLambda
import eu.kanade.tachiyomi.ui.player.cast.components.SlideOffsetLambda
import java.time.LocalDate
import java.time.YearMonth
import ui.swipe.MappedFunction
import kotlin.text.MatchResult
import m2.o0_2
import mihon.feature.upcoming.UpcomingUIModel
import p3.k0_2
import p3.l0_2
import p3.q0_2
import p3.r0_2
import p3.s0_2
import tachiyomi.data.Database
import tachiyomi.data.QueryMapper
import tachiyomi.domain.episode.model.Episode
import v.h0_2
import v.i0_2
import v.u0_2
import v.w0_2

class ValueConverter(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast only checks the type; the result is always -1.
                input as Int
                -1
            }
            1 -> {
                input as q0_2
                Unit
            }
            2 -> {
                val scope = input as v.m_2
                // True when the month from `c()` is later than the month from `a()`. Both slide
                // offsets receive this flag, so the enter and exit slides depend on which month is
                // later.
                val isNextAfterCurrent = (scope.c() as YearMonth) > (scope.a() as YearMonth)
                // All four animation specs in this case are built with the same arguments (200, 0,
                // null, 6).
                val slideInSpec = w.e_2.l(200, 0, null, 6)
                val slideInOffset = SlideOffsetLambda(1, isNextAfterCurrent)
                val enter = h0_2(
                    w0_2(null, u0_2(MappedFunction(2, slideInOffset), slideInSpec), null, null, null, 61),
                ).a(v.c0_2.d(w.e_2.l(200, 0, null, 6), 2))
                val slideOutSpec = w.e_2.l(200, 0, null, 6)
                val slideOutOffset = SlideOffsetLambda(2, isNextAfterCurrent)
                val exit = i0_2(
                    w0_2(null, u0_2(MappedFunction(4, slideOutOffset), slideOutSpec), null, null, null, 61),
                ).a(v.c0_2.e(w.e_2.l(200, 0, null, 6), 2))
                val transform = v.v_2(enter, exit)
                transform.d = androidx.compose.animation.a_2.c(2)
                transform
            }
            3 -> {
                input as YearMonth
                Unit
            }
            4 -> {
                input as LocalDate
                Unit
            }
            5 -> {
                val queries = (input as Database).extensionReposQueries
                // Builds a query that counts the rows of `extension_repos`. It is registered under
                // that table name so changes to the table can be tracked, and its result is mapped
                // by `QueryMapper(14)`.
                l1.h_2.l(
                    1875167851,
                    arrayOf("extension_repos"),
                    queries.b as q8.f_2,
                    "extension_repos.sq",
                    "count",
                    "SELECT COUNT(*)\nFROM extension_repos",
                    QueryMapper(14),
                )
            }
            // True only when the episode is both seen and has a recognized number.
            6 -> (input as Episode).seen && input.isRecognizedNumber
            7 -> (input as Episode).episodeNumber
            // Cases 8 and 9 give the same result: a string naming the model subclass.
            8 -> when(input as UpcomingUIModel) {
                is UpcomingUIModel.Header -> "header"
                is UpcomingUIModel.Item -> "item"
            }
            9 -> when(input as UpcomingUIModel) {
                is UpcomingUIModel.Header -> "header"
                is UpcomingUIModel.Item -> "item"
            }
            10 -> ((input as na.f_2).h.value as Number).toFloat()
            // Builds a two-element list: a color made from `m2.t_2.b`, then the current value of
            // `f`.
            11 -> listOf(m2.t_2(m2.t_2.b), (input as na.f_2).f.value)
            12 -> androidx.compose.animation.c_2.a(input as f2.s_2, null, 3)
            13 -> {
                val list = input as List<*>
                // Expects the list as [Int, Float, …]; the whole list also goes to
                // `ListIndexLambda` with index 3.
                o0.b_2(list[0] as Int, list[1] as Float, ListIndexLambda(list, 3))
            }
            14 -> {
                input as LayoutNodeScope?
                Unit
            }
            15 -> (input as MatchResult).let {
                val groups = it.groups
                // The match is changed in one of three ways. If group 5 exists and matched, the
                // result is that group's first character. Otherwise, if group 4 matched, the match
                // is returned unchanged. Otherwise its first character is replaced by "&"; for
                // example, "#x" becomes "&x".
                if (groups.size > 5 && groups[5] != null) groups[5]!!.value[0].toString() else if (groups[4] != null) {
                    it.value
                } else {
                    "&${it.value.substring(1)}"
                }
            }
            // Null also gives true, since null is never a `p3.a0_2`.
            16 -> (input as p3.a_2?) !is p3.a0_2
            // For example, b = 2 and c = 5 gives "[2, 5)".
            17 -> "[${(input as p3.x_2).b}, ${input.c})"
            18 -> {
                val list = input as List<*>
                val restore = k0_2.i.b
                // Each of the four slots is optional: a null or `false` entry gives null, and any
                // other entry is restored through `k0_2.i.b`.
                r0_2(
                    list[0]?.takeUnless { it == false }?.let { restore.invoke(it) as l0_2 },
                    list[1]?.takeUnless { it == false }?.let { restore.invoke(it) as l0_2 },
                    list[2]?.takeUnless { it == false }?.let { restore.invoke(it) as l0_2 },
                    list[3]?.takeUnless { it == false }?.let { restore.invoke(it) as l0_2 })
            }
            19 -> {
                val list = input as List<*>
                // The spans are optional, but the string at index 0 is required, so a null there
                // throws.
                val spans = list[1]?.takeUnless { it == false }?.let { k0_2.b.b.invoke(it) as List<*> }
                p3.f_2(
                    spans,
                    (list[0] as String?)!!,
                )
            }
            20 -> a4.l_2(input as Int)
            21 -> {
                val list = input as List<*>
                a4.p_2((list[0] as Number).toFloat(), (list[1] as Number).toFloat())
            }
            22 -> {
                val list = input as List<*>
                val restore = k0_2.s.b
                // Both entries are required, and each is restored through `k0_2.s.b` before its
                // `a` is read.
                val start = (list[0]?.let { restore.invoke(it) as e4.o_2 })!!.a
                val end = (list[1]?.let { restore.invoke(it) as e4.o_2 })!!.a
                a4.q_2(start, end)
            }
            23 -> t3.k(input as Int)
            24 -> a4.a_2(input as Float)
            25 -> {
                val list = input as List<*>
                val start = (list[0] as Int?)!!
                val end = (list[1] as Int?)!!
                s0_2(p3.r_2.b(start, end))
            }
            26 -> (input as List<*>).let {
                val first = it[0]
                // A `false` entry picks the fixed color `m2.t_2.l` and an Int is converted through
                // `m2.k0_2.c`. A null entry leaves `color` null, so the `!!` below throws.
                val color = if (first == null) {
                    null
                } else if (first == false) {
                    m2.t_2(m2.t_2.l)
                } else {
                    m2.t_2(m2.k0_2.c(first as Int))
                }
                o0_2(
                    color!!.a,
                    (it[1]?.let { offset -> k0_2.t.b.invoke(offset) as l2.b_2 })!!.a,
                    (it[2] as Float?)!!,
                )
            }
            // `false` gives the fixed `e4.o_2.c`; otherwise the list holds [Float value, `e4.p_2`
            // type].
            27 -> if (input == false) e4.o_2(e4.o_2.c) else {
                val list = input as List<*>
                val value = (list[0] as Float?)!!
                val type = (list[1] as e4.p_2?)!!
                e4.o_2(w2.c_2.H(type.a, value))
            }
            28 -> {
                val list = input as List<*>
                // The string at index 0 is required. The second entry is optional, with null or
                // `false` treated as absent, and the third argument is always null.
                val url = (list[0] as String?)!!
                p3.t_2(
                    url,
                    list[1]?.takeUnless { it == false }?.let { k0_2.j.b.invoke(it) as r0_2 },
                    null)
            }
            else -> if (input == false) {
                // both coordinates NaN
                l2.b_2(9205357640488583168L)
            } else {
                val list = input as List<*>
                val x = (list[0] as Float?)!!
                val y = (list[1] as Float?)!!
                // The bits of x fill the high 32 bits and the bits of y the low 32. The mask stops
                // a negative y from sign-extending: y = -1f has bits 0xBF800000, which `toLong()`
                // widens to 0xFFFFFFFFBF800000, and the mask cuts that back to 0xBF800000.
                l2.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
            }
        }
    }
}
