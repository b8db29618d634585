/*
 * Emits Compose content picked by caseIndex, and every branch reads from or writes to the single
 * state holder. Cases 0 and 13 build labeled checkbox dialogs, case 1 a category checkbox list,
 * case 8 an on/off icon, and cases 11 and 12 subtitle and border style selectors; the other cases
 * hand off to other composables. Each branch first tests composer.P with bits of changed and calls
 * composer.S when that test fails. Callbacks given to child composables are read back through
 * composer.M and stored with composer.k0. They are rebuilt only when that read returns the empty
 * marker or an input is reported as changed.
 */
package eu.kanade.presentation.anime

import eu.kanade.presentation.category.CategoryExtensionsKt
import eu.kanade.presentation.category.components.CheckboxStateClickLambda
import eu.kanade.presentation.more.settings.widget.`ComposableSingletons$ListPreferenceWidgetKt`
import eu.kanade.presentation.more.settings.widget.`ComposableSingletons$MultiSelectListPreferenceWidgetKt`
import eu.kanade.presentation.more.settings.widget.StateActionLambda
import eu.kanade.tachiyomi.ui.browse.source.browse.`ComposableSingletons$BrowseSourceScreenKt`
import eu.kanade.tachiyomi.ui.player.cast.components.BorderStyle
import eu.kanade.tachiyomi.ui.player.cast.components.`ComposableSingletons$ExpandedControllerScreenKt`
import eu.kanade.tachiyomi.ui.player.cast.components.SettingsRowContentLambda
import eu.kanade.tachiyomi.ui.player.cast.components.SubtitleSettingsDialogKt
import app.ui2.db_2
import app.ui2.hf_2
import app.ui2.j2_2
import app.ui2.l2_2
import app.ui2.l5_2
import app.ui2.pf
import app.ui2.q6_2
import tachiyomi.core.common.preference.CheckboxState
import tachiyomi.domain.category.model.Category
import tachiyomi.i18n.MR
import tachiyomi.i18n.ank.AMR
import tachiyomi.presentation.core.components.LabeledCheckboxKt
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.LocalizeKt

/**
 * Composable content for several dialogs and rows, chosen by [caseIndex].
 */
class SettingsContentLambda(
    val caseIndex: Int,
    val state: t1.b1_2,
) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments arrive untyped and are cast on entry: composerArg must be a t1.s_2 and
     * changedArg an Int, or a ClassCastException is thrown before any branch runs. Every branch
     * returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // These three values are read once and shared by all branches; empty is the marker
        // compared with the result of composer.M() to decide whether a callback has to be created.
        val start = f2.d_2.m
        val modifier = f2.p_2.b
        val empty = t1.n_2.a
        val composer = composerArg as t1.s_2
        val changed = changedArg as Int
        when (caseIndex) {
            0 -> {
                // The branch body runs only when composer.P returns true. Its arguments are the
                // low bit of changed and whether the two low bits differ from 2: changed = 2 gives
                // P(0, false) and changed = 3 gives P(1, true). Every later case uses the same
                // test.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // The measure policy gets 12f spacing and the start alignment. d0 is then
                    // called, and it is paired with the p(true) at the end of this branch.
                    val measurePolicy = j0.t_2.a(j0.l_2.g(12f), start, composer, 6)
                    val hashCode = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = f2.a_2.c(modifier, composer)
                    val constructor = e3.k.b
                    composer.d0()
                    // When composer.S is true, k is called with constructor; otherwise n0 is
                    // called, so exactly one of the two runs.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(measurePolicy, e3.k.f, composer)
                    t1.b_2.s(locals, e3.k.e, composer)
                    val setHash = e3.k.g
                    // o4.c_2.o is called only when S is set or when M returns a value different
                    // from hashCode, so an unchanged hash skips the call.
                    if (composer.S || composer.M() != hashCode) {
                        o4.c_2.o(hashCode, composer, hashCode, setHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    pf.b(LocalizeKt.stringResource(MR.strings.checkbox_dialog_message, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    val text = LocalizeKt.stringResource(MR.strings.checkbox_dialog_option, composer)
                    // state.value must be a Boolean in this case; any other type throws on the
                    // cast.
                    val checked = state.value as Boolean
                    val stateChanged = composer.f(state)
                    var onCheckedChange = composer.M()
                    // The callback is rebuilt when composer.f reports a change in state or when M
                    // yields the empty marker. The new one is stored with k0 so that later passes
                    // get it back from M.
                    if (stateChanged || onCheckedChange === empty) {
                        onCheckedChange = StateUpdateLambda(0, state)
                        composer.k0(onCheckedChange)
                    }
                    LabeledCheckboxKt.LabeledCheckbox(text, checked, onCheckedChange as Function1<*, *>, null, false, composer, 0, 24)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            1 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Unlike case 0, the modifier is first wrapped by e_2.N with a value from
                    // e_2.K, and that wrapped modifier is the one materialized.
                    val scrollModifier = com.google.common.util.concurrent.e_2.N(
                        modifier,
                        com.google.common.util.concurrent.e_2.K(composer),
                        true,
                    )
                    val measurePolicy = j0.t_2.a(j0.l_2.c, start, composer, 0)
                    val hashCode = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = f2.a_2.c(scrollModifier, composer)
                    val constructor = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(measurePolicy, e3.k.f, composer)
                    t1.b_2.s(locals, e3.k.e, composer)
                    val setHash = e3.k.g
                    if (composer.S || composer.M() != hashCode) {
                        o4.c_2.o(hashCode, composer, hashCode, setHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // Z(-1195284874) is paired with the first p(false) after the loop, and every
                    // item's calls happen between the two.
                    composer.Z(-1195284874)
                    // state.value must be iterable over CheckboxState items whose value is a
                    // Category. With an empty list the loop body never runs, and only the
                    // surrounding calls happen.
                    for (checkboxState in state.value as Iterable<CheckboxState<*>>) {
                        var remembered = composer.M()
                        // This shared callback is created only when M yields the empty marker, not
                        // when state changes. Each per-item callback below wraps it.
                        if (remembered === empty) {
                            remembered = StateUpdateLambda(2, state)
                            composer.k0(remembered)
                        }
                        val function = remembered as Function1<Any?, Any?>
                        val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        // composer.h(checkboxState) decides whether a new row click callback is
                        // needed; for an unchanged item, the one returned by M is kept.
                        val itemChanged = composer.h(checkboxState)
                        var onRowClick = composer.M()
                        if (itemChanged || onRowClick === empty) {
                            onRowClick = CheckboxStateClickLambda(function, checkboxState, 0)
                            composer.k0(onRowClick)
                        }
                        val clickableModifier = androidx.compose.foundation.d_2.c(
                            rowModifier,
                            false,
                            null,
                            null,
                            onRowClick as Function0<*>,
                            15,
                        )
                        val centerVertically = f2.d_2.k
                        // Each item gets its own row with centerVertically. Its d0 is paired with
                        // the p(true) at the end of the loop body.
                        val rowMeasurePolicy = j0.r1_2.a(j0.l_2.a, centerVertically, composer, 48)
                        val rowHashCode = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = f2.a_2.c(clickableModifier, composer)
                        val rowConstructor = e3.k.b
                        composer.d0()
                        if (composer.S) {
                            composer.k(rowConstructor)
                        } else {
                            composer.n0()
                        }
                        t1.b_2.s(rowMeasurePolicy, e3.k.f, composer)
                        t1.b_2.s(rowLocals, e3.k.e, composer)
                        val rowSetHash = e3.k.g
                        if (composer.S || composer.M() != rowHashCode) {
                            o4.c_2.o(rowHashCode, composer, rowHashCode, rowSetHash)
                        }
                        t1.b_2.s(rowMaterialized, e3.k.d, composer)
                        // Items are split by kind: TriState items go to p1.j1.c with a three-way
                        // value, and State items go to p1.j1.a with a Boolean. Each path is
                        // wrapped in its own Z and p(false) pair with a different key.
                        if (checkboxState is CheckboxState.TriState<*>) {
                            composer.Z(-1208453160)
                            // Exclude becomes Indeterminate, Include becomes On and None becomes
                            // Off, and the when covers all three TriState kinds.
                            val toggleState = when (checkboxState) {
                                is CheckboxState.TriState.Exclude<*> -> o3.a_2.Indeterminate
                                is CheckboxState.TriState.Include<*> -> o3.a_2.On
                                is CheckboxState.TriState.None<*> -> o3.a_2.Off
                            }
                            val triStateChanged = composer.h(checkboxState)
                            var onClick = composer.M()
                            if (triStateChanged || onClick === empty) {
                                // Index 1 is used here and index 0 for the row click; both wrap
                                // the same shared function and item.
                                onClick = CheckboxStateClickLambda(function, checkboxState, 1)
                                composer.k0(onClick)
                            }
                            p1.j1.c(toggleState, onClick as Function0<*>, null, false, null, composer, 0, 60)
                            composer.p(false)
                        } else {
                            // An item that is neither a TriState nor a State stops here with the
                            // exception returned by j0.i0_2.r.
                            if (checkboxState !is CheckboxState.State<*>) {
                                throw j0.i0_2.r(-2117194335, composer, false)
                            }
                            composer.Z(-1208141920)
                            // checked is true only for State.Checked, and any other State is shown
                            // unchecked.
                            val checked = checkboxState is CheckboxState.State.Checked<*>
                            val checkStateChanged = composer.h(checkboxState)
                            var onCheckedChange = composer.M()
                            if (checkStateChanged || onCheckedChange === empty) {
                                // Unlike the TriState path, this callback is a b0.c0_2 built from
                                // 7, the shared function and the item.
                                onCheckedChange = b0.c0_2(7, function, checkboxState)
                                composer.k0(onCheckedChange)
                            }
                            p1.j1.a(checked, onCheckedChange as Function1<*, *>, null, false, null, composer, 0, 60)
                            composer.p(false)
                        }
                        // The label comes from displayName, so checkboxState.value must be a
                        // Category; any other payload throws on the cast.
                        val text = CategoryExtensionsKt.displayName(checkboxState.value as Category, composer)
                        pf.b(
                            text,
                            androidx.compose.foundation.layout.a_2.o(modifier, Padding().horizontal, 0.0f, 2),
                            0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068,
                        )
                        composer.p(true)
                    }
                    // The p(false) closes the Z opened before the loop, and the p(true) pairs with
                    // the column's d0.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            2 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Cases 2, 3, 6 and 7 share this shape. A no-argument callback is created only
                    // when M yields the empty marker, and it is passed to db_2.p with fixed
                    // content from a ComposableSingletons holder. The cases differ only in that
                    // callback and that content.
                    var onClick = composer.M()
                    if (onClick === empty) {
                        // Only case 2 builds its callback with de.f_2(28, state); cases 3, 6 and 7
                        // use StateActionLambda with indexes 1, 23 and 17.
                        onClick = de.f_2(28, state)
                        composer.k0(onClick)
                    }
                    db_2.p(onClick as Function0<*>, null, false, null, null, null, `ComposableSingletons$ListPreferenceWidgetKt`.a, composer, 805306374, 510)
                } else {
                    composer.S()
                }
                return Unit
            }
            3 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = StateActionLambda(1, state)
                        composer.k0(onClick)
                    }
                    db_2.p(onClick as Function0<*>, null, false, null, null, null, `ComposableSingletons$MultiSelectListPreferenceWidgetKt`.b, composer, 805306374, 510)
                } else {
                    composer.S()
                }
                return Unit
            }
            4 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Cases 4, 14 and the else branch are identical: each passes the Boolean state
                    // to l5_2.a.a, and a non-Boolean value throws on the cast.
                    l5_2.a.a(state.value as Boolean, null, composer, 0)
                } else {
                    composer.S()
                }
                return Unit
            }
            5 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // The field shows state.value as a String. Its change callback,
                    // StateUpdateLambda with index 11, is built only when M yields the empty
                    // marker.
                    val value = state.value as String
                    var onValueChange = composer.M()
                    if (onValueChange === empty) {
                        onValueChange = StateUpdateLambda(11, state)
                        composer.k0(onValueChange)
                    }
                    hf_2.a(value, onValueChange as Function1<*, *>, null, false, null, `ComposableSingletons$BrowseSourceScreenKt`.m, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468)
                } else {
                    composer.S()
                }
                return Unit
            }
            6 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = StateActionLambda(23, state)
                        composer.k0(onClick)
                    }
                    db_2.p(onClick as Function0<*>, null, false, null, null, null, `ComposableSingletons$ExpandedControllerScreenKt`.k, composer, 805306374, 510)
                } else {
                    composer.S()
                }
                return Unit
            }
            7 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = StateActionLambda(17, state)
                        composer.k0(onClick)
                    }
                    db_2.p(onClick as Function0<*>, null, false, null, null, null, `ComposableSingletons$ExpandedControllerScreenKt`.n, composer, 805306374, 510)
                } else {
                    composer.S()
                }
                return Unit
            }
            8 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // state.value is read twice, once for the icon and once for its text, and both
                    // reads must see a Boolean. true selects a.a_2.A() with icon_state_on, and
                    // false selects d_2.x() with icon_state_off.
                    val vector = if (state.value as Boolean) a.a_2.A() else com.google.common.util.concurrent.d_2.x()
                    val text: String
                    if (state.value as Boolean) {
                        // Each string lookup sits in its own Z and p(false) pair, and each branch
                        // uses a different key.
                        composer.Z(-1610279779)
                        text = LocalizeKt.stringResource(AMR.strings.icon_state_on, composer)
                        composer.p(false)
                    } else {
                        composer.Z(-1610164738)
                        text = LocalizeKt.stringResource(AMR.strings.icon_state_off, composer)
                        composer.p(false)
                    }
                    // The tint is field b of the j2_2 value returned by composer.j(l2_2.a), and
                    // the icon is sized with 32f.
                    val tint = (composer.j(l2_2.a) as j2_2).b
                    q6_2.b(vector, text, androidx.compose.foundation.layout.d_2.n(modifier, 32f), tint, composer, 384, 0)
                } else {
                    composer.S()
                }
                return Unit
            }
            9 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Cases 9 and 10 build the same j0.j0_2.b call with 8f spacing. They differ
                    // only in the key given to b2.v_2.e and in the SettingsRowContentLambda index,
                    // 1 here and 0 in case 10.
                    j0.j0_2.b(
                        null,
                        j0.l_2.g(8f),
                        null,
                        null,
                        4,
                        0,
                        b2.v_2.e(1668107998, SettingsRowContentLambda(1, state), composer),
                        composer,
                        1597488,
                        45,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            10 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    j0.j0_2.b(
                        null,
                        j0.l_2.g(8f),
                        null,
                        null,
                        4,
                        0,
                        b2.v_2.e(-829408835, SettingsRowContentLambda(0, state), composer),
                        composer,
                        1597488,
                        45,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            11 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Cases 11 and 12 pass the current value and a selector callback built only on
                    // the empty marker. The value must be a t3.d_2 here and a BorderStyle in case
                    // 12, and the callbacks use StateUpdateLambda indexes 14 and 13.
                    val value = state.value as t3.d_2
                    var onSelect = composer.M()
                    if (onSelect === empty) {
                        onSelect = StateUpdateLambda(14, state)
                        composer.k0(onSelect)
                    }
                    SubtitleSettingsDialogKt.SubtitleOptionSelector(value, onSelect as Function1<*, *>, composer, 48)
                } else {
                    composer.S()
                }
                return Unit
            }
            12 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val value = state.value as BorderStyle
                    var onSelect = composer.M()
                    if (onSelect === empty) {
                        onSelect = StateUpdateLambda(13, state)
                        composer.k0(onSelect)
                    }
                    SubtitleSettingsDialogKt.BorderStyleSelector(value, onSelect as Function1<*, *>, composer, 48)
                } else {
                    composer.S()
                }
                return Unit
            }
            13 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // This mirrors case 0 with the confirm strings and with spacing from
                    // Padding().spacing instead of 12f. Its callback is rebuilt only on the empty
                    // marker, not also on a change in state.
                    val measurePolicy = j0.t_2.a(j0.l_2.g(Padding().spacing), start, composer, 0)
                    val hashCode = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = f2.a_2.c(modifier, composer)
                    val constructor = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(measurePolicy, e3.k.f, composer)
                    t1.b_2.s(locals, e3.k.e, composer)
                    val setHash = e3.k.g
                    if (composer.S || composer.M() != hashCode) {
                        o4.c_2.o(hashCode, composer, hashCode, setHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    pf.b(LocalizeKt.stringResource(MR.strings.confirm_dialog_message, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    val text = LocalizeKt.stringResource(MR.strings.confirm_dialog_option, composer)
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.M()
                    if (onCheckedChange === empty) {
                        onCheckedChange = StateUpdateLambda(20, state)
                        composer.k0(onCheckedChange)
                    }
                    // Case 0 passes 0 as the first flags argument, while this call passes 384.
                    LabeledCheckboxKt.LabeledCheckbox(text, checked, onCheckedChange as Function1<*, *>, null, false, composer, 384, 24)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            14 -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    l5_2.a.a(state.value as Boolean, null, composer, 0)
                } else {
                    composer.S()
                }
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 14, negatives included, lands here and shows the same
                // content as cases 4 and 14.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    l5_2.a.a(state.value as Boolean, null, composer, 0)
                } else {
                    composer.S()
                }
                return Unit
            }
        }
    }

}
