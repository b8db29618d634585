package eu.kanade.presentation.anime.components

import androidx.compose.material3.MinimumInteractiveModifier
import eu.kanade.presentation.anime.ComposeUtils
import app.ui.compose4.r1_2
import app.ui.compose4.t1_2
import app.ui2.bb_2
import app.ui2.j2_2
import app.ui2.l2_2
import app.ui2.pf
import app.ui2.qh_2
import app.ui2.rh_2
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Info row content. Kind 0 is a flow-row entry; kind 1 is a lazy list item.
 */
class InfoItemLambda : (Any?, Any?, Any?) -> Unit {
    /**
     * Selects which branch of invoke runs. 0 comes from the Double/String constructor, and 1 comes
     * from the callback constructor.
     */
    val kind: Int
    val selector: Long
    val value: Any?
    val label: Any?
    val enabled: Boolean

    /**
     * Flow-row entry: the selector picks the status icon and text, value is an optional rating,
     * and label is the source name.
     */
    constructor(
        selector: Long,
        value: Double?,
        label: String,
        enabled: Boolean,
    ) {
        kind = 0
        this.selector = selector
        this.value = value
        this.label = label
        this.enabled = enabled
    }

    /**
     * List item: value is called with the selector when the row is clicked, and label is an
     * optional string resource for the title.
     */
    constructor(
        enabled: Boolean,
        value: (Long) -> Unit,
        selector: Long,
        label: we.a_2?,
    ) {
        kind = 1
        this.enabled = enabled
        this.value = value
        this.selector = selector
        this.label = label
    }

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val kind = this.kind
        // Sentinel the composer returns for a slot that was never written. It is compared by
        // identity to detect first composition.
        val empty = t1.n_2.a
        val label = this.label
        val selector = this.selector
        val value = this.value
        when (kind) {
            0 -> {
                // The casts rely on the constructor that set kind 0. The other kind stores a
                // callback here instead.
                val rating = value as Double?
                val source = label as String
                val composer = composerArg as t1.s_2
                val changed = changedArg as Int
                // The body runs unless the 0x11 bits of changed equal 16 and the composer agrees
                // to skip, in which case S() skips the whole entry.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // Icon vectors are built once and cached in their holder fields
                    val statusIcon: s2.f_2 = when (selector) {
                        1L -> l1.e_2.t()
                        2L -> l1.c_2.k()
                        3L -> com.google.common.util.concurrent.e_2.j ?: run {
                            val builder = s2.e_2("Outlined.AttachMoney", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val brush = m2.r0_2(m2.t_2.b)
                            val path = ComposeUtils.startPath(11.8f, 10.9f)
                            path.h(-2.27f, -0.59f, -3.0f, -1.2f, -3.0f, -2.15f)
                            path.h(0.0f, -1.09f, 1.01f, -1.85f, 2.7f, -1.85f)
                            path.h(1.78f, 0.0f, 2.44f, 0.85f, 2.5f, 2.1f)
                            path.j(2.21f)
                            path.h(-0.07f, -1.72f, -1.12f, -3.3f, -3.21f, -3.81f)
                            path.r(3.0f)
                            path.j(-3.0f)
                            path.s(2.16f)
                            path.h(-1.94f, 0.42f, -3.5f, 1.68f, -3.5f, 3.61f)
                            path.h(0.0f, 2.31f, 1.91f, 3.46f, 4.7f, 4.13f)
                            path.h(2.5f, 0.6f, 3.0f, 1.48f, 3.0f, 2.41f)
                            path.h(0.0f, 0.69f, -0.49f, 1.79f, -2.7f, 1.79f)
                            path.h(-2.06f, 0.0f, -2.87f, -0.92f, -2.98f, -2.1f)
                            path.j(-2.2f)
                            path.h(0.12f, 2.19f, 1.76f, 3.42f, 3.68f, 3.83f)
                            path.r(21.0f)
                            path.j(3.0f)
                            path.s(-2.15f)
                            path.h(1.95f, -0.37f, 3.5f, -1.5f, 3.5f, -3.55f)
                            path.h(0.0f, -2.84f, -2.43f, -3.81f, -4.7f, -4.4f)
                            path.f()
                            s2.e_2.a(builder, path.a, 0, brush, 1.0f, 2, 1.0f)
                            val icon = builder.b()
                            com.google.common.util.concurrent.e_2.j = icon
                            icon
                        }
                        4L -> xd.i_2.q()
                        5L -> o9.g_2.o()
                        6L -> xd.i_2.t()
                        else -> w2.c_2.m ?: run {
                            val builder = s2.e_2("Outlined.Block", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val brush = m2.r0_2(m2.t_2.b)
                            val path = ComposeUtils.startPath(12.0f, 2.0f)
                            path.g(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                            path.p(4.48f, 10.0f, 10.0f, 10.0f)
                            path.p(10.0f, -4.48f, 10.0f, -10.0f)
                            path.o(17.52f, 2.0f, 12.0f, 2.0f)
                            path.f()
                            path.m(4.0f, 12.0f)
                            path.h(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f)
                            path.h(1.85f, 0.0f, 3.55f, 0.63f, 4.9f, 1.69f)
                            path.k(5.69f, 16.9f)
                            path.g(4.63f, 15.55f, 4.0f, 13.85f, 4.0f, 12.0f)
                            path.f()
                            path.m(12.0f, 20.0f)
                            path.h(-1.85f, 0.0f, -3.55f, -0.63f, -4.9f, -1.69f)
                            path.k(18.31f, 7.1f)
                            path.g(19.37f, 8.45f, 20.0f, 10.15f, 20.0f, 12.0f)
                            path.h(0.0f, 4.42f, -3.58f, 8.0f, -8.0f, 8.0f)
                            path.f()
                            s2.e_2.a(builder, path.a, 0, brush, 1.0f, 2, 1.0f)
                            val icon = builder.b()
                            w2.c_2.m = icon
                            icon
                        }
                    }
                    // Each branch opens a group with its own key and closes it with p(false). The
                    // keys must stay distinct so the composer can tell the branches apart when the
                    // selector changes between recompositions.
                    val statusText: String = when (selector) {
                        1L -> {
                            composer.Z(-1217251354)
                            stringResource(MR.strings.F1, composer).also { composer.p(false) }
                        }
                        2L -> {
                            composer.Z(-1217248792)
                            stringResource(MR.strings.E1, composer).also { composer.p(false) }
                        }
                        3L -> {
                            composer.Z(-1217246201)
                            stringResource(MR.strings.L1, composer).also { composer.p(false) }
                        }
                        4L -> {
                            composer.Z(-1217243278)
                            stringResource(MR.strings.J1, composer).also { composer.p(false) }
                        }
                        5L -> {
                            composer.Z(-1217240344)
                            stringResource(MR.strings.I1, composer).also { composer.p(false) }
                        }
                        6L -> {
                            composer.Z(-1217237720)
                            stringResource(MR.strings.G1, composer).also { composer.p(false) }
                        }
                        else -> {
                            composer.Z(-1217235770)
                            stringResource(MR.strings.H1, composer).also { composer.p(false) }
                        }
                    }
                    AnimeInfoHeader(statusIcon, statusText, null, null, composer, 0, 12)

                    // Rating text is only shown for positive ratings
                    val ratingChanged = composer.f(rating)
                    var ratingText = composer.M()
                    // The formatted text is cached in a slot. It is recomputed only on first
                    // composition or when rating changes. A rating of 8.46 gives "8.5", while null
                    // or any value of 0.0 or less gives null and hides the star entry. The decimal
                    // separator follows the default locale.
                    if (ratingChanged || ratingText === empty) {
                        ratingText = if (rating != null && rating > 0.0) {
                            "%.1f".format(rating)
                        } else {
                            null
                        }
                        composer.k0(ratingText)
                    }
                    val formattedRating = ratingText as String?
                    val modifier = f2.p_2.b
                    // Both branches must open a group, even the empty else branch, because the
                    // single p(false) after the if closes whichever one was opened.
                    if (formattedRating != null) {
                        composer.Z(920667705)
                        j0.g_2.b(androidx.compose.foundation.layout.d_2.r(modifier, 4f), composer)
                        val starIcon = o9.g_2.k_2 ?: run {
                            val builder = s2.e_2("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val brush = m2.r0_2(m2.t_2.b)
                            val path = j0.i0_2.C(12.0f, 17.27f, 18.18f, 21.0f)
                            path.l(-1.64f, -7.03f)
                            path.k(22.0f, 9.24f)
                            path.l(-7.19f, -0.61f)
                            path.k(12.0f, 2.0f)
                            path.k(9.19f, 8.63f)
                            path.k(2.0f, 9.24f)
                            ComposeUtils.finishPath(path, 5.46f, 4.73f, 5.82f, 21.0f)
                            s2.e_2.a(builder, path.a, 0, brush, 1.0f, 2, 1.0f)
                            val icon = builder.b()
                            o9.g_2.k_2 = icon
                            icon
                        }
                        val starColor = m2.k0_2.d(4294956800L)
                        AnimeInfoHeader(starIcon, formattedRating, m2.t_2(starColor), null, composer, 384, 8)
                    } else {
                        composer.Z(897910078)
                    }
                    composer.p(false)
                    j0.g_2.b(androidx.compose.foundation.layout.d_2.r(modifier, 4f), composer)

                    // Tapping the source entry toggles between the short and the full source name
                    var sourceState = composer.M()
                    // The expanded flag is created once, starting collapsed, and kept across
                    // recompositions in this slot.
                    if (sourceState === empty) {
                        sourceState = t1.b_2.m(false)
                        composer.k0(sourceState)
                    }
                    val showSourceName = sourceState as t1.b1_2
                    val expanded = showSourceName.value as Boolean
                    val enabled = this.enabled
                    val sourceText: String
                    // When expanded, the full source is always shown. When collapsed, enabled
                    // entries still show the source. Disabled ones show a localized string for
                    // sources starting with "Local" (case-sensitive) and "Global" for everything
                    // else.
                    if (expanded) {
                        composer.Z(-1217215026)
                        composer.p(false)
                        sourceText = source
                    } else if (!enabled) {
                        if (source.startsWith("Local")) {
                            composer.Z(-1217211797)
                            sourceText = stringResource(MR.strings.N3, composer)
                            composer.p(false)
                        } else {
                            composer.Z(-1237961641)
                            composer.p(false)
                            sourceText = "Global"
                        }
                    } else {
                        composer.Z(-1217213682)
                        composer.p(false)
                        sourceText = source
                    }
                    // The icon follows the same rules as the text, except that it ignores the
                    // expanded flag.
                    val sourceIcon = if (enabled) {
                        androidx.glance.appwidget.protobuf.y0_2.v()
                    } else if (source.startsWith("Local")) {
                        l1.c_2.k()
                    } else {
                        l1.g_2.o()
                    }
                    // Enabled entries take one theme color. Disabled entries take a different
                    // theme color only while expanded, and otherwise pass null to keep the default
                    // tint.
                    val tint: m2.t_2? = if (enabled) {
                        composer.Z(-1217201335)
                        val color = (composer.j(l2_2.a) as j2_2).w
                        composer.p(false)
                        m2.t_2(color)
                    } else if (showSourceName.value as Boolean) {
                        composer.Z(-1217199637)
                        val color = (composer.j(l2_2.a) as j2_2).a
                        composer.p(false)
                        m2.t_2(color)
                    } else {
                        composer.Z(921529721)
                        composer.p(false)
                        null
                    }
                    var toggle = composer.M()
                    // The toggle is created only once. It captures the remembered state object
                    // rather than its value, so it never goes stale.
                    if (toggle === empty) {
                        toggle = {
                            showSourceName.value = !(showSourceName.value as Boolean)
                        }
                        composer.k0(toggle)
                    }
                    AnimeInfoHeader(sourceIcon, sourceText, tint, toggle as () -> Unit, composer, 3072, 0)
                } else {
                    composer.S()
                }
            }
            else -> {
                val onSelect = value as (Long) -> Unit
                val title = label as we.a_2?
                val composer = composerArg as t1.s_2
                val changed = changedArg as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val shape = r0.g_2.a(8)
                    val modifier = f2.p_2.b
                    val clipped = com.google.common.util.concurrent.d_2.l(modifier, shape)
                    // Use non-short-circuit `or` here so both checks run on every pass. With `||`,
                    // the second check would be skipped whenever the first reported a change,
                    // which would shift every slot read after it.
                    val invalid = composer.f(onSelect) or composer.e(selector)
                    var onClick = composer.M()
                    // The click lambda is rebuilt only when onSelect or selector changed, or on
                    // first composition. Otherwise the remembered one is reused, so the selectable
                    // modifier sees a stable instance.
                    if (invalid || onClick === empty) {
                        onClick = { onSelect(selector) }
                        composer.k0(onClick)
                    }
                    val enabled = this.enabled
                    val selectable = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.selection.b_2.b(clipped, enabled, onClick as () -> Unit),
                        1.0f,
                    )
                    // Enforces the Material minimum interactive size on the selectable row.
                    val rowModifier = selectable.y(MinimumInteractiveModifier.b)

                    // Row layout node
                    val rowPolicy: t1_2 = r1_2.a(j0.l_2.a, f2.d_2.k, composer, 48)
                    // The row node is emitted inline. The hash of the composer's compound key is
                    // stored on the node below.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = f2.a_2.c(rowModifier, composer)
                    val nodeFactory = e3.k.b
                    composer.d0()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, e3.k.f, composer)
                    t1.b_2.s(localMap, e3.k.e, composer)
                    val setKeyHash = e3.k.g
                    // The key hash is written only on insert or when the stored value differs,
                    // which avoids redundant node updates.
                    if (composer.S || composer.M() != keyHash) {
                        o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    t1.b_2.s(materialized, e3.k.d, composer)

                    bb_2.a(enabled, null, null, false, null, composer, 48)
                    val titleText: String?
                    if (title == null) {
                        composer.Z(1985333550)
                        composer.p(false)
                        titleText = null
                    } else {
                        composer.Z(1985333551)
                        titleText = stringResource(title, composer)
                        composer.p(false)
                    }
                    // A null title renders as an empty string, so the row keeps its layout.
                    val text = titleText ?: ""
                    val style = (composer.j(rh_2.a) as qh_2).j
                    pf.b(
                        text,
                        androidx.compose.foundation.layout.a_2.q(modifier, 24f, 0.0f, 0.0f, 0.0f, 14),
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
                        style,
                        composer,
                        48,
                        0,
                        65532,
                    )
                    // Closes the node group opened by d0(), so it must pair with that call.
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
        }
    }
}
