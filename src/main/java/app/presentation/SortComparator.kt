/*
 * Implements several orderings in one Comparator, with the kind given at construction picking the
 * rule. compare casts both arguments to the type that kind expects, so mixed types throw
 * ClassCastException. Kind 3 is checked first and uses several keys; every other kind compares a
 * single value, and kinds 1, 4 and 5 sort in descending order.
 */
package app.presentation

import about.entity.j_2
import android.view.View
import androidx.core.view.s0_2
import androidx.recyclerview.widget.a0_2
import androidx.recyclerview.widget.o_2
import java.util.Comparator
import javax.xml.namespace.QName
import kotlin.comparisons.compareValues
import z.h_2
import z.v_2
import ui.slider.u_2

/**
 * Comparators merged into one class; kind selects the comparison.
 */
class SortComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        // Kind 3 orders by four keys in turn: entries with a non-null d come first, then entries
        // with a == true, then larger b (b 5 against 2 gives -3, so lhs leads), then smaller c.
        if (kind == 3) {
            val lhs = a as a0_2
            val rhs = b as a0_2
            val fl = lhs.d
            val fr = rhs.d
            if ((fl == null) != (fr == null)) {
                return if (fl == null) 1 else -1
            }
            if (lhs.a != rhs.a) {
                return if (lhs.a) -1 else 1
            }
            val lw = lhs.b
            val rw = rhs.b
            if (lw != rw) return rw - lw
            return lhs.c - rhs.c
        }
        val result = when (kind) {
            0 -> compareValues((a as h_2).a, (b as h_2).a)

            // Higher Z sorts first
            1 -> run {
                val z1 = s0_2.g(a as View)
                val z2 = s0_2.g(b as View)
                when {
                    z1 > z2 -> -1
                    z1 < z2 -> 1
                    else -> 0
                }
            }

            2 -> (a as o_2).a - (b as o_2).a

            4 -> {
                val itemA = a as Int
                val itemB = b as Int
                // Reverses the natural order: 1 against 3 gives 2, so 3 sorts first.
                itemB - itemA
            }

            // Negating the difference sorts larger b() values first.
            5 -> ((a as f7.a_2).b() - (b as f7.a_2).b()) * (-1)

            6 -> (a as l4.f_2).e - (b as l4.f_2).e

            // compareValues puts a null element, or a null b, before any non-null value.
            7 -> compareValues(
                (a as re.e_2?)?.b,
                (b as re.e_2?)?.b,
            )

            8 -> compareValues((a as ve.c_2).c.i(), (b as ve.c_2).c.i())

            9 -> compareValues((a as QName).localPart, (b as QName).localPart)

            10 -> compareValues((a as v_2).a, (b as v_2).a)

            // Lowercasing both names makes this order ignore case.
            11 -> compareValues(
                (a as j_2).c.lowercase(),
                (b as j_2).c.lowercase(),
            )

            else -> compareValues((a as u_2).b, (b as u_2).b)
        }
        return result
    }
}
