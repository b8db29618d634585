/*
 * Converts values into lists or primitives, with the conversion fixed per instance by kind and
 * chosen in invoke. Most branches cast p1 to one type and read its fields in a fixed order.
 * Branches that use p0 cast it to c2.d_2 and pass nested fields through k0_2.a with a companion
 * object from k0_2 or p3.r_2, so each nested value is converted by its own rule. Kinds 12 and 13
 * return false for one reserved value, and kind 28 only sets a flag on p0. Any kind outside 0 to
 * 28 builds a LibraryUpdateErrorMessage from a Long p0 and a String p1.
 */
package playerui

import e3.m0_2

import f0.v2_2

import m2.o0_2

import p3.a0_2
import p3.d0_2
import p3.k0_2
import p3.l0_2
import p3.n0_2
import p3.r0_2
import p3.s0_2
import p3.t_2
import p3.u0_2
import p3.v0_2

import app.ui.text.n2_2

import t1.g1_2

import tachiyomi.domain.libraryUpdateErrorMessage.model.LibraryUpdateErrorMessage

/**
 * The kind is fixed for the instance's lifetime, so each instance handles exactly one value type.
 */
class SaverFunction(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> Unit
            // The middle entry is clamped to the range -0.5 to 0.5, so 0.8 is stored as 0.5 and
            // -0.7 as -0.5.
            1 -> {
                val state = p1 as o0.b_2
                listOf<Any?>(
                    state.k(),
                    (state.d.d as g1_2).i().coerceIn(-0.5f, 0.5f),
                    state.m()
                )
            }
            2 -> {
                val saverScope = p0 as c2.d_2
                val value = p1 as p3.f_2
                // Field e is stored as is, while field b goes through k0_2.a with k0_2.b.
                arrayListOf<Any?>(value.e, k0_2.a(value.b, k0_2.b, saverScope))
            }
            3 -> (p1 as a4.l_2).a
            4 -> {
                val transform = p1 as a4.p_2
                arrayListOf<Float>(transform.a, transform.b)
            }
            // Both fields are wrapped in e4.o_2 and converted with the same k0_2.s object, a
            // before b.
            5 -> {
                val saverScope = p0 as c2.d_2
                val indent = p1 as a4.q_2
                val unitSaver = k0_2.s
                arrayListOf<Any?>(
                    k0_2.a(e4.o_2(indent.a), unitSaver, saverScope),
                    k0_2.a(e4.o_2(indent.b), unitSaver, saverScope)
                )
            }
            6 -> (p1 as t3.k).b
            7 -> {
                val saverScope = p0 as c2.d_2
                val link = p1 as t_2
                arrayListOf<Any?>(link.a, k0_2.a(link.b, k0_2.j, saverScope))
            }
            8 -> (p1 as a4.a_2).a
            9 -> {
                val saverScope = p0 as c2.d_2
                val ranges = p1 as List<*>
                // The list is preallocated to the input size and each element is converted through
                // k0_2.c, keeping the order; an empty input yields an empty list.
                val result = ArrayList<Any?>(ranges.size)
                val size = ranges.size
                for (index in 0 until size) {
                    result.add(k0_2.a(ranges[index], k0_2.c, saverScope))
                }
                result
            }
            // Splits the packed long, high 32 bits first; for example, (3 shl 32) or 7 gives [3,
            // 7].
            10 -> {
                val range = p1 as s0_2
                arrayListOf<Int>((range.a shr 32).toInt(), (0xffffffffL and range.a).toInt())
            }
            11 -> {
                val saverScope = p0 as c2.d_2
                val shadow = p1 as o0_2
                // Fields a and b are wrapped before conversion, but c is stored raw.
                arrayListOf<Any?>(
                    k0_2.a(m2.t_2(shadow.a), k0_2.r, saverScope),
                    k0_2.a(l2.b_2(shadow.b), k0_2.t, saverScope),
                    shadow.c
                )
            }
            12 -> {
                val unit = p1 as e4.o_2?
                if (unit != null && e4.o_2.a(unit.a, e4.o_2.c)) {
                    false
                } else {
                    arrayListOf<Any?>(e4.o_2.c(unit!!.a), e4.p_2(e4.o_2.b(unit.a)))
                }
            }
            13 -> {
                val offset = p1 as l2.b_2?
                // 9205357640488583168L is the packed (NaN, NaN) offset
                if (offset != null && l2.b_2.b(offset.a, 9205357640488583168L)) {
                    false
                } else {
                    // Each half is reinterpreted as float bits, high half first; for example, bits
                    // 0x3F800000 give 1.0f.
                    arrayListOf<Float>(
                        Float.fromBits((offset!!.a shr 32).toInt()),
                        Float.fromBits((0xffffffffL and offset.a).toInt())
                    )
                }
            }
            14 -> {
                val saverScope = p0 as c2.d_2
                val locales = (p1 as w3.b_2).b
                // Follows the same pattern as kind 9, but over the b list of a w3.b_2 and using
                // k0_2.v.
                val result = ArrayList<Any?>(locales.size)
                val size = locales.size
                for (index in 0 until size) {
                    result.add(k0_2.a(locales[index], k0_2.v, saverScope))
                }
                result
            }
            15 -> (p1 as w3.a_2).a.toLanguageTag()
            16 -> {
                val style = p1 as a4.i_2
                // The third entry is a freshly constructed a4.g_2 rather than a field of style.
                arrayListOf<Any?>(a4.f_2(style.a), a4.h_2(style.b), a4.g_2())
            }
            17 -> {
                val saverScope = p0 as c2.d_2
                val range = p1 as p3.d_2
                val item: Any? = range.a
                // The tag comes from the item's runtime type, checked in this order; any other
                // type throws UnsupportedOperationException.
                val type = when (item) {
                    is a0_2 -> p3.j_2.Paragraph
                    is l0_2 -> p3.j_2.Span
                    is v0_2 -> p3.j_2.VerbatimTts
                    is u0_2 -> p3.j_2.Url
                    is t_2 -> p3.j_2.Link
                    is p3.s_2 -> p3.j_2.Clickable
                    is n0_2 -> p3.j_2.String
                    else -> throw UnsupportedOperationException()
                }
                // Each tag selects its own k0_2 object, while a String item stores its raw field
                // a.
                val value: Any? = when (type) {
                    p3.j_2.Paragraph -> k0_2.a(item as a0_2, k0_2.h, saverScope)
                    p3.j_2.Span -> k0_2.a(item as l0_2, k0_2.i, saverScope)
                    p3.j_2.VerbatimTts -> k0_2.a(item as v0_2, k0_2.d, saverScope)
                    p3.j_2.Url -> k0_2.a(item as u0_2, k0_2.e, saverScope)
                    p3.j_2.Link -> k0_2.a(item as t_2, k0_2.f, saverScope)
                    p3.j_2.Clickable -> k0_2.a(item as p3.s_2, k0_2.g, saverScope)
                    p3.j_2.String -> (item as n0_2).a
                    else -> throw NoWhenBranchMatchedException()
                }
                // The stored order is tag, converted value, then range fields b, c and d.
                arrayListOf<Any?>(type, value, range.b, range.c, range.d)
            }
            18 -> {
                val saverScope = p0 as c2.d_2
                // Built like kind 7, with a raw field a and b converted through k0_2.j.
                val clickable = p1 as p3.s_2
                arrayListOf<Any?>(clickable.a, k0_2.a(clickable.b, k0_2.j, saverScope))
            }
            19 -> (p1 as v0_2).a
            20 -> (p1 as u0_2).a
            21 -> {
                val saverScope = p0 as c2.d_2
                val style = p1 as a0_2
                // The list has nine entries in field order a to i; c and g are wrapped in e4.o_2
                // and a4.e_2 before conversion.
                arrayListOf<Any?>(
                    a4.k(style.a),
                    a4.m_2(style.b),
                    k0_2.a(e4.o_2(style.c), k0_2.s, saverScope),
                    k0_2.a(style.d, k0_2.m, saverScope),
                    k0_2.a(style.e, p3.r_2.b, saverScope),
                    k0_2.a(style.f, k0_2.w, saverScope),
                    k0_2.a(a4.e_2(style.g), p3.r_2.c, saverScope),
                    a4.d_2(style.h),
                    k0_2.a(style.i, p3.r_2.d, saverScope)
                )
            }
            22 -> {
                val saverScope = p0 as c2.d_2
                val span = p1 as l0_2
                val colorSaver = k0_2.r
                val unitSaver = k0_2.s
                // The list has fourteen entries in field order, except that the sixth slot holds
                // the constant -1 instead of a field value.
                arrayListOf<Any?>(
                    k0_2.a(m2.t_2(span.a.b()), colorSaver, saverScope),
                    k0_2.a(e4.o_2(span.b), unitSaver, saverScope),
                    k0_2.a(span.c, k0_2.n, saverScope),
                    span.d,
                    span.e,
                    -1,
                    span.g,
                    k0_2.a(e4.o_2(span.h), unitSaver, saverScope),
                    k0_2.a(span.i, k0_2.o, saverScope),
                    k0_2.a(span.j, k0_2.l, saverScope),
                    k0_2.a(span.k, k0_2.u, saverScope),
                    k0_2.a(m2.t_2(span.l), colorSaver, saverScope),
                    k0_2.a(span.m, k0_2.k, saverScope),
                    k0_2.a(span.n, k0_2.q, saverScope)
                )
            }
            23 -> {
                val saverScope = p0 as c2.d_2
                val styles = p1 as r0_2
                val spanSaver = k0_2.i
                // All four fields use the same k0_2.i object, in order a, b, c, d.
                arrayListOf<Any?>(
                    k0_2.a(styles.a, spanSaver, saverScope),
                    k0_2.a(styles.b, spanSaver, saverScope),
                    k0_2.a(styles.c, spanSaver, saverScope),
                    k0_2.a(styles.d, spanSaver, saverScope)
                )
            }
            // Field a is paired with a freshly constructed p3.o_2.
            24 -> arrayListOf<Any?>((p1 as d0_2).a, p3.o_2())
            25 -> (p1 as a4.e_2).a
            26 -> {
                val motion = p1 as a4.s_2
                arrayListOf<Any?>(a4.r_2(motion.a), motion.b)
            }
            27 -> {
                val position = p1 as n2_2
                // The second entry is true only when f's value equals v2_2.Vertical.
                listOf<Any?>(position.a.i(), (position.f.value as v2_2) == v2_2.Vertical)
            }
            // This branch stores nothing: it sets L on p0 and returns Unit.
            28 -> {
                (p0 as m0_2).L = true
                Unit
            }
            else -> LibraryUpdateErrorMessage(p0 as Long, p1 as String)
        }
    }
}
