/*
 * Renders one page of a month pager by working out which month the page index stands for and
 * drawing that month inside a layout node built on the composer. Bits in flags are merged with the
 * composer's change checks on itemScope and index. When the merged bits match 146 and composer.B()
 * is true, only composer.S() runs. Otherwise the node is opened, its properties are written,
 * u4_2.g draws the month with the stored callback, colours, selected date, renderer, holder and
 * config, and composer.p(true) closes the node.
 */
package app.ui2

import java.time.Instant
import kotlin.jvm.internal.Lambda

class CalendarPagerItemLambda(
    val calendarRepository: q1.n0_2,
    val month: q1.p0_2,
    val onDateSelected: (Any) -> Unit,
    val colors: q1.m0_2,
    val selectedDate: Long?,
    val dayRenderer: j3_2,
    val holder: wb_2,
    val config: f3_2
) : Lambda<Unit>(4), (androidx.compose.foundation.lazy.a_2, Int, t1.s_2, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.a_2,
        index: Int,
        composer: t1.s_2,
        flags: Int
    ) {
        var change: Int
        // When the bits under mask 6 are clear, composer.f on itemScope picks 4 or 2 and that
        // result is merged with the incoming flags; if the bits are already set, flags is used as
        // given.
        if ((flags and 6) == 0) {
            change = if (composer.f(itemScope)) 4 else 2
            change = change or flags
        } else {
            change = flags
        }
        // Same pattern for index under mask 0x30: composer.d picks 32 or 16.
        if ((flags and 0x30) == 0) {
            change = change or (if (composer.d(index)) 32 else 16)
        }
        // 146 is 0x92, so this matches only with bits 0x02, 0x10 and 0x80 set and 0x01 clear; the
        // 2 and 16 results above supply the first two.
        if ((change and 0x93) == 146 && composer.B()) {
            composer.S()
        } else {
            val calendarModel = calendarRepository as q1.o0_2
            val displayedMonth: q1.p0_2
            // month.e is read as epoch milliseconds, turned into a local date in zone q1.o0_2.d,
            // and moved forward index months. For example, index 3 on a January base gives April,
            // and calendarModel.d turns that date back into a month value. Index 0, and any
            // negative index, uses month itself.
            if (index > 0) {
                displayedMonth = calendarModel.d(
                    Instant.ofEpochMilli(month.e)
                        .atZone(q1.o0_2.d)
                        .toLocalDate()
                        .plusMonths(index.toLong())
                )
            } else {
                displayedMonth = month
            }
            val modifier = androidx.compose.foundation.lazy.a_2
                .b(itemScope)
            val measurePolicy = j0.p_2.d(f2.d_2.a, false)
            val compositeKeyHash = t1.b_2.j(composer)
            val localMap = composer.l()
            val materializedModifier = f2.a_2.c(modifier, composer)
            val factory = e3.k.b
            composer.d0()
            // When composer.S is true the node is created from factory; otherwise composer.n0() is
            // called instead.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.n0()
            }
            t1.b_2.s(measurePolicy, e3.k.f, composer)
            t1.b_2.s(localMap, e3.k.e, composer)
            val setHash = e3.k.g
            // The composite key hash is written only when composer.S is true or the stored value
            // differs from the current hash.
            if (composer.S || composer.M() != compositeKeyHash) {
                o4.c_2.o(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            t1.b_2.s(materializedModifier, e3.k.d, composer)
            val colorValue = colors.l
            u4_2.g(
                displayedMonth,
                onDateSelected,
                colorValue,
                selectedDate,
                dayRenderer,
                holder,
                config,
                composer,
                0x36000
            )
            composer.p(true)
        }
    }
}
