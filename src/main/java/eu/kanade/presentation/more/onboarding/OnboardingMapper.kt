package eu.kanade.presentation.more.onboarding

import app.serialization.e0_2
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlin.text.StringsKt
import l0.d0_2
import app.converters.u_2
import n0.t0_2
import v.m_2

/**
 * kind picks the behaviour, and value means something different for each kind.
 */
class OnboardingMapper(
    @JvmField val value: Int,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The d0_2 argument is not stored, and kind is always 4.
     */
    constructor(state: d0_2, value: Int) : this(value, 4)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val constraints = p1 as m_2
                // This is true only when c() is strictly greater than a(), and both are read as
                // Number and truncated to Int.
                val greaterThan = ((constraints.c() as Number).toInt()) > ((constraints.a() as Number).toInt())
                return w2.c_2.F(value, 300, greaterThan)
            }
            1 -> {
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.put("number", value)
                return Unit
            }
            // Kinds 2 and 3 always throw, and the argument is only cast.
            2 -> {
                p1 as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }
            3 -> {
                p1 as Int
                throw IndexOutOfBoundsException("Sequence doesn't contain element at index $value.")
            }
            4 -> {
                val state = p1 as t0_2
                val reader = nb.g_2.h()
                val previous = reader?.e()
                nb.g_2.l(reader, nb.g_2.j(reader), previous)
                // An index of -1 is treated as 2. The loop calls state.a with value plus 0 up to
                // index minus 1, so value 5 with index 2 gives 5 and then 6.
                val index = if (state.a == -1) 2 else state.a
                var delta = 0
                while (delta < index) {
                    state.a(value + delta)
                    delta++
                }
                return Unit
            }
            // Returns the field a minus value, for example 10 minus 3 gives 7.
            5 -> return (p1 as u_2).a - value
            6 -> {
                p1 as String
                return e0_2(value)
            }
            else -> {
                // Uses integer division, so value 3 gives 3/2 + 3 + 1 = 5 for B and 7 for A.
                val text = (p1 as Int).toString()
                return StringsKt.A(
                    value * 2 + 1,
                    StringsKt.B(value / 2 + value + 1, text),
                )
            }
        }
    }
}
