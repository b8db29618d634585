/*
 * SwitchLambda holds up to five captured values, a changed value and a kind tag, and its invoke
 * runs the branch picked by that tag. Kinds 0–7, 9, 10 and the else branch each call one function.
 * They cast the captured values to that function's parameter types, pass p1 cast to t1.s_2 and a
 * flag derived from changed, and ignore p2. Kind 8 instead builds the cast player dialog body
 * inline on the composer, opening and closing nested column, box and row nodes in a fixed order
 * that must stay balanced. Every path returns Unit.
 */
package app.compose

import app.compose.u_2
import app.compose.v_2
import eu.kanade.presentation.browse.MigrateSourceScreenKt
import eu.kanade.presentation.browse.SourcesScreenKt
import eu.kanade.presentation.history.HistoryScreenKt
import eu.kanade.presentation.more.WhatsNewScreenKt
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsLambda
import eu.kanade.presentation.more.settings.screen.player.editor.components.EditorDialogsKt
import eu.kanade.presentation.more.stats.StatsScreenContentKt
import eu.kanade.presentation.more.stats.StatsScreenState
import eu.kanade.presentation.more.storage.StorageScreenContentKt
import eu.kanade.presentation.more.storage.StorageScreenState
import eu.kanade.tachiyomi.ui.browse.migration.sources.MigrateSourceScreenModel
import eu.kanade.tachiyomi.ui.browse.source.SourcesScreenModel
import eu.kanade.tachiyomi.ui.download.DownloadActionLambda
import eu.kanade.tachiyomi.ui.player.CastManager
import eu.kanade.tachiyomi.ui.player.cast.components.CastDialogAction
import eu.kanade.tachiyomi.ui.player.cast.components.`ComposableSingletons$CastPlayerDialogKt`
import app.ui.compose4.i1
import mihon.feature.upcoming.components.calendar.CalendarKt
import app.ui2.db_2
import app.ui2.pf
import app.ui2.qh_2
import app.ui2.rc_2
import app.ui2.rh_2
import t1.b1_2
import t1.f3_2
import t1.r1_2
import tachiyomi.i18n.ank.AMR
import tachiyomi.presentation.core.i18n.LocalizeKt
import w.l1_2
import w.n1_2
import w.q1_2
import java.time.YearMonth

/**
 * The fields are positional and untyped, and each kind gives captured1–captured5 a different
 * meaning. A value built for one kind and read under another fails its cast with
 * ClassCastException only when invoke runs. Most kinds hand changed, ORed with 1, to t1.b_2.v, but
 * kind 8 reads it as a switch for the thumbnail box.
 */
class SwitchLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val captured5: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind-8 instance. Here changed comes first, and only the value 1 lets branch 8 add
     * the thumbnail box. The five values go into captured1–captured5 in the order given.
     */
    constructor(
        changed: Int,
        captured1: f3_2<*>,
        captured2: CastManager,
        captured3: f3_2<*>,
        captured4: b1_2<*>,
        captured5: f3_2<*>,
    ) : this(captured1, captured2, captured3, captured4, captured5, changed, 8)

    /**
     * Builds a kind-11 instance, which only the else branch handles. Arguments arrive as
     * captured1, captured4, captured2, captured3, captured5 and are stored under those names, so
     * the else branch passes them out again in this same order.
     */
    constructor(
        captured1: n1_2,
        captured4: l1_2,
        captured2: Any?,
        captured3: Any?,
        captured5: w.b0_2,
        changed: Int,
    ) : this(captured1, captured2, captured3, captured4, captured5, changed, 11)

    /**
     * Every branch casts p1 to t1.s_2, but only kind 8 reads p2, as an Int. All other kinds take
     * their flag from the stored changed value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            // captured1 is the receiver of p here. t1.b_2.v gets changed as is and 1 is ORed onto
            // its result, while the other delegating kinds OR 1 into changed before the call; for
            // example, changed 4 gives t1.b_2.v(4) or 1.
            0 -> {
                (this.captured1 as u_2).p(
                    this.captured2,
                    this.captured3,
                    this.captured4,
                    this.captured5,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed) or 1
                )
            }
            1 -> {
                // captured1 must be a non-null String; a null value fails the cast before e0.h_2.c
                // is reached. captured4 is cast to a three-argument function.
                e0.h_2.c(
                    this.captured1 as String,
                    this.captured2 as e0.c_2,
                    this.captured3 as f2.s_2,
                    this.captured4 as Function3<Any?, Any?, Any?, Unit>,
                    this.captured5 as Function0<Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            2 -> {
                // captured1 must be the MigrateSourceScreenModel.State value, and the last two
                // values must be no-argument functions.
                MigrateSourceScreenKt.MigrateSourceScreen(
                    this.captured1 as MigrateSourceScreenModel.State,
                    this.captured2 as i1,
                    this.captured3 as Function1<Any?, Unit>,
                    this.captured4 as Function0<Unit>,
                    this.captured5 as Function0<Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            3 -> {
                // captured3 is cast to a two-argument function, while captured4 and captured5 each
                // take one argument.
                SourcesScreenKt.SourcesScreen(
                    this.captured1 as SourcesScreenModel.State,
                    this.captured2 as i1,
                    this.captured3 as Function2<Any?, Any?, Unit>,
                    this.captured4 as Function1<Any?, Unit>,
                    this.captured5 as Function1<Any?, Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            4 -> {
                // Because generics are erased, the List<Any?> cast checks only that captured1 is a
                // List; element types are checked only when the callee reads them.
                HistoryScreenKt.HistoryScreenContent(
                    this.captured1 as List<Any?>,
                    this.captured2 as i1,
                    this.captured3 as Function1<Any?, Unit>,
                    this.captured4 as Function1<Any?, Unit>,
                    this.captured5 as Function1<Any?, Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            5 -> {
                // Both text values must be non-null Strings. captured3 takes no arguments and
                // captured4 takes two.
                EditorDialogsKt.EditorDialog(
                    this.captured1 as String,
                    this.captured2 as String,
                    this.captured3 as Function0<Unit>,
                    this.captured4 as Function2<Any?, Any?, Unit>,
                    this.captured5 as Function1<Any?, Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            6 -> {
                // Only the SuccessAnime state is accepted, so any other StatsScreenState in
                // captured1 throws.
                StatsScreenContentKt.AnimeStatsScreenContent(
                    this.captured1 as StatsScreenState.SuccessAnime,
                    this.captured2 as i1,
                    this.captured3 as Function0<Unit>,
                    this.captured4 as Function0<Unit>,
                    this.captured5 as Function0<Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            7 -> {
                // Here the f2.s_2 value is second and i1 third. This is the reverse of kinds 2, 3,
                // 4 and 6, where i1 is second.
                StorageScreenContentKt.StorageScreenContent(
                    this.captured1 as StorageScreenState,
                    this.captured2 as f2.s_2,
                    this.captured3 as i1,
                    this.captured4 as Function1<Any?, Unit>,
                    this.captured5 as Function1<Any?, Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            8 -> {
                // Content of the cast player dialog: optional thumbnail, title, playback buttons and volume slider
                val castMedia = this.captured1 as f3_2<*>
                val castManager = this.captured2 as CastManager
                val middleButtonState = this.captured3 as f3_2<*>
                val middleButtonTarget = this.captured4 as b1_2<*>
                val volumeState = this.captured5 as f3_2<*>
                val composer = p1 as t1.s_2
                val flags = p2 as Int
                // flags is p2. The call gets its low bit and whether its low two bits differ from
                // 2: flags 3 gives 1 and true, flags 2 gives 0 and false. If the call returns
                // false, only composer.S() runs and nothing in this block is emitted.
                if (composer.P(flags and 1, (flags and 3) != 2)) {
                    val companion = f2.p_2.b
                    val columnModifier = androidx.compose.foundation.layout.d_2.d(companion, 1.0f)
                    // The outer column uses an 8f spacing, and startAlignment is reused later for
                    // the volume column.
                    val spacing = j0.l_2.g(8f)
                    val startAlignment = f2.d_2.m
                    val columnPolicy = j0.t_2.a(spacing, startAlignment, composer, 6)
                    // Each container follows the same steps. Read a key from composer.T, the
                    // locals and the materialized modifier, then call composer.d0(). Create a node
                    // with nodeConstructor only when composer.S is true, otherwise call
                    // composer.n0().
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = f2.a_2.c(columnModifier, composer)
                    val nodeConstructor = e3.k.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    // These four setters are fetched once and reused by the box, the row and the
                    // volume column below.
                    val setMeasurePolicy = e3.k.f
                    t1.b_2.s(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = e3.k.e
                    t1.b_2.s(columnLocals, setLocals, composer)
                    val setCompositeKey = e3.k.g
                    // The key setter runs only when composer.S is true or composer.M() returns a
                    // different key, so a matching stored key skips it.
                    if (composer.S || composer.M() != columnKey) {
                        o4.c_2.o(columnKey, composer, columnKey, setCompositeKey)
                    }
                    val setModifier = e3.k.d
                    t1.b_2.s(columnMaterialized, setModifier, composer)
                    // Only an instance built with changed == 1 enters the thumbnail group; any
                    // other value takes the else branch with key -1458851587.
                    if (this.changed == 1) {
                        composer.Z(-1455605980)
                        val thumbnail = (castMedia.value as CastManager.CastMedia?)?.thumbnail
                        // An empty thumbnail string is handled like null, so the 200f box is added
                        // only for a non-empty value.
                        if (thumbnail != null && thumbnail.length != 0) {
                            composer.Z(-1455534587)
                            val boxModifier = androidx.compose.foundation.layout.d_2.e(
                                androidx.compose.foundation.layout.d_2.d(companion, 1.0f),
                                200f
                            )
                            // The box opens with the same node steps as the column and is closed
                            // by composer.p(true) before the inner group ends.
                            val boxPolicy = j0.p_2.d(f2.d_2.a, false)
                            val boxKey = composer.T.hashCode()
                            val boxLocals = composer.l()
                            val boxMaterialized = f2.a_2.c(boxModifier, composer)
                            composer.d0()
                            if (composer.S) {
                                composer.k(nodeConstructor)
                            } else {
                                composer.n0()
                            }
                            t1.b_2.s(boxPolicy, setMeasurePolicy, composer)
                            t1.b_2.s(boxLocals, setLocals, composer)
                            if (composer.S || composer.M() != boxKey) {
                                o4.c_2.o(boxKey, composer, boxKey, setCompositeKey)
                            }
                            t1.b_2.s(boxMaterialized, setModifier, composer)
                            a.a_2.a(
                                (castMedia.value as CastManager.CastMedia?)?.thumbnail,
                                null,
                                androidx.compose.foundation.layout.d_2.c,
                                null,
                                c3.j_2.b,
                                composer,
                                1573296,
                                1976
                            )
                            composer.p(true)
                        } else {
                            composer.Z(-1458851587)
                        }
                        // Each composer.Z above is matched by one composer.p(false). This call
                        // ends the inner thumbnail group and the next ends the outer one, on every
                        // path.
                        composer.p(false)
                    } else {
                        composer.Z(-1458851587)
                    }
                    composer.p(false)
                    // A missing media value or title is shown as an empty string rather than
                    // skipping the text.
                    val title = (castMedia.value as CastManager.CastMedia?)?.title ?: ""
                    val typography = rh_2.a
                    // The title style is field k of the qh_2 value read through typography; the
                    // volume label below uses field l.
                    pf.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(typography) as qh_2).k, composer, 0, 0, 65534
                    )
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(companion, 1.0f)
                    val rowPolicy = j0.r1_2.a(j0.l_2.f, f2.d_2.j, composer, 6)
                    val rowKey = composer.T.hashCode()
                    val rowLocals: r1_2 = composer.l()
                    val rowMaterialized = f2.a_2.c(rowModifier, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(rowPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(rowLocals, setLocals, composer)
                    if (composer.S || composer.M() != rowKey) {
                        o4.c_2.o(rowKey, composer, rowKey, setCompositeKey)
                    }
                    t1.b_2.s(rowMaterialized, setModifier, composer)
                    // Each click action is rebuilt only when composer.h(castManager) is true or
                    // composer.M() returns t1.n_2.a. The new action is passed to composer.k0;
                    // otherwise the value from composer.M() is used as is.
                    val firstChanged = composer.h(castManager)
                    var firstOnClick = composer.M()
                    val empty = t1.n_2.a
                    if (firstChanged || firstOnClick == empty) {
                        // Across the row, the CastDialogAction modes come in the order 2, 3, then
                        // the middle button, then 0 and 1.
                        firstOnClick = CastDialogAction(castManager, 2)
                        composer.k0(firstOnClick)
                    }
                    db_2.k(
                        firstOnClick as Function0<Unit>, null, false, null, null,
                        `ComposableSingletons$CastPlayerDialogKt`.firstButtonIcon, composer, 196608, 30
                    )
                    val secondChanged = composer.h(castManager)
                    var secondOnClick = composer.M()
                    if (secondChanged || secondOnClick == empty) {
                        secondOnClick = CastDialogAction(castManager, 3)
                        composer.k0(secondOnClick)
                    }
                    db_2.k(
                        secondOnClick as Function0<Unit>, null, false, null, null,
                        `ComposableSingletons$CastPlayerDialogKt`.secondButtonIcon, composer, 196608, 30
                    )
                    // The middle button is keyed on middleButtonState through composer.f instead
                    // of castManager, and its icon is also built from middleButtonState.
                    val middleChanged = composer.f(middleButtonState)
                    var middleOnClick = composer.M()
                    if (middleChanged || middleOnClick == empty) {
                        middleOnClick = PlayerSettingsLambda(13, middleButtonTarget, middleButtonState)
                        composer.k0(middleOnClick)
                    }
                    db_2.k(
                        middleOnClick as Function0<Unit>, null, false, null, null,
                        v_2.e(274362462, DownloadActionLambda(middleButtonState, 3), composer), composer, 196608, 30
                    )
                    val fourthChanged = composer.h(castManager)
                    var fourthOnClick = composer.M()
                    if (fourthChanged || fourthOnClick == empty) {
                        fourthOnClick = CastDialogAction(castManager, 0)
                        composer.k0(fourthOnClick)
                    }
                    db_2.k(
                        fourthOnClick as Function0<Unit>, null, false, null, null,
                        `ComposableSingletons$CastPlayerDialogKt`.fourthButtonIcon, composer, 196608, 30
                    )
                    val fifthChanged = composer.h(castManager)
                    var fifthOnClick = composer.M()
                    if (fifthChanged || fifthOnClick == empty) {
                        fifthOnClick = CastDialogAction(castManager, 1)
                        composer.k0(fifthOnClick)
                    }
                    db_2.k(
                        fifthOnClick as Function0<Unit>, null, false, null, null,
                        `ComposableSingletons$CastPlayerDialogKt`.fifthButtonIcon, composer, 196608, 30
                    )
                    // Closes the row, so the volume column below sits beside it inside the outer
                    // column.
                    composer.p(true)
                    val volumeColumnPolicy = j0.t_2.a(j0.l_2.c, startAlignment, composer, 0)
                    val volumeColumnKey = composer.T.hashCode()
                    val volumeColumnLocals = composer.l()
                    // The volume column gets companion with no other modifier, the j0.l_2.c
                    // arrangement and flag 0.
                    val volumeColumnMaterialized = f2.a_2.c(companion, composer)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    t1.b_2.s(volumeColumnPolicy, setMeasurePolicy, composer)
                    t1.b_2.s(volumeColumnLocals, setLocals, composer)
                    if (composer.S || composer.M() != volumeColumnKey) {
                        o4.c_2.o(volumeColumnKey, composer, volumeColumnKey, setCompositeKey)
                    }
                    t1.b_2.s(volumeColumnMaterialized, setModifier, composer)
                    // Volume is held as a fraction and shown as a percentage
                    val volumeLabel = LocalizeKt.stringResource(AMR.strings.volume, composer) + ": " +
                        ((volumeState.value as Number).toFloat() * 100).toInt() + "%"
                    val labelStyle = (composer.j(typography) as qh_2).l
                    // The label and the slider share this value, so their horizontal insets match.
                    val horizontalPadding = 16f
                    // With a volume of 0.375, the product is 37.5 and toInt truncates it to 37, so
                    // the label ends in ": 37%". A value that is not a Number throws
                    // ClassCastException.
                    pf.b(
                        volumeLabel,
                        androidx.compose.foundation.layout.a_2.o(companion, horizontalPadding, 0.0f, 2),
                        0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 65532
                    )
                    // The slider reads volumeState again and uses the same 0f..1f range as the
                    // stored fraction, so the value needs no scaling on the way in.
                    val volume = (volumeState.value as Number).toFloat()
                    val range: ClosedFloatingPointRange<Float> = 0.0f..1.0f
                    val sliderModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.d(companion, 1.0f),
                        horizontalPadding,
                        0.0f,
                        2
                    )
                    val volumeChanged = composer.h(castManager)
                    var onVolumeChange = composer.M()
                    // Follows the same rebuild rule as the buttons: b0.a0_2 with castManager and
                    // 21 is created only when castManager changed or no value is held.
                    if (volumeChanged || onVolumeChange == empty) {
                        onVolumeChange = b0.a0_2(castManager, 21)
                        composer.k0(onVolumeChange)
                    }
                    rc_2.b(
                        volume, onVolumeChange as Function1<Float, Unit>, sliderModifier, false, range, 0, null, null,
                        composer, 384, 488
                    )
                    // The first composer.p(true) ends the volume column and the second ends the
                    // outer column, pairing with their composer.d0() calls.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            9 -> {
                WhatsNewScreenKt.WhatsNewScreen(
                    this.captured1 as String,
                    this.captured2 as String,
                    this.captured3 as String,
                    this.captured4 as Function0<Unit>,
                    this.captured5 as Function0<Unit>,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            10 -> {
                CalendarKt.Calendar(
                    this.captured1 as YearMonth,
                    this.captured2 as ah.f_2,
                    this.captured3 as Function1<Any?, Unit>,
                    this.captured4 as Function1<Any?, Unit>,
                    this.captured5 as f2.s_2,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
            else -> {
                q1_2.a(
                    this.captured1 as n1_2,
                    this.captured4 as l1_2,
                    this.captured2,
                    this.captured3,
                    this.captured5 as w.b0_2,
                    p1 as t1.s_2,
                    t1.b_2.v(this.changed or 1)
                )
            }
        }
        // Whatever the called function returns is discarded, so invoke always yields Unit.
        return Unit
    }
}
