package eu.kanade.presentation.anime

import eu.kanade.presentation.anime.components.AnimeInfoHeaderKt
import eu.kanade.presentation.browse.components.BrowseComponentsLambda
import eu.kanade.presentation.library.DeleteLibraryAnimeDialogKt
import eu.kanade.presentation.theme.DynamicTachiyomiThemeKt
import eu.kanade.presentation.track.TrackerSearchKt
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import eu.kanade.tachiyomi.ui.home.HomeScreen

import app.ui2.j2_2
import app.ui2.l2_2
import app.ui2.pf
import app.ui2.q6_2
import app.ui2.qh_2
import app.ui2.rh_2

import tachiyomi.presentation.core.components.material.FloatingActionButtonKt

/**
 * Shared composable lambda; [kind] selects which body [invoke] runs.
 */
class AnimeComposeLambda private constructor(
    val kind: Int,
    val expanded: Boolean,
    val target: Any?,
    val value: Any?,
) : Function2<Any?, Any?, Any> {
    /**
     * Callers pass kind directly here. Nothing checks that target and value suit that kind, so a
     * mismatch only shows up as a ClassCastException inside invoke.
     */
    constructor(kind: Int, target: Any?, value: Function<*>, expanded: Boolean) :
        this(kind, expanded, target, value)

    /**
     * Always kind 3, the delete dialog branch; the Int argument is ignored.
     */
    constructor(unusedIndex: Int, value: Function0<*>, target: Function2<*, *, *>, expanded: Boolean) :
        this(3, expanded, target, value)

    /**
     * Always kind 5; unusedIndex is ignored.
     */
    constructor(target: HomeScreen, value: Tab, expanded: Boolean, unusedIndex: Int) :
        this(5, expanded, target, value)

    /**
     * The caller supplies kind; the Int before it is ignored.
     */
    constructor(target: Any?, expanded: Boolean, value: Function0<*>, unusedIndex: Int, kind: Int) :
        this(kind, expanded, target, value)

    /**
     * Always kind 1, the header text branch.
     */
    constructor(value: String, expanded: Boolean, target: f2.s_2, unusedIndex: Int) :
        this(1, expanded, target, value)

    /**
     * Always kind 6, the theme branch.
     */
    constructor(expanded: Boolean, target: Int?, value: b2.u_2, unusedIndex: Int) :
        this(6, expanded, target, value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val exp = expanded
        val tgt = target
        val va = value
        val rowAlignment = f2.d_2.k
        val bp: f2.s_2 = f2.p_2.b
        when (kind) {
            0 -> {
                AnimeScreenKt.AnimeActionButton(
                    t1.b_2.v(1),
                    tgt as f2.s_2,
                    va as () -> Unit,
                    p1 as t1.s_2,
                    exp,
                )
            }

            1 -> {
                AnimeInfoHeaderKt.HeaderText(
                    va as String,
                    exp,
                    tgt as f2.s_2,
                    p1 as t1.s_2,
                    t1.b_2.v(1),
                )
            }

            2 -> {
                val list = tgt as List<*>
                val onClick = va as (Any?) -> Unit
                val composer = p1 as t1.s_2
                val changed = p2 as Int
                // When this check fails, only composer.S() runs and nothing in this branch is
                // emitted.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = if (exp) androidx.compose.foundation.layout.a_2.o(bp, 0f, 12f, 1) else bp
                    val startAlignment = f2.d_2.m
                    val columnPolicy = j0.t_2.a(j0.l_2.c, startAlignment, composer, 0)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(columnModifier, composer)
                    val nodeFactory = e3.k.b
                    // Three nodes are opened here: the outer column, the header at 116 and the
                    // title row at 133. The three p(true) calls close them in reverse order, so
                    // keep them paired when adding children.
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = e3.k.f
                    t1.b_2.s(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = e3.k.e
                    t1.b_2.s(localMap, setLocalMap, composer)
                    val setCompositeKeyHash = e3.k.g
                    // o4.c_2.o runs only when composer.S is set or composer.M() differs from
                    // hashCode. Each nested node repeats the same check with its own hash.
                    if (composer.S || composer.M() != hashCode) {
                        o4.c_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    val setModifier = e3.k.d
                    t1.b_2.s(materialized, setModifier, composer)

                    val fillWidth = androidx.compose.foundation.layout.d_2.d(bp, 1f)
                    val horizontalPadding = 16f
                    // This is the same horizontalPadding value given to the row list at 242, so
                    // the header and the row content start at the same inset.
                    val paddedWidth = androidx.compose.foundation.layout.a_2.o(fillWidth, horizontalPadding, 0f, 2)
                    val spacing = 12f
                    // The 12 below the header is the same spacing value used between row items at
                    // 243.
                    val headerModifier = androidx.compose.foundation.layout.a_2.q(paddedWidth, 0f, 0f, 0f, spacing, 7)
                    val headerPolicy = j0.t_2.a(j0.l_2.g(4f), startAlignment, composer, 6)
                    val headerHash = composer.T.hashCode()
                    val headerLocalMap = composer.l()
                    val headerMaterialized = f2.a_2.c(headerModifier, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(headerPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(headerLocalMap, setLocalMap, composer)
                    if (composer.S || composer.M() != headerHash) {
                        o4.c_2.o(headerHash, composer, headerHash, setCompositeKeyHash)
                    }
                    t1.b_2.s(headerMaterialized, setModifier, composer)

                    val titleRowPolicy = j0.r1_2.a(j0.l_2.g(8f), rowAlignment, composer, 54)
                    val titleRowHash = composer.T.hashCode()
                    val titleRowLocalMap = composer.l()
                    val titleRowMaterialized = f2.a_2.c(bp, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(titleRowPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(titleRowLocalMap, setLocalMap, composer)
                    if (composer.S || composer.M() != titleRowHash) {
                        o4.c_2.o(titleRowHash, composer, titleRowHash, setCompositeKeyHash)
                    }
                    t1.b_2.s(titleRowMaterialized, setModifier, composer)

                    // Builds the outlined LibraryBooks icon once and caches it.
                    var icon = l1.e_2.c
                    if (icon == null) {
                        val imageVector = s2.e_2("Outlined.LibraryBooks", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val solidColor = m2.r0_2(m2.t_2.b)
                        val path = c7.w_2(2)
                        path.m(4.0f, 6.0f)
                        path.k(2.0f, 6.0f)
                        path.s(14.0f)
                        path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.j(14.0f)
                        path.s(-2.0f)
                        path.k(4.0f, 20.0f)
                        j0.i0_2.D(path, 4.0f, 6.0f, 20.0f, 2.0f)
                        path.k(8.0f, 2.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.s(12.0f)
                        path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.j(12.0f)
                        path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.k(22.0f, 4.0f)
                        path.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        AnimeComposeOutlines.pathSegment(path, 20.0f, 16.0f, 8.0f, 16.0f)
                        path.k(8.0f, 4.0f)
                        path.j(12.0f)
                        path.s(12.0f)
                        path.f()
                        j0.i0_2.E(path, 10.0f, 9.0f, 8.0f, 2.0f)
                        path.j(-8.0f)
                        path.f()
                        path.m(10.0f, 12.0f)
                        path.j(4.0f)
                        path.s(2.0f)
                        path.j(-4.0f)
                        path.f()
                        path.m(10.0f, 6.0f)
                        path.j(8.0f)
                        path.s(2.0f)
                        path.j(-8.0f)
                        path.f()
                        s2.e_2.a(imageVector, path.a, 0, solidColor, 1.0f, 2, 1.0f)
                        // The cache is written only here, after every path command has been added,
                        // so a value read from l1.e_2.c is always the finished icon.
                        icon = imageVector.b()
                        l1.e_2.c = icon
                    }
                    val iconModifier = androidx.compose.foundation.layout.d_2.n(bp, 18f)
                    val localColors = l2_2.a
                    q6_2.b(icon, null, iconModifier, (composer.j(localColors) as j2_2).a, composer, 432, 0)
                    val localTypography = rh_2.a
                    val titleStyle = (composer.j(localTypography) as qh_2).h
                    pf.b(
                        "Series Seasons",
                        null,
                        (composer.j(localColors) as j2_2).a,
                        0L,
                        null,
                        t3.k.p,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        196614,
                        0,
                        65498,
                    )
                    // Closes the title row, so the subtitle below is placed in the header column
                    // under the icon and title.
                    composer.p(true)
                    val subtitleStyle = (composer.j(localTypography) as qh_2).o
                    pf.b(
                        "Quickly switch between seasons of this series",
                        null,
                        (composer.j(localColors) as j2_2).f,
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
                        subtitleStyle,
                        composer,
                        6,
                        0,
                        65530,
                    )
                    // Closes the header column; the season row that follows sits directly in the
                    // outer column.
                    composer.p(true)
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(horizontalPadding, 0f, 2)
                    val itemSpacing = j0.l_2.g(spacing)
                    // rowContent is rebuilt from list and onClick only when either reports a
                    // change or composer.M() returned t1.n_2.a. Otherwise the earlier value is
                    // passed on unchanged, so it must already be an (Any?) -> Unit.
                    val invalid = composer.h(list) or composer.f(onClick)
                    var rowContent = composer.M()
                    if (invalid || rowContent == t1.n_2.a) {
                        rowContent = b0.c0_2(5, list, onClick)
                        composer.k0(rowContent)
                    }
                    com.google.common.util.concurrent.e_2.d(
                        null,
                        null,
                        contentPadding,
                        itemSpacing,
                        null,
                        null,
                        false,
                        null,
                        rowContent as (Any?) -> Unit,
                        composer,
                        24960,
                        491,
                    )
                    // Closes the outer column opened at the top of this branch.
                    composer.p(true)
                } else {
                    composer.S()
                }
            }

            3 -> {
                DeleteLibraryAnimeDialogKt.DeleteLibraryAnimeDialog(
                    exp,
                    va as () -> Unit,
                    tgt as (Any?, Any?) -> Unit,
                    p1 as t1.s_2,
                    t1.b_2.v(1),
                )
            }

            4 -> {
                TrackerSearchKt.SearchResultItem(
                    tgt as TrackSearch,
                    exp,
                    va as () -> Unit,
                    p1 as t1.s_2,
                    t1.b_2.v(1),
                )
            }

            5 -> {
                val screen = tgt as HomeScreen
                val tab = va as Tab
                screen.NavigationItem(tab, exp, p1 as t1.s_2, t1.b_2.v(1))
            }

            6 -> {
                DynamicTachiyomiThemeKt.DynamicTachiyomiTheme(
                    exp,
                    tgt as Int?,
                    va as b2.u_2,
                    p1 as t1.s_2,
                    t1.b_2.v(3073),
                )
            }

            7 -> {
                val content = tgt as b2.u_2
                val value = va as b2.u_2
                val composer = p1 as t1.s_2
                val changed = p2 as Int
                // Same gate as kind 2: when it fails, only composer.S() runs.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val extendedMinWidth = FloatingActionButtonKt.extendedFabMinWidth

                    // Min width moves between fabMinWidth and extendedFabMinWidth with a duration
                    // argument of 500 in both directions.
                    val minWidthTarget = if (exp) extendedMinWidth else FloatingActionButtonKt.fabMinWidth
                    val minWidthState = w.h_2.a(
                        minWidthTarget,
                        w.e_2.l(500, 0, FloatingActionButtonKt.fabEasing, 2),
                        "minWidth",
                        composer,
                        432,
                        8,
                    )

                    // Expanded start padding is half of extendedFabPadding; for example, 16 gives
                    // 8. Collapsed has none.
                    val startPaddingTarget = if (exp) FloatingActionButtonKt.extendedFabPadding / 2 else 0f

                    // The duration is 300 when expanding and 900 when collapsing, so on collapse
                    // the padding takes longer to settle than the 500 min-width animation.
                    val startPaddingState = w.h_2.a(
                        startPaddingTarget,
                        w.e_2.l(if (exp) 300 else 900, 0, FloatingActionButtonKt.fabEasing, 2),
                        "startPadding",
                        composer,
                        384,
                        8,
                    )

                    val minWidth = (minWidthState.value as e4.f_2).b
                    // Min width is applied first and the animated start padding second; both come
                    // from the current animation values.
                    val rowModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.q(bp, minWidth, 0.0f, 0.0f, 0.0f, 14),
                        (startPaddingState.value as e4.f_2).b,
                        0.0f,
                        0.0f,
                        0.0f,
                        14,
                    )
                    val rowPolicy = j0.r1_2.a(j0.l_2.e, rowAlignment, composer, 54)

                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(rowModifier, composer)

                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val composeSetter = e3.k.g
                    if (composer.S || composer.M() != hashCode) {
                        o4.c_2.o(
                            hashCode,
                            composer,
                            hashCode,
                            composeSetter,
                        )
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)

                    // content is emitted before the animated part, so it stays first in the row
                    // while the text after it enters or exits.
                    content.invoke(composer, 0)

                    // Visibility follows exp, using textEnter and textExit; value is wrapped in
                    // BrowseComponentsLambda as the shown body.
                    androidx.compose.animation.b_2.b(
                        exp,
                        null,
                        FloatingActionButtonKt.textEnter,
                        FloatingActionButtonKt.textExit,
                        null,
                        b2.v_2.e(
                            -666095734,
                            BrowseComponentsLambda(value, 5),
                            composer,
                        ),
                        composer,
                        1600518,
                    )
                    composer.p(true)
                } else {
                    composer.S()
                }
            }

            else -> {
                // Fallback for any kind outside 0 to 7, including negative values.
                val hazeState = tgt as ve.l_2
                val content = va as (Any?, Any?) -> Unit
                val composer = p1 as t1.s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    var modifier: f2.s_2 = bp
                    // Only the expanded state replaces bp with the haze modifier; otherwise the
                    // box uses bp as is.
                    if (exp) {
                        val tint = m2.t_2.k
                        modifier = dev.chrisbanes.haze.a_2.a(hazeState, ve.d_2.a(tint, ve.o_2(tint), 24f, 8))
                    }
                    val boxPolicy = j0.p_2.d(f2.d_2.a, false)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(modifier, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(boxPolicy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val composeSetter = e3.k.g
                    if (composer.S || composer.M() != hashCode) {
                        o4.c_2.o(hashCode, composer, hashCode, composeSetter)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)
                    AnimeComposeOutlines.emitContent(0, content, composer, true)
                } else {
                    composer.S()
                }
            }
        }
        return Unit
    }
}
