/*
 * Maps an integer index to one of twenty-nine fixed bodies for a two-argument function, so one
 * class can stand in for many small UI lambdas and one key builder. Most branches cast p1 to s_2
 * and p2 to Int, then test the low bits of that Int through composer.P. When P returns true, they
 * make one call: either q6_2.b with an icon and a localized label, or pf.b with a localized
 * string. When P returns false, they call composer.S instead. Index 22 reads a CustomButton and
 * returns a key built from its id. The fallback branch builds an icon and stores it in o9.g_2.i, a
 * field that every instance reads and writes.
 */
package eu.kanade.presentation.more.settings.screen.browse.components

import androidx.glance.appwidget.protobuf.y0_2
import eu.kanade.presentation.anime.ComposeUtils
import app.ui.util.g_2
import m2.r0_2
import m2.t_2
import app.ui2.pf
import app.ui2.q6_2
import s2.e_2
import s2.m0_2
import t1.s_2
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt
import yb.d_2
import app.ui.util2.j0_2

/**
 * Shared lambda body; [index] selects which icon, text or key lambda is run.
 * The composable branches skip their content when the composer reports nothing changed.
 */
class IndexedContentLambda(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Arguments must match the branch chosen by index. For every branch except 22, p1 must be an
     * s_2 and p2 a non-null Int, or the casts throw before anything is emitted. For 22, p1 must be
     * an Int and p2 a CustomButton.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // index is a val, so an instance runs the same branch on every call. Values 0 to 28 pick a
        // numbered branch, and anything else, including negatives, falls to the else branch. Some
        // numbers share identical bodies: 2 and 20, 4 and 5, and 14 and 16.
        return when (index) {
            0 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                // The first argument to P is bit 0 of changed, and the second is true unless the
                // two low bits are exactly binary 10. Worked: changed = 2 gives P(0, false),
                // changed = 3 gives P(1, true), and changed = 0 gives P(0, true). The same test is
                // repeated in every composer branch, so a change to it should be made in all of
                // them.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // The label comes from stringResource using the same composer that P tested.
                    // The trailing 0 and 12 are constants shared by every icon-with-label branch.
                    q6_2.b(
                        a.a_2.z(),
                        LocalizeKt.stringResource(MR.strings.action_edit_categories, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    // When P returns false, the content call is not made at all and S runs
                    // instead, so this branch emits nothing on that pass.
                    composer.S()
                }
                // Composer branches return Unit, while branch 22 returns the built key, so a
                // caller handles the result according to the index it constructed.
                Unit
            }

            1 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Same shape as branch 0, with the icon from d_2.o() and the search hint
                    // string.
                    q6_2.b(
                        d_2.o(),
                        LocalizeKt.stringResource(MR.strings.action_search_hint, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            2 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Identical to branch 20: either index gives the icon from j0_2.q() with the
                    // settings label.
                    q6_2.b(
                        j0_2.q(),
                        LocalizeKt.stringResource(MR.strings.action_settings, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            3 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Text-only branches pass one localized string as the first argument to pf.b
                    // and fixed values for the rest. The trailing 131070 is shared by every pf.b
                    // call here, so a new text branch can copy this argument list and change only
                    // the string.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.action_replace_repo, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            4 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Branches 4 and 5 both show editor_delete_error, so either index gives the
                    // same output.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.editor_delete_error, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            5 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.editor_delete_error, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            6 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Text-only branch like 3, showing error_repo_exists.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.error_repo_exists, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            7 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.ext_permission_install_apps_warning, composer), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            8 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Icon-with-label branch like 0, pairing the icon from l1.a_2.l() with the
                    // webview forward label.
                    q6_2.b(
                        l1.a_2.l(),
                        LocalizeKt.stringResource(MR.strings.action_webview_forward, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            9 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.pref_player_custom_button_optional, composer), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            10 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Branches 9 through 16 all follow branch 3's pattern, each with a different
                    // custom-button string except the repeats noted at 14 and 16.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.pref_player_custom_button_edit, composer), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            11 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.pref_player_custom_button_title, composer), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            12 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.track_error, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            13 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.pref_player_custom_button_content, composer), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            14 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Branches 14 and 16 render the same prefPlayerCustomButtonText string.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.prefPlayerCustomButtonText, composer), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            15 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.pref_player_custom_button_delete_confirm, composer), null, 0L,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            16 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.prefPlayerCustomButtonText, composer), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            17 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Unlike the labelled icon branches, this one passes null where the text goes
                    // and 48 instead of 0 for the next-to-last int. Branch 18 and the else branch
                    // use the same argument pattern.
                    q6_2.b(y0_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.S()
                }
                Unit
            }

            18 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    q6_2.b(a.a_2.x(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.S()
                }
                Unit
            }

            19 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Icon-with-label branch like 0, using the icon from g_2.k() and the
                    // disable-all label.
                    q6_2.b(
                        g_2.k(),
                        LocalizeKt.stringResource(MR.strings.action_disable_all, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            20 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    q6_2.b(
                        j0_2.q(),
                        LocalizeKt.stringResource(MR.strings.action_settings, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            21 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Last icon-with-label branch; it keeps branch 0's skip test and argument
                    // layout, with the icon from wb.a_2.B().
                    q6_2.b(
                        wb.a_2.B(),
                        LocalizeKt.stringResource(MR.strings.pref_player_custom_button_header, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            22 -> {
                // Builds a key string from the button id.
                p1 as Int
                // The cast of p1 to Int throws if p1 is not an Int, but its value does not enter
                // the result, so the key depends only on button.id. Two buttons with the same id
                // therefore get the same key. A null p2 makes the CustomButton cast throw.
                val button = p2 as CustomButton
                // No composer and no skip test are involved here, so this branch returns the
                // result of concatLongAndString on every call rather than Unit.
                ComposeUtils.concatLongAndString(button.id, "customButton-")
            }

            23 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Branches 23 through 28 follow branch 3's text-only pattern, each with a
                    // different string resource.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.editor_edit_file, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            24 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.editorActionText, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            25 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.chapters, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            26 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Text-only branch showing pref_player_no_items.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.pref_player_no_items, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            27 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.editor_save_success, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            28 -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Text-only branch showing editor_action_rename.
                    pf.b(
                        LocalizeKt.stringResource(MR.strings.editor_action_rename, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            else -> {
                val composer = p1 as s_2
                val changed = p2 as Int
                // The skip test is the same as in the numbered branches. The icon below is only
                // built or reused when P returns true.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Lazily builds the "more horizontal" icon once and caches it.
                    var imageVector = o9.g_2.i
                    // o9.g_2.i is not per instance. Once any instance stores the vector there,
                    // this branch on every instance skips the build and goes straight to the draw
                    // call.
                    if (imageVector == null) {
                        // The builder is named Filled.MoreHoriz and given 24.0f for all four size
                        // arguments, so the coordinates below lie in a 24-by-24 space. The 96 is a
                        // constant argument.
                        val builder = e_2("Filled.MoreHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyList = m0_2.a
                        // solidColor wraps t_2.b and is passed to e_2.a below along with the path
                        // data.
                        val solidColor = r0_2(t_2.b)
                        // Three groups follow. Each group runs the same four calls with the same
                        // arguments, so the groups differ only in their starting point: x = 6, 18
                        // and 12, each at y = 10.
                        val path = ComposeUtils.newPathMoveTo(6.0f, 10.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        // The second group starts at x = 18, 12 units right of the first, and
                        // copies the first group's call arguments exactly.
                        path.m(18.0f, 10.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        // The third group starts at x = 12, midway between the other two, so the
                        // starting points are spaced 6 units apart across the 24-unit width.
                        path.m(12.0f, 10.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        // The path data from path.a goes into the builder before builder.b()
                        // produces the vector, so all three groups are part of the stored result.
                        e_2.a(builder, path.a, 0, solidColor, 1.0f, 2, 1.0f)
                        imageVector = builder.b()
                        // Storing the vector back is what makes the null check above true only
                        // until the first build; without it, the path would be rebuilt on every
                        // call.
                        o9.g_2.i = imageVector
                    }
                    // Drawn with null text and 48, matching branches 17 and 18.
                    q6_2.b(imageVector, null, null, 0L, composer, 48, 12)
                } else {
                    composer.S()
                }
                Unit
            }
        }
    }
}
