package eu.kanade.presentation.more.onboarding

import android.text.format.DateUtils
import app.util.w_2
import e3.k
import eu.kanade.presentation.anime.ListItemContent
import eu.kanade.presentation.track.SelectionCallback
import eu.kanade.tachiyomi.ui.player.controls.StateAction
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.TimerSheet
import f2.p_2
import app.ui.compose4.v_2
import m2.k0_2
import m2.r0_2
import m2.t_2
import app.ui2.h7_2
import app.ui2.pf
import app.ui2.q6_2
import t1.b1_2
import t1.h1_2
import t1.n_2
import t1.s_2
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.WheelPicker
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.formattedStringResource
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composable bodies selected by [kind]: the onboarding step container (0),
 * a wheel picker selector (1) and the timer button row (other values).
 */
class OnboardingContent(
    @JvmField val primary: Any?,
    @JvmField val selected: Int,
    @JvmField val secondary: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes kind at 1, so the wheel picker branch reads the values from primary and the change
     * callback from secondary.
     */
    constructor(values: Iterable<*>, selected: Int, onValueChange: Function1<*, *>) :
        this(values, selected, onValueChange, 1)

    /**
     * Every kind casts p2 to s_2 and p3 to an Int flag word; only p1 differs per kind.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val empty = n_2.a
        val baseModifier = p_2.b
        when (kind) {
            0 -> {
                val page = primary as h1_2
                val steps = secondary as List<*>
                val setStep = p1 as v_2
                val step = p2 as s_2
                val changed = p3 as Int
                // The body runs only when P accepts the low flag bit and the 0x11 bits are not
                // exactly 16; otherwise S is called instead.
                if (step.P(changed and 1, changed and 0x11 != 16)) {
                    val background = androidx.compose.foundation.a_2.b(
                        com.google.common.util.concurrent.d_2.l(
                            androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, Padding().vertical, 1),
                            h7_2.b(step).b,
                        ).y(androidx.compose.foundation.layout.d_2.c),
                        h7_2.a(step).r,
                        k0_2.a,
                    )
                    val measurePolicy = j0.p_2.d(f2.d_2.a, false)
                    // The hash of T is compared with the value from M() below and passed to
                    // o4.c_2.o only on a mismatch or when S is set.
                    val index = step.T.hashCode()
                    val localMap = step.l()
                    val materialized = f2.a_2.c(background, step)
                    val factory = k.b
                    step.d0()
                    // S decides between k(factory) and n0(), and exactly one of them runs before
                    // the t1.b_2.s calls.
                    if (step.S) {
                        step.k(factory)
                    } else {
                        step.n0()
                    }
                    t1.b_2.s(measurePolicy, k.f, step)
                    t1.b_2.s(localMap, k.e, step)
                    val setCompositeKeyHash = k.g
                    if (step.S || step.M() != index) {
                        o4.c_2.o(index, step, index, setCompositeKeyHash)
                    }
                    t1.b_2.s(materialized, k.d, step)
                    val currentStep = page.i()
                    // A new transition is built only when d(selected) reports a change or the
                    // stored value is still the n_2.a sentinel, so one OnboardingMapper is reused
                    // while selected stays the same.
                    val changedStep = step.d(selected)
                    var transition = step.M()
                    if (changedStep || transition === empty) {
                        transition = OnboardingMapper(selected, 0)
                        step.k0(transition)
                    }
                    androidx.compose.animation.a_2.a(
                        currentStep,
                        null,
                        transition as Function1<*, *>,
                        null,
                        "stepContent",
                        null,
                        b2.v_2.e(-2093707517, ListItemContent(steps, 2), step),
                        step,
                        1597440,
                        42,
                    )
                    // p(true) closes what d0() opened above.
                    step.p(true)
                } else {
                    step.S()
                }
            }
            1 -> {
                val values = primary as Iterable<*>
                val onValueChange = secondary as Function1<*, *>
                val modifier = p1 as j0.s_2
                val composer = p2 as s_2
                var changed = p3 as Int
                // If the 6 bits are unset, they are filled from f(modifier): 4 when it returns
                // true, otherwise 2, before the 0x13 against 18 check.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.f(modifier)) 4 else 2
                }
                if (composer.P(changed and 1, changed and 0x13 != 18)) {
                    val items = w2.c_2.U(values)
                    val aligned = modifier.a(baseModifier, f2.d_2.e)
                    val changedCallback = composer.f(onValueChange)
                    var callback = composer.M()
                    // Same rule as the transition: SelectionCallback is rebuilt only when
                    // onValueChange changes or the stored value is the sentinel.
                    if (changedCallback || callback === empty) {
                        callback = SelectionCallback(onValueChange)
                        composer.k0(callback)
                    }
                    WheelPicker(items, aligned, selected, 0L, callback as Function1<*, *>, null, composer, 0)
                } else {
                    composer.S()
                }
            }
            else -> {
                val onClick = primary as Function1<*, *>
                val showFab = secondary as b1_2
                val modifier = p1 as j0.u1_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.P(changed and 1, changed and 0x11 != 16)) {
                    val paddingMedium = Padding().medium
                    val row = j0.r1_2.a(j0.l_2.g(paddingMedium), f2.d_2.k, composer, 48)
                    val index = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(baseModifier, composer)
                    val factory = k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(row, k.f, composer)
                    t1.b_2.s(localMap, k.e, composer)
                    val setCompositeKeyHash = k.g
                    if (composer.S || composer.M() != index) {
                        o4.c_2.o(index, composer, index, setCompositeKeyHash)
                    }
                    t1.b_2.s(materialized, k.d, composer)
                    // Outlined.Timer icon, built once and cached
                    var icon = l1.j_2.f
                    // The icon lives in the static l1.j_2.f, so this path is built only while that
                    // field is null; later calls reuse the stored vector.
                    if (icon == null) {
                        // Uses a 24 by 24 size and viewport, and all path coordinates below are in
                        // that space.
                        val builder = s2.e_2("Outlined.Timer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = r0_2(t_2.b)
                        val path = w_2(2)
                        path.m(15.0f, 1.0f)
                        path.i(9.0f)
                        path.s(2.0f)
                        path.j(6.0f)
                        path.r(1.0f)
                        path.f()
                        path.m(11.0f, 14.0f)
                        path.j(2.0f)
                        path.r(8.0f)
                        path.j(-2.0f)
                        path.r(14.0f)
                        path.f()
                        path.m(19.03f, 7.39f)
                        path.l(1.42f, -1.42f)
                        path.h(-0.43f, -0.51f, -0.9f, -0.99f, -1.41f, -1.41f)
                        path.l(-1.42f, 1.42f)
                        path.g(16.07f, 4.74f, 14.12f, 4.0f, 12.0f, 4.0f)
                        path.h(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                        path.p(4.02f, 9.0f, 9.0f, 9.0f)
                        path.p(9.0f, -4.03f, 9.0f, -9.0f)
                        path.g(21.0f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
                        path.f()
                        path.m(12.0f, 20.0f)
                        path.h(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f)
                        path.p(3.13f, -7.0f, 7.0f, -7.0f)
                        path.p(7.0f, 3.13f, 7.0f, 7.0f)
                        path.o(15.87f, 20.0f, 12.0f, 20.0f)
                        path.f()
                        s2.e_2.a(builder, path.a, 0, fill, 1.0f, 2, 1.0f)
                        icon = builder.b()
                        l1.j_2.f = icon
                    }
                    q6_2.b(icon, null, null, 0L, composer, 48, 12)
                    val title: String
                    // Zero shows the custom buttons title. Any other value is formatted as elapsed
                    // seconds, for example 90 becomes "01:30" and 3725 becomes "1:02:05".
                    if (selected == 0) {
                        // Each branch opens Z with its own key and closes it with p(false), so
                        // both branches stay balanced.
                        composer.Z(-1530637402)
                        title = stringResource(MR.strings.player_sheets_custom_buttons_title, composer)
                        composer.p(false)
                    } else {
                        composer.Z(-1530516874)
                        val args = arrayOf<Any>(DateUtils.formatElapsedTime(selected.toLong()))
                        title = formattedStringResource(MR.strings.timer_title, args, composer)
                        composer.p(false)
                    }
                    pf.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070,
                    )
                    // When false, an empty Z group is still opened, so the shared p(false) below
                    // closes a group either way.
                    val fabVisible = showFab.getValue() as Boolean
                    if (fabVisible) {
                        composer.Z(-1530143231)
                        var dismiss = composer.M()
                        // Only the sentinel is checked here, not showFab, so the StateAction built
                        // first keeps the showFab it captured.
                        if (dismiss === empty) {
                            dismiss = StateAction(2, showFab)
                            composer.k0(dismiss)
                        }
                        TimerSheet(dismiss as Function0<*>, onClick, null, selected, composer, 6)
                    } else {
                        composer.Z(-1536498572)
                    }
                    // p(false) closes the Z group from the fab branch, and p(true) closes d0().
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
        }
    }
}
