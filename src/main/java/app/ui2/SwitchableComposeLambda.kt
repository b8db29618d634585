/*
 * Composable body that picks one of three contents by caseIndex, all built from holder. Case 0
 * invokes v2_2.a with holder, and case 1 passes holder.a.a to pf.b with every other argument null,
 * zero or false. Any other value remembers a uc_2 for holder and hands it to db_2.k with w2_2.a.
 * In every case, when flags under mask 3 equals 2 and composer.B() is true, only composer.S()
 * runs.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class SwitchableComposeLambda(
    val holder: bd_2?,
    val caseIndex: Int
) : Lambda<Unit>(2), (t1.s_2, Int) -> Unit {

    /**
     * Sets caseIndex to 0.
     */
    constructor(holder: bd_2?) : this(holder, 0) {
        v2_2.a
    }

    override fun invoke(composer: t1.s_2, flags: Int) {
        when (caseIndex) {
            0 -> {
                if ((flags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val content = v2_2.a
                    // Cases 0 and 1 need a non-null holder and throw NullPointerException through
                    // !! when it is null; the last case passes holder on as it is.
                    content.invoke(holder!!, composer, 0)
                }
            }

            1 -> {
                if ((flags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    pf.b(
                        holder!!.a.a,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }

            else -> {
                if ((flags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val holder = this.holder
                    val changed = composer.f(holder)
                    var remembered = composer.M()
                    // The uc_2 is rebuilt only when composer.f reports that holder changed or the
                    // slot holds t1.n_2.a. Otherwise the same callback instance is reused across
                    // invocations.
                    if (changed || remembered === t1.n_2.a) {
                        remembered = uc_2(holder, 2)
                        composer.k0(remembered)
                    }
                    db_2.k(
                        remembered as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        w2_2.a,
                        composer,
                        196608,
                        30
                    )
                }
            }
        }
    }
}
