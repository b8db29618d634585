/*
 * Bundles many unrelated two-argument callbacks into one Function2, where kind, fixed at
 * construction, picks the branch that runs. In every branch, first and second are captured values
 * and o and o1 are the call arguments; each is cast to the type that branch expects, so a kind
 * paired with the wrong values throws ClassCastException. Kind 0 lays out the filter theme column
 * with its optional description. Kind 1 lays out the debanding chips, a reset action and one
 * slider per DebandSettings entry. The other kinds forward drag, scroll, grid sizing, measuring,
 * slot-table or composable content work to helpers, and kinds 6, 8 and 9 return their helper's
 * result instead of Unit.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.LayoutWeightElement
import eu.kanade.presentation.browse.BrowseContentLambda
import eu.kanade.presentation.player.components.SliderItemKt
import eu.kanade.presentation.util.`ComposableSingletons$NavigatorKt`
import eu.kanade.presentation.util.NavigatorKt
import eu.kanade.tachiyomi.ui.player.DebandSettings
import eu.kanade.tachiyomi.ui.player.Debanding
import eu.kanade.tachiyomi.ui.player.VideoFilterTheme
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import tachiyomi.core.common.preference.Preference
import tachiyomi.presentation.core.components.material.ConstantsKt
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.util.PreferenceKt
import tachiyomi.presentation.widget.components.LockedWidgetKt

/**
 * Several two-argument lambda bodies merged into one class; [kind] selects the body that runs.
 */
class VideoFiltersPanelLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 1 with the arguments swapped, state first and preferences second, which matches
     * the casts in branch 1.
     */
    constructor(preferences: DecoderPreferences, state: t1.b1_2) : this(1, state, preferences)

    // The third argument only keeps this signature apart from the primary constructor.
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    /**
     * Builds kind 10, where first is the ObjectRef and second the target.
     */
    constructor(ref: Ref.ObjectRef<Any?>, target: na.f_2) : this(10, ref, target) {
        na.b_2.p
    }

    /**
     * Each branch returns Unit except kinds 6, 8 and 9, which return the value of their last call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        // Read on every call, but used only by the column policies of kinds 0 and 1.
        val horizontalAlignment: f2.i_2 = f2.d_2.m
        val second = this.second
        val first = this.first
        return when (kind) {
            0 -> {
                val theme = first as VideoFilterTheme?
                val preferences = second as DecoderPreferences
                val composer = o as t1.s_2
                val changed = o1 as Int
                // The body runs only when composer.P accepts bit 0 of changed and whether the low
                // two bits differ from 2; otherwise composer.S() is called. For example, changed =
                // 2 gives P(0, false), and changed = 3 gives P(1, true).
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    ConstantsKt.defaultPadding
                    val outerPadding = Padding().medium
                    val modifier = f2.p_2.b
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, outerPadding)
                    j0.l_2.a
                    // The column spaces its children by the small padding.
                    val columnPolicy = j0.t_2.a(j0.l_2.g(Padding().small), horizontalAlignment, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(paddedModifier, composer)
                    val constructor = e3.k.b
                    // A node is created through the constructor when composer.S is true and reused
                    // via n0() otherwise; then the measure policy, local map, key hash and
                    // modifier are set in that order. Kind 1 repeats the same sequence.
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(columnPolicy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setCompositeKeyHash = e3.k.g
                    // The key hash is written only on the first pass, when S is true, or when the
                    // stored value M() differs from the current hash.
                    if (composer.S || composer.M() != compositeKeyHash) {
                        o4.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    val horizontalSpacing = j0.l_2.g(Padding().extraSmall)
                    val verticalSpacing = j0.l_2.g(Padding().extraSmall)
                    // The children are produced by BrowseContentLambda kind 22 with the theme and
                    // preferences, wrapped by b2.v_2.e under a fixed key.
                    j0.j0_2.b(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                        horizontalSpacing,
                        verticalSpacing,
                        null,
                        0,
                        0,
                        b2.v_2.e(326803803, BrowseContentLambda(22, theme, preferences), composer),
                        composer,
                        1572870,
                        56,
                    )
                    // A null theme and a non-null theme open groups with different keys. The null
                    // path closes its group at the outer p(false) below. The non-null path also
                    // opens an inner description group, with key -373740872 if non-empty or
                    // -381899607 if empty, which is closed at the inner p(false).
                    if (theme == null) {
                        composer.Z(295151491)
                    } else {
                        val description = theme.description
                        composer.Z(295151492)
                        // An empty description draws nothing but still opens its own group, so the
                        // group structure matches on every pass.
                        if (description.length > 0) {
                            composer.Z(-373740872)
                            val textStyle = p1.h7_2.c(composer).l
                            val textColor = p1.h7_2.a(composer).a
                            p1.pf.b(
                                description,
                                androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                                textColor,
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
                                textStyle,
                                composer,
                                48,
                                0,
                                65528,
                            )
                        } else {
                            composer.Z(-381899607)
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                    // Closes the node opened with d0() above.
                    composer.p(true)
                } else {
                    composer.S()
                }
                Unit
            }
            // Lays out a column containing a horizontally scrollable row of Debanding choices
            // followed by the DebandSettings sliders.
            1 -> {
                val preferences = second as DecoderPreferences
                val debandingState = first as t1.f3_2
                val composer = o as t1.s_2
                val changed = o1 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = j0.t_2.a(j0.l_2.c, horizontalAlignment, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = f2.p_2.b
                    val materialized = f2.a_2.c(modifier, composer)
                    val constructor = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = e3.k.f
                    t1.b_2.s(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = e3.k.e
                    t1.b_2.s(localMap, setLocalMap, composer)
                    val setCompositeKeyHash = e3.k.g
                    if (composer.S || composer.M() != compositeKeyHash) {
                        o4.c_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = e3.k.d
                    t1.b_2.s(materialized, setModifier, composer)
                    // The row takes the full width and scrolls horizontally, using a scroll state
                    // obtained from the composer.
                    val scrollModifier = com.google.common.util.concurrent.e_2.N(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                        com.google.common.util.concurrent.e_2.K(composer),
                        false,
                    )
                    ConstantsKt.defaultPadding
                    // Only the horizontal sides get the medium padding; the vertical padding is 0.
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(scrollModifier, Padding().medium, 0.0f, 2)
                    val rowPolicy = j0.r1_2.a(j0.l_2.a, f2.d_2.k, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = f2.a_2.c(rowModifier, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(rowLocalMap, setLocalMap, composer)
                    if (composer.S || composer.M() != rowKeyHash) {
                        o4.c_2.o(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    t1.b_2.s(rowMaterialized, setModifier, composer)
                    // This group wraps the entire loop and is closed by p(false) after it.
                    composer.Z(-1289251965)
                    val empty = t1.n_2.a
                    // One chip is emitted per Debanding entry, and it is selected when the state's
                    // current value equals that entry.
                    for (debanding in Debanding.entries) {
                        val selected = debandingState.value as Debanding == debanding
                        // The click callback is cached in the composer's slot. It is rebuilt only
                        // when h or d reports a changed preferences object or ordinal, or when the
                        // slot holds the empty marker; otherwise the stored callback is reused.
                        val invalid = composer.h(preferences) or composer.d(debanding.ordinal)
                        var onClick = composer.M()
                        if (invalid || onClick === empty) {
                            onClick = b0.c0_2(29, preferences, debanding)
                            composer.k0(onClick)
                        }
                        p1.db_2.l(
                            selected,
                            onClick as Function1<Any?, Unit>,
                            null,
                            false,
                            null,
                            b2.v_2.e(-332165517, PanelContentLambda(debanding, 4), composer),
                            composer,
                            1572864,
                        )
                    }
                    composer.p(false)
                    // Shows the name of the currently selected Debanding value after the chips.
                    p1.pf.b(
                        (debandingState.value as Debanding).name,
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
                        131070,
                    )
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Places a weight element of 1.0f with fill set to true between the name text
                    // and the reset action.
                    j0.g_2.b(LayoutWeightElement(1.0f, true), composer)
                    // The reset callback PanelActionLambda(preferences, 1) is cached the same way,
                    // but it depends only on preferences.
                    val preferencesChanged = composer.h(preferences)
                    var onReset = composer.M()
                    if (preferencesChanged || onReset === empty) {
                        onReset = PanelActionLambda(preferences, 1)
                        composer.k0(onReset)
                    }
                    p1.db_2.p(
                        onReset as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$VideoFiltersPanelKt`.f,
                        composer,
                        805306368,
                        510,
                    )
                    // Closes the row node; the sliders that follow belong to the outer column.
                    composer.p(true)
                    composer.Z(-817368971)
                    // One slider per DebandSettings entry, each reading its Int preference as
                    // collected state, so a stored change recomposes the slider.
                    for (settings in DebandSettings.entries) {
                        val state = PreferenceKt.collectAsState(
                            settings.preference.invoke(preferences) as Preference<Int>,
                            composer,
                        )
                        val label = LocalizeKt.stringResource(settings.title, composer)
                        // The same Int feeds both the slider position and its label; for example,
                        // 48 becomes 48.0f and "48".
                        val sliderValue = (state.value as Number).toInt().toFloat()
                        val valueText = (state.value as Number).toInt().toString()
                        val invalid = composer.d(settings.ordinal) or composer.h(preferences)
                        var onChange = composer.M()
                        // The change callback PanelValueChangeLambda(0, settings, preferences) is
                        // rebuilt only when the setting's ordinal or the preferences object
                        // changes.
                        if (invalid || onChange === empty) {
                            onChange = PanelValueChangeLambda(0, settings, preferences)
                            composer.k0(onChange)
                        }
                        // The slider's range is settings.min to settings.max.
                        SliderItemKt.SliderItem(
                            label,
                            sliderValue,
                            valueText,
                            onChange as Function1<Any?, Unit>,
                            settings.max,
                            null,
                            settings.min,
                            null,
                            composer,
                            0,
                            352,
                        )
                    }
                    composer.p(false)
                    // Closes the column node opened at the start of this branch.
                    composer.p(true)
                } else {
                    composer.S()
                }
                Unit
            }
            // Passes both floats to dragScope.a, then records the first float in offset.
            2 -> {
                val dragScope = first as f0.u_2
                val offset = second as Ref.FloatRef
                val value = o as Float
                dragScope.a(value, o1 as Float)
                offset.element = value
                Unit
            }
            // previous holds the last absolute position. Only the difference is passed on, and the
            // part the scope reports as applied is added back. For example, with start 10 and
            // value 25, a delta of 15 is passed; if 12 is applied, previous becomes 22, so the
            // remaining 3 stays in the next delta.
            3 -> {
                val previous = first as Ref.FloatRef
                val scrollScope = second as f0.g3_2
                val value = o as Float
                o1 as Float
                val start = previous.element
                previous.element = scrollScope.a(value - start) + start
                Unit
            }
            // Gathers enabled, the current text and an optional transformed selection from the
            // manager, then hands them to g1.y_2.a together with a callback built from the
            // manager, scope and context.
            4 -> {
                val manager = first as g1.p2_2
                val scope = second as CoroutineScope
                val builder = o as u0.a_2
                val context = o1 as Context
                val enabled = manager.m.value as Boolean
                val currentText = manager.l()
                var selection: p3.s0_2? = null
                val text = currentText?.e
                val range = manager.w
                // With no range, selection stays null.
                if (range != null) {
                    // The range packs its start in the high 32 bits and its end in the low 32
                    // bits. For example, (3 shl 32) or 7 yields 3 and 7, and each is mapped
                    // through mapping.l before the pair is rebuilt.
                    val packed = range.a
                    val mapping = manager.b
                    val transformed = p3.r_2.b(
                        mapping.l((packed shr 32).toInt()),
                        mapping.l((packed and 0xffffffffL).toInt()),
                    )
                    selection = p3.s0_2(transformed)
                }
                g1.y_2.a(builder, context, enabled, text, selection, manager.j, c2.f_2(manager, scope, context, 25))
                Unit
            }
            // Forwards the text style and content to h1.f2_2.a with the composer and the value
            // t1.b_2.v(49).
            5 -> {
                val textStyle = first as p3.t0_2
                val content = second as b2.u_2
                val composer = o as t1.s_2
                o1 as Int
                h1.f2_2.a(textStyle, content, composer, t1.b_2.v(49))
                Unit
            }
            // Builds a box scope from the measure scope and the constraints, wraps the content
            // into a slot, and returns the result of layout.e for the measured children.
            6 -> {
                val layout = first as c3.q0_2
                val content = second as b2.u_2
                val measureScope = o as c3.u1_2
                val constraints = o1 as e4.a_2
                val boxScope = androidx.compose.foundation.layout.c_2(measureScope, constraints.a)
                val slotContent = b4.c_2(6, content, boxScope)
                layout.e(measureScope, measureScope.o(Unit, b2.u_2(true, -431986394, slotContent)), constraints.a)
            }
            // Renders LockedWidget with the captured modifier and action.
            7 -> {
                val widgetAction = first as p6.a_2
                val widgetModifier = second as d6.p_2
                val composer = o as t1.s_2
                o1 as Int
                LockedWidgetKt.LockedWidget(t1.b_2.v(1), widgetModifier, widgetAction, composer)
                Unit
            }
            // Computes the grid's column sizes and positions for the given constraints and returns
            // them combined by i8.e_2(11, ...).
            8 -> {
                val cells = first as m0.c_2
                val arrangement = second as j0.i_2
                val density = o as e4.c_2
                val constraints = o1 as e4.a_2
                // An unbounded maximum width, Int.MAX_VALUE, is reported through i0.a_2.a before
                // the sizes are computed.
                if (e4.a_2.i(constraints.a) == Int.MAX_VALUE) {
                    i0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = e4.a_2.i(constraints.a)
                // The cells split the width, with the arrangement's spacing converted through
                // density.s0.
                val sizes = cells.a(density, width, density.s0(arrangement.a())).toIntArray()
                val positions = IntArray(sizes.size)
                // The positions array, one slot per size, is filled in place by the arrangement
                // using left-to-right direction.
                arrangement.c(density, width, sizes, e4.m_2.Ltr, positions)
                i8.e_2(11, sizes, positions)
            }
            // Measures with the captured policy, using a scope built from the state and the
            // measure scope, and returns the result.
            9 -> {
                val state = first as n0.k0_2
                val measurePolicy = second as n0.n0_2
                val measureScope = o as c3.u1_2
                val constraints = o1 as e4.a_2
                measurePolicy.a(n0.o0_2(state, measureScope), constraints.a)
            }
            // Passes the ref, the target and a value derived from the change's field c to
            // na.r_2.b; the float argument is only cast.
            10 -> {
                val ref = first as Ref.ObjectRef<Any?>
                na.b_2.p
                val target = second as na.f_2
                val change = o as y2.r_2
                o1 as Float
                na.r_2.b(ref, target, l2.b_2.e(change.c))
                Unit
            }
            // consumed holds the total applied so far. For example, with consumed 5 and value 20,
            // the delta is 15; if all 15 is applied, consumed becomes 20, and a later value of 20
            // then yields a delta of 0.
            11 -> {
                val consumed = first as Ref.FloatRef
                val scrollScope = second as l0.v_2
                val value = o as Float
                o1 as Float
                val delta = value - consumed.element
                val applied = scrollScope.b.a(delta)
                consumed.element += applied
                Unit
            }
            // Uses the same changed-bits guard as kinds 0 and 1 before invoking the shared content
            // with the transition and navigator.
            12 -> {
                val transition = first as v.i_2
                val navigator = second as w8.a_2
                val composer = o as t1.s_2
                val changed = o1 as Int
                NavigatorKt.LocalNavigator
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    `ComposableSingletons$NavigatorKt`.a.invoke(transition, navigator, composer, 0)
                } else {
                    composer.S()
                }
                Unit
            }
            // Forwards the content to wrapper.a with the composer and the value t1.b_2.v(7).
            13 -> {
                val wrapper = first as s0.q_2
                val content = second as b2.u_2
                val composer = o as t1.s_2
                o1 as Int
                wrapper.a(content, composer, t1.b_2.v(7))
                Unit
            }
            // Forwards the selection state and content to s0.g1_2.f with the composer and the
            // value t1.b_2.v(49).
            14 -> {
                val selectionState = first as g1.r1_2
                val content = second as b2.u_2
                val composer = o as t1.s_2
                o1 as Int
                s0.g1_2.f(selectionState, content, composer, t1.b_2.v(49))
                Unit
            }
            // Handles o1 according to its type, and any other type is ignored. A t1.k is passed to
            // c on applier.e. A t1.g2_2 whose a is not a t1.p_2 is written at index through
            // t1.t_2.f and then handed to applier.f. A t1.w1_2 is written at index and then has
            // e() called on it.
            15 -> {
                val applier = first as b2.a0_2
                val slotWriter = second as t1.q2_2
                val index = o as Int
                if (o1 is t1.k) {
                    (applier.e as v1.b_2).c(o1)
                } else if (o1 is t1.g2_2) {
                    if (o1.a !is t1.p_2) {
                        t1.t_2.f(slotWriter, index, o1)
                        applier.f(o1)
                    }
                } else if (o1 is t1.w1_2) {
                    t1.t_2.f(slotWriter, index, o1)
                    o1.e()
                }
                Unit
            }
            // Forwards the painter state and content to x0.l_2.a with the composer and the value
            // t1.b_2.v(1).
            16 -> {
                val painterState = first as v0.g_2
                val content = second as v0.c_2
                val composer = o as t1.s_2
                o1 as Int
                x0.l_2.a(painterState, content, composer, t1.b_2.v(1))
                Unit
            }
            else -> {
                val drawablePainter = first as x0.r_2
                val drawable = second as Drawable
                val composer = o as t1.s_2
                o1 as Int
                drawablePainter.a(drawable, composer, t1.b_2.v(49))
                Unit
            }
        }
    }
}
