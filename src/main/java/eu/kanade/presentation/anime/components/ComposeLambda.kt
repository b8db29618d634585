/*
 * Renders one of eight Compose content bodies from a single class that implements a two-argument
 * function taking a composer and a changed-flags integer. Each constructor fills the same six
 * fields and sets a fixed variant number; the meaning and type of each field depend on that
 * variant. invoke reads the fields once, casts them back to the types its constructor took, and
 * runs the matching branch. Some branches only forward the fields to another composable. Others
 * build row, column and box layouts inline and cache event lambdas in the composer, so each
 * recomposition reuses a lambda until one of its inputs changes.
 */
package eu.kanade.presentation.anime.components

import android.content.Context

import androidx.compose.foundation.layout.LayoutWeightElement

import eu.kanade.presentation.anime.y1_2
import eu.kanade.presentation.more.settings.screen.ai.AiAssistantScreen
import eu.kanade.presentation.more.settings.widget.`ComposableSingletons$EditTextPreferenceWidgetKt`
import eu.kanade.presentation.more.stats.`ComposableSingletons$StatsScreenContentKt`
import eu.kanade.presentation.updates.UpdatesUiItemKt
import eu.kanade.tachiyomi.data.database.models.Episode
import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.EpisodeListDialogKt
import eu.kanade.tachiyomi.ui.updates.UpdatesItem

import app.ui.compose4.e2_2
import app.ui.compose4.r1_2

import kotlinx.coroutines.CoroutineScope

import app.ui2.db_2
import app.ui2.h7_2
import app.ui2.pf
import app.ui2.q6_2
import app.ui2.ya_2

import t1.f3_2

import tachiyomi.domain.anime.model.Anime
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.ConstantsKt
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.util.ModifierKt

/**
 * Composable content bodies shared in one class; [variant] picks the body run by [invoke].
 */
class ComposeLambda : Function2<Any?, Any?, Unit> {
    /**
     * Set only by the constructors, to a value from 0 to 7; invoke switches on it, and the else
     * branch there serves variant 7.
     */
    @JvmField val variant: Int
    /**
     * The five Any? fields are shared slots whose type changes per variant, so every read in
     * invoke casts to the type that variant's constructor accepted; a cast for the wrong variant
     * would throw ClassCastException.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val isActive: Boolean
    /**
     * Holds the variant's primary model or modifier in several variants, such as the Episode,
     * UpdatesItem, or modifier argument.
     */
    @JvmField val fourthArg: Any?
    @JvmField val fifthArg: Any?

    constructor(
        firstArg: AiAssistantScreen,
        secondArg: String,
        thirdArg: Function1<*, *>,
        isActive: Boolean,
        fourthArg: Function0<*>,
        fifthArg: f2.s_2,
        unused: Int,
    ) {
        // Variant 1 forwards the screen, string, callbacks and modifier to AiAssistantScreen.g;
        // the trailing Int parameter is never stored.
        variant = 1
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.isActive = isActive
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
    }

    /**
     * Variant 5 forwards an Episode with two strings and two callbacks to EpisodeListDialogKt.b;
     * the trailing Int parameter is never stored.
     */
    constructor(
        fourthArg: Episode,
        isActive: Boolean,
        firstArg: String,
        secondArg: String,
        fifthArg: Function2<*, *, *>,
        thirdArg: Function1<*, *>,
        unused: Int,
    ) {
        variant = 5
        this.fourthArg = fourthArg
        this.isActive = isActive
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.fifthArg = fifthArg
        this.thirdArg = thirdArg
    }

    /**
     * Variant 4 builds one updates list row from an UpdatesItem and four callbacks.
     */
    constructor(
        fourthArg: UpdatesItem,
        thirdArg: Function1<*, *>,
        firstArg: Function2<*, *, *>,
        isActive: Boolean,
        secondArg: Function4<*, *, *, *, *>,
        fifthArg: Function2<*, *, *>,
    ) {
        variant = 4
        this.fourthArg = fourthArg
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.isActive = isActive
        this.secondArg = secondArg
        this.fifthArg = fifthArg
    }

    /**
     * Variant 6 forwards a modifier, controller, graphic, callback and color to l1.h_2.a; the
     * trailing Int parameter is never stored.
     */
    constructor(
        fourthArg: f2.s_2,
        firstArg: na.f_2,
        secondArg: m2.f_2,
        isActive: Boolean,
        thirdArg: Function1<*, *>,
        fifthArg: m2.t_2,
        unused: Int,
    ) {
        variant = 6
        this.fourthArg = fourthArg
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.isActive = isActive
        this.thirdArg = thirdArg
        this.fifthArg = fifthArg
    }

    /**
     * Variant 3 takes a nullable result text, a busy flag, two callbacks, a Context for the copy
     * action, and a state read to decide whether to show the text body.
     */
    constructor(
        secondArg: String?,
        isActive: Boolean,
        fourthArg: Function0<*>,
        thirdArg: Context,
        firstArg: Function0<*>,
        fifthArg: t1.b1_2,
    ) {
        variant = 3
        this.secondArg = secondArg
        this.isActive = isActive
        this.fourthArg = fourthArg
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.fifthArg = fifthArg
    }

    /**
     * Variant 2 takes the current stored string, a CoroutineScope, a callback pair and a text
     * state, and builds a confirm button whose enabled state depends on the edited text.
     */
    constructor(
        firstArg: String,
        isActive: Boolean,
        secondArg: CoroutineScope,
        thirdArg: Function2<*, *, *>,
        fifthArg: t1.b1_2,
        fourthArg: Function0<*>,
    ) {
        variant = 2
        this.firstArg = firstArg
        this.isActive = isActive
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fifthArg = fifthArg
        this.fourthArg = fourthArg
    }

    /**
     * Variant 0 takes three zero-argument callbacks, a one-argument callback and an Anime, and
     * lays them out as a full-width row.
     */
    constructor(
        fourthArg: Function0<*>,
        firstArg: Function0<*>,
        secondArg: Function0<*>,
        thirdArg: Function1<*, *>,
        fifthArg: Anime,
        isActive: Boolean,
    ) {
        variant = 0
        this.fourthArg = fourthArg
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fifthArg = fifthArg
        this.isActive = isActive
    }

    /**
     * Variant 7 takes a state, padding, arrangement, alignment and content callback, and passes
     * them to e_2.c.
     */
    constructor(
        fourthArg: l0.d0_2,
        firstArg: j0.i1,
        secondArg: j0.k,
        fifthArg: f2.e_2,
        isActive: Boolean,
        thirdArg: Function1<*, *>,
    ) {
        variant = 7
        this.fourthArg = fourthArg
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.fifthArg = fifthArg
        this.isActive = isActive
        this.thirdArg = thirdArg
    }

    /**
     * Called with the composer as p1 and the changed flags as p2; both casts fail if the caller
     * passes other types. Locals cache the shared fields before the when so each branch only needs
     * to cast them.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        val composer = p1 as t1.s_2
        val changed = p2 as Int
        val keyed = f2.d_2.j
        val isActive = this.isActive
        val emptyComposer = t1.n_2.a
        val fifth = this.fifthArg
        val nthArg = this.secondArg
        val firstArg = this.firstArg
        val fourthArg = this.fourthArg
        // Stays false throughout, so the test in the else branch reduces to the same flag check
        // used by variants 0, 2, 3 and 4.
        var fallback = false
        when (variant) {
            0 -> {
                val function = fourthArg as Function0<*>
                val function1 = firstArg as Function0<*>
                val function2 = secondArg as Function0<*>
                val function3 = thirdArg as Function1<*, *>
                val anime = fifth as Anime
                val flags = changed
                // The body runs only when P returns true. P receives the low bit of the flags and
                // whether the two low bits differ from 2. For example, flags 2 give P(0, false),
                // while flags 3 give P(1, true). When P returns false, S is called instead and
                // nothing is emitted.
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    val rowModifier = f2.a_2.a(
                        androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.d(f2.p_2.b, 1.0F), 4f),
                        e2_2(1),
                    )
                    // The row measurement policy and the composer's hash key are computed before
                    // d0 opens the node, because the setters below need both values.
                    val rowPolicy = r1_2.a(j0.l_2.a, keyed, composer, 0)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = f2.a_2.c(rowModifier, composer)
                    val nodeFactory = e3.k.b
                    // d0 opens a layout node. If S is set, the node is created with
                    // k(nodeFactory); otherwise n0 is called. The matching p(true) at the end of
                    // the branch closes the node.
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, e3.k.f, composer)
                    t1.b_2.s(locals, e3.k.e, composer)
                    val setKey = e3.k.g
                    // The hash key is written only on first creation or when the stored value from
                    // M differs from the current hash, which avoids a write on every
                    // recomposition.
                    if (composer.S || !(composer.M() == Integer.valueOf(hashCode))) {
                        o4.c_2.o(hashCode, composer, hashCode, setKey)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // The first child is wrapped in a keyed lambda from b2.v_2.e, holding only the
                    // first callback; the second child at 235 holds the other callbacks, the Anime
                    // and the active flag.
                    AnimeCoverDialogKt.a(b2.v_2.e(-2130901619, y1_2(function, 1, 0.toByte()), composer), composer, 6)
                    if (!(1.0F > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight-1 spacer with fill set to true sits between the two children and
                    // takes the remaining width of the row.
                    j0.g_2.b(LayoutWeightElement(1.0F, true), composer)
                    AnimeCoverDialogKt.a(b2.v_2.e(-530885386, d1.r_2(function1, function2, function3, anime, isActive), composer), composer, 6)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            1 -> {
                val screen = firstArg as AiAssistantScreen
                val s = nthArg as String
                val function = thirdArg as Function1<*, *>
                val function1 = fourthArg as Function0<*>
                val modifier = fifth as f2.s_2
                val currentComposer = composer
                // The incoming changed flags are not forwarded; AiAssistantScreen.g receives the
                // value returned by v(49) instead.
                val forcedChanged = t1.b_2.v(49)
                screen.g(s, function, isActive, function1, modifier, currentComposer, forcedChanged)
                return Unit
            }
            2 -> {
                val s = firstArg as String
                val scope = secondArg as CoroutineScope
                val function = thirdArg as Function2<*, *, *>
                val textState = fifth as t1.b1_2
                val function1 = fourthArg as Function0<*>
                val flags = changed
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    // The confirm button is enabled only when the edited text differs from s, and
                    // the text is either non-blank or isActive is set. For example, with s "abc":
                    // text "abc" disables it, text "" with isActive false disables it, and text ""
                    // with isActive true enables it.
                    val enabled = !((textState.getValue() as u3.x_2).a.e == s) &&
                        (!(textState.getValue() as u3.x_2).a.e.isBlank() || isActive)
                    // The confirm lambda captures scope, function and textState. It is rebuilt and
                    // stored with k0 when any of those report a change, or when M returns the
                    // empty marker on first composition; otherwise the stored lambda is reused.
                    // function1 is captured but not checked, so a new function1 alone does not
                    // rebuild it.
                    val inputsChanged = composer.h(scope) or composer.h(function) or composer.f(textState)
                    var onConfirm = composer.M()
                    if (inputsChanged || onConfirm == emptyComposer) {
                        onConfirm = eu.kanade.presentation.more.settings.widget.d_2(scope, function, function1, textState)
                        composer.k0(onConfirm)
                    }
                    db_2.p(onConfirm as Function0<*>, null, enabled, null, null, null,
                        `ComposableSingletons$EditTextPreferenceWidgetKt`.a, composer, 805306368, 506)
                } else {
                    composer.S()
                }
                return Unit
            }
            3 -> {
                val s = secondArg as String?
                val function = fourthArg as Function0<*>
                val context = thirdArg as Context
                val function1 = firstArg as Function0<*>
                // The state's value is read as a Boolean at 463 and, together with a non-null s,
                // decides whether the result text is shown.
                val showState: f3_2 = fifth as t1.b1_2
                val flags = changed
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    val modifier = f2.p_2.b
                    // The outer column fills the width; the modifier from animation.c_2.a wraps
                    // it. The header row and the optional text box are nested inside it.
                    var columnModifier = androidx.compose.animation.c_2.a(androidx.compose.foundation.layout.d_2.d(modifier, 1.0F), null, 3)
                    val verticalArrangement = j0.l_2.c
                    val horizontalAlignment = f2.d_2.m
                    val columnPolicy = j0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val materialized = f2.a_2.c(columnModifier, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    val setPolicy = e3.k.f
                    t1.b_2.s(columnPolicy, setPolicy, composer)
                    val setLocals = e3.k.e
                    t1.b_2.s(locals, setLocals, composer)
                    val setKey = e3.k.g
                    if (composer.S || !(composer.M() == Integer.valueOf(hashCode))) {
                        o4.c_2.o(hashCode, composer, hashCode, setKey)
                    }
                    val setModifier = e3.k.d
                    t1.b_2.s(materialized, setModifier, composer)
                    val defaultPadding = ConstantsKt.a
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, Padding().c)
                    val rowPolicy = r1_2.a(j0.l_2.a, f2.d_2.k, composer, 48)
                    val rowKey = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.l()
                    val rowMaterialized = f2.a_2.c(rowModifier, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, setPolicy, composer)
                    t1.b_2.s(rowLocals, setLocals, composer)
                    if (composer.S || !(composer.M() == Integer.valueOf(rowKey))) {
                        o4.c_2.o(rowKey, composer, rowKey, setKey)
                    }
                    t1.b_2.s(rowMaterialized, setModifier, composer)
                    // Builds the outlined AutoAwesome icon once and caches it
                    var icon = u7.a_2.k_2
                    // The vector is built only when the static slot u7.a_2.k_2 is null. The result
                    // is then stored there, so later compositions of any caller reusing that slot
                    // skip the path building.
                    if (icon == null) {
                        val builder = s2.e_2("Outlined.AutoAwesome", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val emptyNodes = s2.m0_2.a
                        val fillColor = m2.t_2.b
                        val firstBrush = m2.r0_2(fillColor)
                        val firstPath = j0.i0_2.g(19.0F, 9.0F, 1.25F, -2.75F)
                        firstPath.l(2.75F, -1.25F)
                        firstPath.l(-2.75F, -1.25F)
                        firstPath.l(-1.25F, -2.75F)
                        firstPath.l(-1.25F, 2.75F)
                        j0.i0_2.y(firstPath, -2.75F, 1.25F, 2.75F, 1.25F)
                        s2.e_2.a(builder, firstPath.a, 0, firstBrush, 1.0F, 2, 1.0F)
                        val secondBrush = m2.r0_2(fillColor)
                        val secondPath = j0.i0_2.g(19.0F, 15.0F, -1.25F, 2.75F)
                        secondPath.l(-2.75F, 1.25F)
                        secondPath.l(2.75F, 1.25F)
                        secondPath.l(1.25F, 2.75F)
                        secondPath.l(1.25F, -2.75F)
                        j0.i0_2.y(secondPath, 2.75F, -1.25F, -2.75F, -1.25F)
                        s2.e_2.a(builder, secondPath.a, 0, secondBrush, 1.0F, 2, 1.0F)
                        val thirdBrush = m2.r0_2(fillColor)
                        val thirdPath = j0.i0_2.C(11.5F, 9.5F, 9.0F, 4.0F)
                        thirdPath.k(6.5F, 9.5F)
                        thirdPath.k(1.0F, 12.0F)
                        thirdPath.l(5.5F, 2.5F)
                        thirdPath.k(9.0F, 20.0F)
                        thirdPath.l(2.5F, -5.5F)
                        eu.kanade.presentation.anime.d1_2.y(thirdPath, 17.0F, 12.0F, 11.5F, 9.5F)
                        thirdPath.m(9.99F, 12.99F)
                        thirdPath.k(9.0F, 15.17F)
                        thirdPath.l(-0.99F, -2.18F)
                        thirdPath.k(5.83F, 12.0F)
                        thirdPath.l(2.18F, -0.99F)
                        thirdPath.k(9.0F, 8.83F)
                        thirdPath.l(0.99F, 2.18F)
                        eu.kanade.presentation.anime.d1_2.y(thirdPath, 12.17F, 12.0F, 9.99F, 12.99F)
                        s2.e_2.a(builder, thirdPath.a, 0, thirdBrush, 1.0F, 2, 1.0F)
                        icon = builder.b()
                        u7.a_2.k_2 = icon
                    }
                    // The icon tint and the title and hint styles all come from the h7_2 theme
                    // accessors that read the current composer.
                    val tint = h7_2.a(composer).f
                    q6_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(modifier, 20f), tint, composer, 432, 0)
                    val spacing = 8f
                    j0.g_2.b(androidx.compose.foundation.layout.d_2.r(modifier, spacing), composer)
                    if (!(1.0F > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0F, true)
                    val textColumnPolicy = j0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val textColumnKey = java.lang.Long.hashCode(composer.T)
                    val textColumnLocals = composer.l()
                    val textColumnMaterialized = f2.a_2.c(element, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(textColumnPolicy, setPolicy, composer)
                    t1.b_2.s(textColumnLocals, setLocals, composer)
                    if (composer.S || !(composer.M() == Integer.valueOf(textColumnKey))) {
                        o4.c_2.o(textColumnKey, composer, textColumnKey, setKey)
                    }
                    t1.b_2.s(textColumnMaterialized, setModifier, composer)
                    // The title follows from s and isActive. If isActive is set and s is null or
                    // blank, the title is "Processing system data...". Otherwise a non-null s
                    // gives "Analytical Summary", and a null s gives "Generate behavioral
                    // insight". For example, s "" with isActive false gives "Analytical Summary".
                    val title = if (isActive && (s == null || s.isBlank())) "Processing system data..."
                        else if (s != null) "Analytical Summary" else "Generate behavioral insight"
                    val titleStyle = h7_2.c(composer).m
                    val titleColor: Long
                    // Each branch opens a group with its own key through Z and shares the closing
                    // p(false) at 404, so both paths leave the same nesting. The title uses color
                    // slot a when a result exists and slot q otherwise.
                    if (s != null) {
                        composer.Z(713618533)
                        titleColor = h7_2.a(composer).a
                    } else {
                        composer.Z(713619783)
                        titleColor = h7_2.a(composer).q
                    }
                    composer.p(false)
                    pf.b(title, null, titleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                        65530)
                    // The hint line appears only in the idle state, when there is no result and
                    // nothing is running. The other branch opens an empty group so that the group
                    // count still matches.
                    if (s == null && !isActive) {
                        composer.Z(647497230)
                        val hintStyle = h7_2.c(composer).l
                        pf.b("AI will analyze your watch patterns", ModifierKt.c(modifier), 0L, 0L, null, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65532)
                    } else {
                        composer.Z(637513060)
                    }
                    composer.p(false)
                    composer.p(true)
                    // The trailing control has three cases. With no result and isActive set, a
                    // 16-size ya_2 element is shown. With no result and idle, the db_2.p button
                    // runs function. With a result, a row of two 32-size buttons is shown. A blank
                    // but non-null s takes the third path even while active.
                    if (s == null && isActive) {
                        composer.Z(113899127)
                        ya_2.b(androidx.compose.foundation.layout.d_2.n(modifier, 16f), h7_2.a(composer).a, 2f, 0L, 0, composer, 390,
                            24)
                        composer.p(false)
                    } else if (s == null) {
                        composer.Z(114159124)
                        db_2.p(function, androidx.compose.foundation.layout.a_2.q(modifier, spacing, 0.0F, 0.0F, 0.0F, 14),
                            false, null, null, null, `ComposableSingletons$StatsScreenContentKt`.a, composer, 805306416,
                            508)
                        composer.p(false)
                    } else {
                        composer.Z(114449904)
                        val buttonRowPolicy = r1_2.a(j0.l_2.g(4f), keyed, composer, 6)
                        val buttonRowKey = java.lang.Long.hashCode(composer.T)
                        val buttonRowLocals = composer.l()
                        val buttonRowMaterialized = f2.a_2.c(modifier, composer)
                        composer.d0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.n0()
                        }
                        t1.b_2.s(buttonRowPolicy, setPolicy, composer)
                        t1.b_2.s(buttonRowLocals, setLocals, composer)
                        if (composer.S || !(composer.M() == Integer.valueOf(buttonRowKey))) {
                            o4.c_2.o(buttonRowKey, composer, buttonRowKey, setKey)
                        }
                        t1.b_2.s(buttonRowMaterialized, setModifier, composer)
                        // The copy lambda captures context and s. It is rebuilt only when one of
                        // them changes or nothing is stored yet, using the same M/k0 pattern as
                        // the other cached lambdas.
                        val copyChanged = composer.h(context) or composer.f(s)
                        var copyAction = composer.M()
                        if (copyChanged || copyAction == emptyComposer) {
                            copyAction = ClipboardCopyAction(context, s, 4)
                            composer.k0(copyAction)
                        }
                        val function2 = copyAction as Function0<*>
                        val buttonSize = 32f
                        db_2.k(function2, androidx.compose.foundation.layout.d_2.n(modifier, buttonSize), false, null, null,
                            `ComposableSingletons$StatsScreenContentKt`.b, composer, 196656, 28)
                        // The second button calls function1 and is disabled while isActive is set;
                        // its content lambda is keyed on isActive.
                        db_2.k(function1, androidx.compose.foundation.layout.d_2.n(modifier, buttonSize), !isActive, null, null,
                            b2.v_2.e(734422264, eu.kanade.presentation.anime.e0_2(5, isActive), composer), composer, 196656,
                            24)
                        composer.p(true)
                        composer.p(false)
                    }
                    composer.p(true)
                    // The divider and padded box with the result text appear only when the state
                    // is true and s is non-null. Otherwise an empty group with another key keeps
                    // the group structure balanced.
                    if ((showState.getValue() as Boolean) && s != null) {
                        composer.Z(-1538313811)
                        db_2.j(0.0F, 6, 6, 0L, a8.z_2.f(modifier, 0.2F), composer)
                        val boxModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.d(modifier, 1.0F), 16f)
                        val boxPolicy = j0.p_2.d(f2.d_2.a, false)
                        val boxKey = java.lang.Long.hashCode(composer.T)
                        val boxLocals = composer.l()
                        val boxMaterialized = f2.a_2.c(boxModifier, composer)
                        composer.d0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.n0()
                        }
                        t1.b_2.s(boxPolicy, setPolicy, composer)
                        t1.b_2.s(boxLocals, setLocals, composer)
                        if (composer.S || !(composer.M() == Integer.valueOf(boxKey))) {
                            o4.c_2.o(boxKey, composer, boxKey, setKey)
                        }
                        t1.b_2.s(boxMaterialized, setModifier, composer)
                        androidx.glance.appwidget.protobuf.y0_2.a(null, b2.v_2.e(-234446028, z_2(s, 19), composer),
                            composer, 48)
                        composer.p(true)
                    } else {
                        composer.Z(-1550677014)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            4 -> {
                val item = fourthArg as UpdatesItem
                val function = thirdArg as Function1<*, *>
                val function1 = firstArg as Function2<*, *, *>
                val function2 = secondArg as Function4<*, *, *, *, *>
                val function3 = fifth as Function2<*, *, *>
                val flags = changed
                val sharedLazy = UpdatesUiItemKt.a
                // Row data comes from item: a is the update record, d the selected flag, b and c
                // two providers passed straight through. Every lambda below is cached with M/k0
                // and rebuilt when its captured inputs report a change.
                if (composer.P(1 and flags, (flags and 3) != 2)) {
                    val update = item.a
                    val selected = item.d
                    val position = update.i
                    var positionOrNull: Number? = position
                    // A position is shown only when update.f is false and the position is above
                    // zero. For example, position 0 or update.f true leads to a null s. Position 5
                    // formats MR.strings.za with b(5) and b(update.j).
                    if (update.f || position <= 0L) {
                        positionOrNull = null
                    }
                    val s: String?
                    if (positionOrNull == null) {
                        composer.Z(948858586)
                        composer.p(false)
                        s = null
                    } else {
                        composer.Z(948858587)
                        val formatArgs = arrayOf(UpdatesUiItemKt.b(positionOrNull.toLong()), UpdatesUiItemKt.b(update.j))
                        s = LocalizeKt.c(MR.strings.za, formatArgs, composer)
                        composer.p(false)
                    }
                    val clickChanged = composer.f(function) or composer.f(item)
                    var cachedClick = composer.M()
                    if (clickChanged || cachedClick == emptyComposer) {
                        cachedClick = eu.kanade.presentation.updates.i_2(function, item, 0)
                        composer.k0(cachedClick)
                    }
                    val function4 = cachedClick as Function0<*>
                    val active = isActive
                    // While isActive is set, both the click and the select callbacks are replaced
                    // by null, so the row receives no click or select handler.
                    val function5 = if (!active) function4 else null
                    val selectChanged = composer.f(function1) or composer.f(item)
                    var cachedSelect = composer.M()
                    if (selectChanged || cachedSelect == emptyComposer) {
                        cachedSelect = eu.kanade.presentation.updates.j_2(function1, item, 0)
                        composer.k0(cachedSelect)
                    }
                    var function6 = cachedSelect as Function1<*, *>?
                    if (active) {
                        function6 = null
                    }
                    val stateProvider = item.b
                    val progressProvider = item.c
                    // The action lambda captures active as well as function2, item and function3,
                    // so g(active) is part of its change test; a toggle of active alone rebuilds
                    // it.
                    val actionChanged = composer.g(active) or composer.f(function2) or composer.f(item) or composer.f(function3)
                    val cached = composer.M()
                    val cachedAction: Any?
                    val currentItem: UpdatesItem
                    if (!actionChanged && cached != emptyComposer) {
                        cachedAction = cached
                        currentItem = item
                    } else {
                        currentItem = item
                        cachedAction = eu.kanade.presentation.updates.k(active, function2, currentItem, function3, 0)
                        composer.k0(cachedAction)
                    }
                    val function7 = cachedAction as Function0<*>
                    val downloadChanged = composer.f(function2) or composer.f(currentItem)
                    var cachedDownload = composer.M()
                    if (downloadChanged || cachedDownload == emptyComposer) {
                        cachedDownload = eu.kanade.presentation.updates.l_2(function2, currentItem, 0)
                        composer.k0(cachedDownload)
                    }
                    // All computed values go to UpdatesUiItemKt.a in one call; the null argument
                    // and the final 1024 mask are passed as fixed constants.
                    UpdatesUiItemKt.a(update, selected, s, function7, cachedDownload as Function0<*>, function5, function6, stateProvider,
                        progressProvider, currentItem, null, composer, 0, 1024)
                } else {
                    composer.S()
                }
                return Unit
            }
            5 -> {
                val episode = fourthArg as Episode
                val s = firstArg as String
                val s1 = secondArg as String
                val function = fifth as Function2<*, *, *>
                val function1 = thirdArg as Function1<*, *>
                val currentComposer = composer
                // The changed flags passed on are again the result of a v call, here v(1), not the
                // caller's flags.
                val forcedChanged = t1.b_2.v(1)
                EpisodeListDialogKt.b(episode, isActive, s, s1, function, function1, currentComposer, forcedChanged)
                return Unit
            }
            6 -> {
                val modifier = fourthArg as f2.s_2
                val controller = firstArg as na.f_2
                val graphic = secondArg as m2.f_2
                val function = thirdArg as Function1<*, *>
                val color = fifth as m2.t_2
                val currentComposer = composer
                // The modifier, controller, graphic, flag, callback and color go to l1.h_2.a, with
                // flags taken from v(196609).
                val forcedChanged = t1.b_2.v(196609)
                l1.h_2.a(modifier, controller, graphic, isActive, function, color, currentComposer, forcedChanged)
                return Unit
            }
            else -> {
                // This branch serves variant 7, the only constructor value not matched above, and
                // casts its slots back to the types that constructor took.
                val state = fourthArg as l0.d0_2
                val contentPadding = firstArg as j0.i1
                val arrangement = secondArg as j0.k
                val alignment = fifth as f2.e_2
                val function = thirdArg as Function1<*, *>
                val flags = changed
                // When the check passes, e_2.c receives the state, padding, arrangement,
                // alignment, active flag and content callback, with the other positions set to
                // null and 321 as the final mask.
                if (composer.P(flags and 1, (flags and 3) != 2 || fallback)) {
                    com.google.common.util.concurrent.e_2.c(null, state, contentPadding, arrangement, alignment, null, isActive, null, function,
                        composer, 0, 321)
                } else {
                    composer.S()
                }
                return Unit
            }
        }
    }
}
