/*
 * Runs one of 24 small bodies chosen by kind, or a fallback for any other value, inside a single
 * three-argument function, with captured as the value that body works on. Kinds 0 and 1 move a
 * selection range on a text node and return whether they acted. Kinds 13 and 14 return a state
 * from a search screen model. Kinds 18, 19 and 21 deal with a mutex, a semaphore and a layout
 * measurement, and most of the other kinds emit UI through the composer passed as the second
 * argument. Each body casts captured and the arguments to its own expected types, so a kind paired
 * with the wrong captured value or arguments fails with ClassCastException.
 */
package app.textfield

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.LayoutWeightElement
import app.textfield.f2_2
import app.textfield.v_2
import eu.kanade.presentation.anime.BitmapPreviewContent
import eu.kanade.presentation.anime.NavigatorAction
import eu.kanade.presentation.anime.PathHelpers
import eu.kanade.presentation.anime.components.AnimeSeasonSectionKt
import eu.kanade.presentation.browse.IgnoreBatteryOptimizationAction
import eu.kanade.presentation.browse.SourceUiModel
import eu.kanade.presentation.browse.SourcesScreenKt
import eu.kanade.presentation.components.BannersKt
import eu.kanade.presentation.components.DateTextKt
import eu.kanade.presentation.components.DropdownMenuKt
import eu.kanade.presentation.history.HistoryUiModel
import eu.kanade.presentation.more.MoreScreenKt
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.widget.PreferenceGroupHeaderKt
import eu.kanade.presentation.more.stats.ExtensionHealthContent
import eu.kanade.presentation.more.stats.ExtensionReportScreenKt
import eu.kanade.presentation.updates.UpdatesUiModel
import eu.kanade.presentation.util.FastScrollAnimateItemKt
import eu.kanade.tachiyomi.network.model.ExtensionHealth
import eu.kanade.tachiyomi.ui.anime.AnimeScreenModel
import eu.kanade.tachiyomi.ui.browse.migration.search.MigrateSearchScreenModel
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.GlobalSearchScreenModel
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SearchScreenModel
import eu.kanade.tachiyomi.ui.download.`ComposableSingletons$DownloadQueueScreenKt`
import eu.kanade.tachiyomi.ui.download.DownloadQueueMenuContent
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreenModel
import eu.kanade.tachiyomi.ui.player.controls.components.PlayerControlsAction
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.CustomButtonAction
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import app.ui2.db_2
import app.ui2.ec
import app.ui2.h7_2
import app.ui2.kc_2
import app.ui2.pf
import app.ui2.q6_2
import app.ui2.qh_2
import app.ui2.rh_2
import app.ui2.sd_2
import app.ui2.tc_2
import t1.f3_2
import t1.g3_2
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.Season
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.domain.source.model.StubSource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.BadgesKt
import tachiyomi.presentation.core.components.ListGroupHeaderKt
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.screens.EmptyScreenKt
import java.util.ArrayList

/**
 * Bodies of several small lambdas, selected by [kind]; [captured] is the value each one closes over.
 */
class ComposeLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Body of kind 23. If neither bit of mask 6 is set in flags, it sets bit 4 or bit 2, depending
     * on whether composer.f or composer.h returns true for sliderState. Which of those two is
     * asked depends on bit 8. Example: flags 0 has bit 8 clear, so composer.f is asked, and a true
     * answer makes flags 4. The method always returns Unit.
     */
    private fun renderSlider(first: Any?, second: Any?, third: Any?): Any {
        val colors = captured as ec
        val sliderState = first as tc_2
        val composer = second as t1.s_2
        var flags = third as Int
        // Flags that already carry either bit of mask 6 are passed on unchanged, so the composer
        // query happens only when both bits are clear.
        if ((flags and 6) == 0) {
            flags = flags or
                (if (if ((flags and 8) == 0) composer.f(sliderState) else composer.h(sliderState)) 4 else 2)
        }
        // The second argument is false exactly when the bits under mask 0x13 equal 18. Flags 18 or
        // 22 give false, while flags 4 or 0 give true. The first argument is the lowest bit on its
        // own.
        if (composer.P(flags and 1, (flags and 0x13) != 18)) {
            // The low flag bits under 0xE are ORed into the constant, so flags 4 gives 0x600000C
            // and flags 2 gives 0x600000A. Higher bits in flags are dropped here.
            kc_2.a.b(
                sliderState,
                null,
                true,
                colors,
                null, null,
                0f, 0f,
                composer,
                0x6000008 or (flags and 0xE),
                242,
            )
        } else {
            // When composer.P returns false, this is the only call made, and kc_2.a.b is skipped.
            composer.S()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 to 23 each return from inside the when. Any other kind falls
     * through to the code after it. The arguments mean different things for each kind, and some
     * kinds ignore some of them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // These five values are read on every call, even for kinds that never use them.
        // unchangedFlag is used only by kind 12, in place of the literal 2 that the other kinds
        // use.
        val shape = m2.k0_2.a
        val alignment = f2.d_2.a
        // Kinds 2, 5 and 16 compare composer.M() to this object by identity. A match makes them
        // build a fresh value instead of using what composer.M() returned.
        val emptyValue = t1.n_2.a
        val unchangedFlag = 2
        val modifier = f2.p_2.b
        when (kind) {
            0 -> {
                val node = captured as v_2
                val rawStart = first as Int
                val rawEnd = second as Int
                val relative = third as Boolean
                var changed = false
                // Relative positions are used as given, while others are mapped through node.E.f
                // first. The same mapping is applied to both ends, so a reversed pair stays
                // reversed.
                val start = if (relative) rawStart else node.E.f(rawStart)
                val end = if (relative) rawEnd else node.E.f(rawEnd)
                // When node.C is false, nothing is touched and the body returns false.
                if (node.C) {
                    // The previous range is packed into one Long, with the start in the high 32
                    // bits and the end in the low 32. For example, (3L shl 32) or 7 unpacks to
                    // prevStart 3 and prevEnd 7.
                    val prev = node.z.b
                    val prevStart = (prev shr 32).toInt()
                    val prevEnd = (prev and 0xFFFFFFFFL).toInt()
                    // If the new ends equal the stored ones, no state changes and the result stays
                    // false.
                    if (start != prevStart || end != prevEnd) {
                        // Bounds are checked on the ordered pair, so a backward range such as
                        // start 5 and end 2 is tested as 2..5. The value stored later keeps the
                        // original order.
                        val low = minOf(start, end)
                        val high = maxOf(start, end)
                        val len = node.z.a.e.length
                        // An out-of-range request still resets node.F through s(false) and
                        // p(None), but changed stays false. For example, with a text length of 4,
                        // a range of 2..6 is rejected this way.
                        if (low < 0 || high > len) {
                            node.F.s(false)
                            node.F.p(s0.z0_2.None)
                        } else {
                            // A relative move or a collapsed range (start equal to end) gets the
                            // same reset as an out-of-range request. Only an absolute, non-empty
                            // range calls node.F.h(true).
                            if (relative || start == end) {
                                node.F.s(false)
                                node.F.p(s0.z0_2.None)
                            } else {
                                node.F.h(true)
                            }
                            // The new value is built from node.z.a and the range from
                            // p3.r_2.b(start, end), then handed to node.A.v. Only this path
                            // reports true.
                            val newValue = u3.x_2(node.z.a, p3.r_2.b(start, end), 4)
                            node.A.v.invoke(newValue)
                            changed = true
                        }
                    }
                }
                // True only when node.C is set, the range differs from the stored one and lies
                // inside 0..len.
                return changed
            }
            1 -> {
                val node = captured as f2_2
                val start = first as Int
                val end = second as Int
                val relative = third as Boolean
                var changed = false
                // The state read from node.y depends on relative, and both the bounds check and
                // the previous range come from that same state.
                val st = if (relative) node.y.a.b() else node.y.d()
                val prev = st.l
                // This check needs node.B and both ends inside 0..st.k.length. A backward pair is
                // accepted, because only its minimum and maximum are tested.
                if (node.B && minOf(start, end) >= 0 && maxOf(start, end) <= st.k.length) {
                    // If the range equals the stored one, node.A and node.y are left untouched,
                    // but the result is still true.
                    if (start != (prev shr 32).toInt() || end != (prev and 0xFFFFFFFFL).toInt()) {
                        val packed = p3.r_2.b(start, end)
                        // A relative or collapsed range sets the mode to None, and anything else
                        // sets it to Selection. The mode is set before the range is written into
                        // node.y.
                        if (relative || start == end) {
                            node.A.v(d1.f1_2.None)
                        } else {
                            node.A.v(d1.f1_2.Selection)
                        }
                        // Relative ranges go to node.y.k and absolute ones to node.y.j, each given
                        // the same packed value.
                        if (relative) {
                            node.y.k(packed)
                        } else {
                            node.y.j(packed)
                        }
                    }
                    // Unlike kind 0, this returns true whenever the bounds check passes, even when
                    // the range was already stored.
                    changed = true
                }
                return changed
            }
            2 -> {
                val success = captured as AnimeScreenModel.State.Success
                val composer = second as t1.s_2
                val flags = third as Int
                // Bit 1 of flags and the test on mask 0x11 decide which branch runs. Flags 16
                // gives false for the second argument, while 0 or 17 gives true.
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // The navigator comes from y8.e_2.c, and composer.h(navigator) below decides
                    // whether the click callback must be rebuilt.
                    val navigator = y8.e_2.c(y8.e_2.a, composer) as y8.a_2
                    val seasons = success.seasons
                    val navigatorChanged = composer.h(navigator)
                    // The callback returned by composer.M() is reused unless composer.h reported
                    // the navigator or the slot holds emptyValue. Otherwise a new
                    // NavigatorAction(navigator, 1) is built and handed to composer.k0.
                    var onSeasonClick = composer.M()
                    if (navigatorChanged || onSeasonClick === emptyValue) {
                        onSeasonClick = NavigatorAction(navigator, 1)
                        composer.k0(onSeasonClick)
                    }
                    // The season list is passed exactly as held by the Success state, with
                    // horizontal padding of 16 applied through a_2.o.
                    AnimeSeasonSectionKt.AnimeSeasonSection(
                        seasons,
                        onSeasonClick as (Any?) -> Unit,
                        androidx.compose.foundation.layout.a_2.o(modifier, 16f, 0f, 2),
                        composer,
                        0x180,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            3 -> {
                val season = captured as Season
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(1 and flags, (flags and 0x11) != 16)) {
                    // Each branch opens with composer.Z and its own key. The single
                    // composer.p(false) after the if/else follows whichever branch ran, so the Z
                    // and p calls stay one-to-one.
                    if (season.current) {
                        composer.Z(1901371209)
                        val colorScheme: g3_2 = p1.l2_2.a
                        // Both badge colors are read from the same composer.j(colorScheme) lookup,
                        // using fields f and g. The label is the literal "Current".
                        BadgesKt.Badge(
                            "Current", null,
                            (composer.j(colorScheme) as p1.j2_2).f,
                            (composer.j(colorScheme) as p1.j2_2).g,
                            null, composer, 6, 18,
                        )
                    } else {
                        composer.Z(1894293382)
                    }
                    composer.p(false)
                } else {
                    composer.S()
                }
                return Unit
            }
            4 -> {
                val source = captured as StubSource
                val paddingValues = first as j0.i1
                val composer = second as t1.s_2
                var flags = third as Int
                // The paddingValues argument decides bit 4 or bit 2 here, in the same way as in
                // renderSlider but without the bit-8 choice.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(paddingValues)) 4 else 2)
                }
                if (composer.P(flags and 1, (flags and 0x13) != 18)) {
                    // The source's toString() result is the only format argument given to the
                    // source_not_installed string.
                    val args = arrayOf<Any>(source.toString())
                    // The padding received as the first argument is applied to the base modifier
                    // through a_2.l.
                    EmptyScreenKt.EmptyScreen(
                        LocalizeKt.formattedStringResource(MR.strings.source_not_installed, args, composer),
                        androidx.compose.foundation.layout.a_2.l(modifier, paddingValues),
                        null, composer, 0, 12,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            5 -> {
                val context = captured as Context
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(1 and flags, (flags and 0x11) != 16)) {
                    val contextChanged = composer.h(context)
                    // The click action is rebuilt only when composer.h(context) returns true or
                    // nothing is stored yet. It is then stored with composer.k0, so later passes
                    // reuse the same IgnoreBatteryOptimizationAction.
                    var onClick = composer.M()
                    if (contextChanged || onClick === emptyValue) {
                        onClick = IgnoreBatteryOptimizationAction(context, 0)
                        composer.k0(onClick)
                    }
                    // The banner's modifier wraps the stored action through d_2.c. The false and
                    // null arguments stand beside the action, and 15 is the last argument.
                    val clickModifier = androidx.compose.foundation.d_2.c(
                        modifier, false, null, null, onClick as () -> Unit, 15,
                    )
                    BannersKt.WarningBanner(MR.strings.battery_optimization_warning, clickModifier, composer, 0, 0)
                } else {
                    composer.S()
                }
                return Unit
            }
            6 -> {
                val model = captured as SourceUiModel
                val scope = first as androidx.compose.foundation.lazy.a_2
                val composer = second as t1.s_2
                var flags = third as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(scope)) 4 else 2)
                }
                if (composer.P(flags and 1, (flags and 0x13) != 18)) {
                    // captured must be a SourceUiModel.Header. Any other SourceUiModel fails at
                    // this cast.
                    SourcesScreenKt.SourceHeader(
                        (model as SourceUiModel.Header).title,
                        androidx.compose.foundation.lazy.a_2.a(scope, modifier, 7),
                        composer, 0,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            7 -> {
                // A null error is allowed, because Kotlin's toString on a null reference yields
                // the text "null".
                val error = captured as Throwable?
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // The box modifier adds vertical padding of Padding().medium, then the h7_2.b
                    // value and d_2.c, then the h7_2.a background color and the shared shape.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        com.google.common.util.concurrent.d_2.l(
                            androidx.compose.foundation.layout.a_2.o(modifier, 0f, Padding().medium, 1),
                            h7_2.b(composer).b,
                        ).y(androidx.compose.foundation.layout.d_2.c),
                        h7_2.a(composer).r,
                        shape,
                    )
                    val measurePolicy = j0.p_2.d(alignment, false)
                    // composer.T.hashCode() is captured before the box's steps start. It is
                    // compared against composer.M() below.
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = f2.a_2.c(boxModifier, composer)
                    val constructor = e3.k.b
                    // The steps from composer.d0() through the t1.b_2.s call with e3.k.d happen in
                    // the same order here and in kinds 11 and 16. Each such opening is matched by
                    // a later composer.p(true).
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(measurePolicy, e3.k.f, composer)
                    t1.b_2.s(locals, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    // o4.c_2.o runs only when composer.S is true or the stored value differs from
                    // keyHash.
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    // The error text gets padding of Padding().medium and the h7_2.a color s. The
                    // remaining arguments are zeros and nulls.
                    pf.b(
                        error.toString(),
                        androidx.compose.foundation.layout.a_2.m(modifier, Padding().medium),
                        h7_2.a(composer).s,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064,
                    )
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            8 -> {
                val model = captured as HistoryUiModel
                val scope = first as androidx.compose.foundation.lazy.a_2
                val composer = second as t1.s_2
                var flags = third as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(scope)) 4 else 2)
                }
                if (composer.P(flags and 1, (flags and 0x13) != 18)) {
                    // The item modifier comes from fastScrollAnimateItem, using the scope passed
                    // as the first argument. captured must be a HistoryUiModel.Header, or the cast
                    // below fails.
                    val itemModifier = FastScrollAnimateItemKt.fastScrollAnimateItem(scope, modifier)
                    ListGroupHeaderKt.ListGroupHeader(
                        DateTextKt.relativeDateText((model as HistoryUiModel.Header).date, composer),
                        itemModifier, composer, 0,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            9 -> {
                val preference = captured as Preference
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(1 and flags, (flags and 0x11) != 16)) {
                    // Only PreferenceGroup instances pass this cast, and only the group's title is
                    // shown.
                    PreferenceGroupHeaderKt.PreferenceGroupHeader(
                        (preference as Preference.PreferenceGroup).title, composer, 0,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            10 -> {
                val resource = captured as we.a_2
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // The string is looked up through stringResource on every call that reaches
                    // this branch. All the other arguments are zero, false or null.
                    pf.b(
                        LocalizeKt.stringResource(resource, composer),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            11 -> {
                val health = captured as ExtensionHealth
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // Outer column with padding 16. Inside it are a row with a dot, the name and a
                    // badge, then a j0.g_2.b call, a db_2.j call, and a row of two stat items.
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifier, 16f)
                    val columnPolicy = j0.t_2.a(j0.l_2.c, f2.d_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = f2.a_2.c(columnModifier, composer)
                    val constructor = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = e3.k.f
                    t1.b_2.s(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = e3.k.e
                    t1.b_2.s(columnLocals, setLocals, composer)
                    val setKeyHash = e3.k.g
                    if (composer.S || composer.M() != columnKeyHash) {
                        o4.c_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = e3.k.d
                    t1.b_2.s(columnMaterialized, setModifier, composer)

                    val verticalCenter = f2.d_2.k
                    // The row opened here is closed by the composer.p(true) after the badge. The
                    // stats row and the outer column are closed by the last two p(true) calls.
                    val rowPolicy = j0.r1_2.a(j0.l_2.a, verticalCenter, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = f2.a_2.c(modifier, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(rowLocals, setLocals, composer)
                    if (composer.S || composer.M() != rowKeyHash) {
                        o4.c_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    t1.b_2.s(rowMaterialized, setModifier, composer)
                    // The value 12 is used for the dot's size and for the d_2.r and d_2.e calls on
                    // either side of the name.
                    val dotSize = 12f
                    val dotModifier = com.google.common.util.concurrent.d_2.l(
                        androidx.compose.foundation.layout.d_2.n(modifier, dotSize),
                        r0.g_2.a,
                    )
                    // The dot's color is a fixed ARGB literal and does not depend on health.
                    j0.p_2.a(androidx.compose.foundation.a_2.b(dotModifier, m2.k0_2.d(4283215696L), shape), composer, 0)
                    j0.g_2.b(androidx.compose.foundation.layout.d_2.r(modifier, dotSize), composer)
                    val name = health.name
                    val textStyle = (composer.j(rh_2.a) as qh_2).j
                    val fontWeight = t3.k.p
                    // The literal 1.0f passes this check, so k0.a_2.a is reached only if the
                    // weight below is edited to zero or less.
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The name takes LayoutWeightElement(1.0f, true) and the text style from the
                    // rh_2.a lookup, with font weight t3.k.p.
                    pf.b(
                        name, LayoutWeightElement(1.0f, true), 0L, 0L, null, fontWeight, null, 0L, null, 0L, 0, false, 0,
                        0, null, textStyle, composer, 196608, 0, 65500,
                    )
                    // The same 4 is used as the badge shape radius and as vertical padding in the
                    // db_2.j modifier.
                    val cornerRadius = 4f
                    val badgeShape = r0.g_2.a(cornerRadius)
                    val badgeColor = (composer.j(p1.l2_2.a) as p1.j2_2).h
                    // The badge's content is ExtensionHealthContent(health), built through
                    // b2.v_2.e with a fixed key. Its color is field h of the color scheme.
                    sd_2.a(
                        androidx.compose.foundation.layout.a_2.q(modifier, 8f, 0f, 0f, 0f, 14), badgeShape, badgeColor,
                        0L, 0f, 0f, null, b2.v_2.e(-493482794, ExtensionHealthContent(health), composer),
                        composer, 12582918, 120,
                    )
                    composer.p(true)
                    // This call takes the modifier from d_2.e(modifier, 12), after the first row
                    // is closed.
                    j0.g_2.b(androidx.compose.foundation.layout.d_2.e(modifier, dotSize), composer)
                    db_2.j(
                        0f, 6, 6, 0L,
                        androidx.compose.foundation.layout.a_2.o(a8.z_2.f(modifier, 0.2f), 0f, cornerRadius, 1),
                        composer,
                    )

                    // The stats row uses d_2.d(modifier, 1.0f) with arrangement j0.l_2.g and
                    // alignment f2.d_2.j.
                    val statsModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val statsPolicy = j0.r1_2.a(j0.l_2.g, f2.d_2.j, composer, 6)
                    val statsKeyHash = composer.T.hashCode()
                    val statsLocals = composer.l()
                    val statsMaterialized = f2.a_2.c(statsModifier, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(statsPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(statsLocals, setLocals, composer)
                    if (composer.S || composer.M() != statsKeyHash) {
                        o4.c_2.o(statsKeyHash, composer, statsKeyHash, setKeyHash)
                    }
                    t1.b_2.s(statsMaterialized, setModifier, composer)
                    // Cached vector icons are built on first use.
                    var speedIcon = l1.b_2.f
                    // Both the outline path and the second list, needle, are added to one builder
                    // with the same black fill. builder.b() then produces one icon from both.
                    if (speedIcon == null) {
                        val builder = s2.e_2("Outlined.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = m2.t_2.b
                        val fill = m2.r0_2(black)
                        val path = c7.w_2(2)
                        val nodes = path.a
                        path.m(20.38f, 8.57f)
                        path.l(-1.23f, 1.85f)
                        path.c(8.0f, 8.0f, -0.22f, 7.58f, true)
                        path.i(5.07f)
                        nodes.add(s2.i_2(8.0f, 8.0f, 0.0f, false, true, 15.58f, 6.85f))
                        path.l(1.85f, -1.23f)
                        nodes.add(s2.i_2(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f))
                        path.c(2.0f, 2.0f, 1.72f, 1.0f, false)
                        path.j(13.85f)
                        path.c(2.0f, 2.0f, 1.74f, -1.0f, false)
                        path.c(10.0f, 10.0f, -0.27f, -10.44f, false)
                        path.f()
                        s2.e_2.a(builder, nodes, 0, fill, 1.0f, 2, 1.0f)
                        val needleFill = m2.r0_2(black)
                        val needle = ArrayList<Any?>(32)
                        needle.add(s2.n_2(10.59f, 15.41f))
                        needle.add(s2.r_2(2.0f, 2.0f, 0.0f, false, false, 2.83f, 0.0f))
                        needle.add(s2.u_2(5.66f, -8.49f))
                        needle.add(s2.u_2(-8.49f, 5.66f))
                        needle.add(s2.r_2(2.0f, 2.0f, 0.0f, false, false, 0.0f, 2.83f))
                        needle.add(s2.j_2.c)
                        s2.e_2.a(builder, needle, 0, needleFill, 1.0f, 2, 1.0f)
                        // The built icon is kept in the static l1.b_2.f, so the path code runs
                        // only while that field is null.
                        speedIcon = builder.b()
                        l1.b_2.f = speedIcon
                    }
                    // The latency text comes from android.support.v4.media.d_2.j, given
                    // health.latency and "ms".
                    ExtensionReportScreenKt.StatItem(
                        speedIcon, "Latency", android.support.v4.media.d_2.j(health.latency, "ms"), composer, 48,
                    )
                    // Same first-use caching as the speed icon, but the result is stored in a
                    // field of com.google.common.util.concurrent.d_2.
                    var checkIcon = com.google.common.util.concurrent.d_2.k_2
                    if (checkIcon == null) {
                        val builder = s2.e_2("Outlined.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = m2.r0_2(m2.t_2.b)
                        val path = PathHelpers.newPath(12.0f, 2.0f)
                        path.g(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.p(4.48f, 10.0f, 10.0f, 10.0f)
                        path.p(10.0f, -4.48f, 10.0f, -10.0f)
                        path.o(17.52f, 2.0f, 12.0f, 2.0f)
                        path.f()
                        path.m(12.0f, 20.0f)
                        path.h(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        path.p(3.59f, -8.0f, 8.0f, -8.0f)
                        path.p(8.0f, 3.59f, 8.0f, 8.0f)
                        path.p(-3.59f, 8.0f, -8.0f, 8.0f)
                        // The path helpers and j0.i0_2.y add segments to the same path, whose node
                        // list path.a is handed to the builder.
                        PathHelpers.addSegment(path, 16.59f, 7.58f, 10.0f, 14.17f)
                        path.l(-2.59f, -2.58f)
                        path.k(6.0f, 13.0f)
                        j0.i0_2.y(path, 4.0f, 4.0f, 8.0f, -8.0f)
                        s2.e_2.a(builder, path.a, 0, fill, 1.0f, 2, 1.0f)
                        checkIcon = builder.b()
                        com.google.common.util.concurrent.d_2.k_2 = checkIcon
                    }
                    // The status label and the value "Stable" are literals. No field of health is
                    // read for this item.
                    ExtensionReportScreenKt.StatItem(checkIcon, "Status", "Stable", composer, 48)
                    composer.p(true)
                    // composer.Z and composer.p(false) are called with nothing in between.
                    composer.Z(2126088781)
                    composer.p(false)
                    // This last p(true) closes the outer column opened at the start of this
                    // branch.
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            12 -> {
                val model = captured as UpdatesUiModel
                val scope = first as androidx.compose.foundation.lazy.a_2
                val composer = second as t1.s_2
                var flags = third as Int
                // Same as kind 8, but captured must be an UpdatesUiModel.Header.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(scope)) 4 else unchangedFlag)
                }
                if (composer.P(flags and 1, (flags and 0x13) != 18)) {
                    val itemModifier = FastScrollAnimateItemKt.fastScrollAnimateItem(scope, modifier)
                    ListGroupHeaderKt.ListGroupHeader(
                        DateTextKt.relativeDateText((model as UpdatesUiModel.Header).date, composer),
                        itemModifier, composer, 0,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            13 -> {
                // The screen model is typed as SearchScreenModel, so getAnimeState is called
                // through that type. The result is returned instead of Unit.
                val model: SearchScreenModel = captured as MigrateSearchScreenModel
                val anime = first as Anime
                val composer = second as t1.s_2
                val flags = third as Int
                composer.Z(1176728542)
                // Only flag bits under 0xE are passed on. For example, flags 0x17 becomes 6.
                val state = model.getAnimeState(anime, composer, flags and 0xE)
                // composer.p(false) closes the composer.Z(1176728542) opened above. The state is
                // read between the two calls.
                composer.p(false)
                return state
            }
            14 -> {
                // Same as kind 13, but captured must be a GlobalSearchScreenModel, and a different
                // Z key is used.
                val model: SearchScreenModel = captured as GlobalSearchScreenModel
                val anime = first as Anime
                val composer = second as t1.s_2
                val flags = third as Int
                composer.Z(490675758)
                val state = model.getAnimeState(anime, composer, flags and 0xE)
                composer.p(false)
                return state
            }
            15 -> {
                val model = captured as DownloadQueueScreenModel
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // Two menu items are emitted, one from DownloadQueueMenuContent(model, 0) and
                    // one from DownloadQueueMenuContent(model, 1). Each pairs with its own
                    // ComposableSingletons content and fixed b2.v_2.e key.
                    val firstItem = b2.v_2.e(1369380535, DownloadQueueMenuContent(model, 0), composer)
                    DropdownMenuKt.DropdownMenuItem(
                        54,
                        `ComposableSingletons$DownloadQueueScreenKt`.firstItemContent,
                        firstItem, null, composer,
                    )
                    val secondItem = b2.v_2.e(1097826606, DownloadQueueMenuContent(model, 1), composer)
                    DropdownMenuKt.DropdownMenuItem(
                        54,
                        `ComposableSingletons$DownloadQueueScreenKt`.secondItemContent,
                        secondItem, null, composer,
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            16 -> {
                val buttons = captured as ah.b_2<*>
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // Each element must be a CustomButton, and each one gets its own box that is
                    // closed by the composer.p(true) at the end of the loop body.
                    for (item in buttons) {
                        val button = item as CustomButton
                        // If composer.M() returns emptyValue, a new value is made with
                        // d_2.g(composer). This branch makes no k0 call.
                        var remembered = composer.M()
                        if (remembered === emptyValue) {
                            remembered = android.support.v4.media.d_2.g(composer)
                        }
                        // This single interaction source is passed to p1.z1_2.b and to the overlay
                        // modifier built below.
                        val interactionSource = remembered as h0.n_2
                        val boxPolicy = j0.p_2.d(alignment, false)
                        val keyHash = composer.T.hashCode()
                        val locals = composer.l()
                        val materialized = f2.a_2.c(modifier, composer)
                        val constructor = e3.k.b
                        composer.d0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.n0()
                        }
                        t1.b_2.s(boxPolicy, e3.k.f, composer)
                        t1.b_2.s(locals, e3.k.e, composer)
                        val setKeyHash = e3.k.g
                        if (composer.S || composer.M() != keyHash) {
                            o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        t1.b_2.s(materialized, e3.k.d, composer)
                        // This action has no key, so PlayerControlsAction(2) is created once and
                        // then reused while the slot holds it.
                        var buttonClick = composer.M()
                        if (buttonClick === emptyValue) {
                            buttonClick = PlayerControlsAction(2)
                            composer.k0(buttonClick)
                        }
                        // The visible content of the button comes from
                        // ComposeContentLambda(button, 23), wrapped by b2.v_2.e.
                        p1.z1_2.b(
                            false, buttonClick as () -> Unit,
                            b2.v_2.e(1889853078, ComposeContentLambda(button, 23), composer), null,
                            false, null, null, null, null, null, interactionSource, composer, 438, 48, 2040,
                        )
                        // The overlay modifier starts from b_2.a.b() rather than from the shared
                        // base modifier.
                        val overlayModifier = androidx.compose.foundation.layout.b_2.a.b()
                        // The click and long-click actions are each guarded by their own
                        // composer.h(button) call. A true result rebuilds CustomButtonAction with
                        // mode 0 or mode 1, respectively.
                        val buttonChanged = composer.h(button)
                        var onClick = composer.M()
                        if (buttonChanged || onClick === emptyValue) {
                            onClick = CustomButtonAction(button, 0)
                            composer.k0(onClick)
                        }
                        val clickAction = onClick as () -> Unit
                        val buttonChangedAgain = composer.h(button)
                        var onLongClick = composer.M()
                        if (buttonChangedAgain || onLongClick === emptyValue) {
                            onLongClick = CustomButtonAction(button, 1)
                            composer.k0(onLongClick)
                        }
                        j0.p_2.a(
                            androidx.compose.foundation.d_2.d(
                                overlayModifier,
                                interactionSource,
                                null,
                                false,
                                null,
                                clickAction,
                                onLongClick as () -> Unit,
                                444,
                            ),
                            composer, 0,
                        )
                        // This closes the box opened for the current button before the loop moves
                        // on to the next one.
                        composer.p(true)
                    }
                } else {
                    composer.S()
                }
                return Unit
            }
            17 -> {
                // This kind has no check on flags and no composer.S() call; every pair in the list
                // is emitted on each call.
                val thumbnails = captured as ArrayList<*>
                val composer = second as t1.s_2
                for (item in thumbnails) {
                    val pair = item as Pair<*, *>
                    // The first value of each pair may be any Number, and it is read as a Long.
                    // The second value must be a Bitmap.
                    val timestamp = (pair.first as Number).toLong()
                    val bitmap = pair.second as Bitmap
                    // Padding is 3 on the left and right and 0 on the top and bottom, each value
                    // passed through yb.d_2.w.
                    val horizontal = 3f
                    val vertical = 0f
                    val padding = k6.o_2(
                        yb.d_2.w(horizontal),
                        yb.d_2.w(vertical),
                        yb.d_2.w(horizontal),
                        yb.d_2.w(vertical),
                    )
                    // Every thumbnail uses the same key, 1749053156, and only the bitmap and
                    // timestamp differ.
                    val content = b2.v_2.e(1749053156, BitmapPreviewContent(bitmap, timestamp), composer)
                    wb.a_2.a(padding, k6.c_2.d, content, composer, 0x180, 0)
                }
                return Unit
            }
            18 -> {
                val mutex = captured as MutexImpl
                // Only the second argument is used, and the result of a_2 is returned as is.
                return kotlinx.coroutines.sync.a_2(mutex, second, 1)
            }
            19 -> {
                val semaphore = captured as SemaphoreAndMutexImpl
                // None of the three arguments is read. The release happens once per invocation.
                semaphore.release()
                return Unit
            }
            20 -> {
                val userName = captured as f3_2
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // The value held by f3_2 must be a String. An empty or whitespace-only value,
                    // such as "  ", is shown as "User".
                    val value = userName.value as String
                    MoreScreenKt.UserHeader(if (value.isBlank()) "User" else value, composer, 0)
                } else {
                    composer.S()
                }
                return Unit
            }
            21 -> {
                // Measures with the minimum size coerced into the incoming constraints.
                val state = captured as s0.o2_2
                val scope = first as c3.s0_2
                val measurable = second as c3.p0_2
                val constraints = third as e4.a_2
                // state.f packs a width in the high 32 bits and a height in the low 32.
                val minSize = state.f
                val packed = constraints.a
                val minWidth = e4.a_2.k(packed)
                val bounds = constraints.a
                // The width is clamped between e4.a_2.k and e4.a_2.i, and the height between
                // e4.a_2.j and e4.a_2.h, all read from the same constraints. For example, with
                // bounds 0 and 200, a stored width of 300 becomes 200. coerceIn throws if a lower
                // bound exceeds its upper one.
                val placeable = measurable.v(
                    e4.a_2.b(
                        packed,
                        (minSize shr 32).toInt().coerceIn(minWidth, e4.a_2.i(bounds)),
                        0,
                        (minSize and 0xFFFFFFFFL).toInt().coerceIn(e4.a_2.j(bounds), e4.a_2.h(bounds)),
                        0,
                        10,
                    ),
                )
                // The layout result gets the placeable's b and e values as its size, and
                // PlacementLambda(placeable, 12) does the placement.
                return c3.s0_2.G(scope, placeable.b, placeable.e, PlacementLambda(placeable, 12))
            }
            22 -> {
                val icon = captured as s2.f_2?
                val composer = second as t1.s_2
                val flags = third as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // Each branch opens composer.Z with its own key and closes it with its own
                    // p(false). A missing icon is replaced by j0.g_2.b using d_2.n(modifier, 24f).
                    if (icon != null) {
                        composer.Z(-1997009731)
                        q6_2.b(
                            icon, null, null,
                            (composer.j(p1.l2_2.a) as p1.j2_2).a,
                            composer, 0x30, 4,
                        )
                        composer.p(false)
                    } else {
                        composer.Z(-1996805534)
                        j0.g_2.b(androidx.compose.foundation.layout.d_2.n(modifier, 24f), composer)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                return Unit
            }
            23 -> {
                // Kind 23 is kept in a separate method and receives the raw arguments.
                return renderSlider(first, second, third)
            }
        }

        // Reached for any kind outside 0 to 23. The second argument is ignored, and the first and
        // third must be an Int and a Map.Entry.
        val owner = captured as zh.k
        val index = first as Int
        val entry = third as Map.Entry<*, *>
        return zh.f_2(owner, index, entry)
    }
}
