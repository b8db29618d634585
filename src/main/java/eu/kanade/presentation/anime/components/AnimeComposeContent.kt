/*
 * Packs many small composable bodies into one two-argument function object: the stored idx picks a
 * branch in invoke, and every branch works from the same stored text. Most branches take the first
 * argument as a t1.s_2 and the second as an Int of change flags. They call P on the t1.s_2 with
 * bits taken from those flags, and then either pass text (raw, or formatted into a localized
 * string) to pf.b or to a named composable, or call S when P returns false. Branch 8 nests a fresh
 * instance with idx 6, and branch 24 returns a String key built from an index and an Anime.
 */
package eu.kanade.presentation.anime.components

import eu.kanade.presentation.browse.components.GlobalSearchResultItems
import eu.kanade.presentation.more.MoreScreen
import eu.kanade.presentation.more.settings.widget.InfoWidget
import eu.kanade.presentation.more.settings.widget.PreferenceGroupHeader
import eu.kanade.presentation.more.stats.Title
import app.ui2.h7_2
import app.ui2.j2_2
import app.ui2.l2_2
import app.ui2.pf
import app.ui2.qh_2
import app.ui2.rh_2
import tachiyomi.domain.anime.model.Anime
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.localize
import tachiyomi.presentation.core.i18n.localizeWithArgs
import tachiyomi.presentation.core.util.contentModifier

// Composable lambda bodies built around a single text value, selected by idx.
class AnimeComposeContent(val text: String?, val idx: Int) : Function2<Any?, Any?, Any> {

    /**
     * Secondary constructor that discards its middle Int, so idx comes from the third argument;
     * AnimeComposeContent("x", 5, 2) behaves exactly like AnimeComposeContent("x", 2).
     */
    constructor(text: String?, ignored: Int, idx: Int) : this(text, idx)

    /**
     * Both arguments are cast without checks, so the caller must pass the types the chosen branch
     * expects or a ClassCastException is thrown. Branches that never read o1 accept any value
     * there.
     */
    override fun invoke(o: Any?, o1: Any?): Any {
        // Branches run from 28 down to 0, each matching one idx value. Any value with no branch of
        // its own goes to else.
        when (idx) {
            28 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                // P receives the lowest bit of changed and whether its two low bits differ from 2.
                // For changed = 2 that is P(0, false), for changed = 3 it is P(1, true), and for
                // changed = 0 it is P(0, true). Only a true result reaches pf.b, and otherwise S
                // is called. Every branch that reads o1 as an Int uses this same test.
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    val padding = Padding()
                    // Two separate Padding instances are created: the first supplies
                    // contentPadding and the second only verticalPadding. Both feed a_2.n together
                    // with f2.p_2.b.
                    val verticalPadding = Padding().verticalPadding
                    // Besides text, this call fills the modifier, an h7_2 field, t3.k.o and a
                    // second h7_2 field, and its trailing Int is 65496 rather than the 131070 used
                    // by the plain calls.
                    pf.b(
                        text,
                        androidx.compose.foundation.layout.a_2.n(f2.p_2.b, padding.contentPadding, verticalPadding),
                        h7_2.a(composable).s,
                        0L,
                        null,
                        t3.k.o,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        h7_2.c(composable).k,
                        composable,
                        196608,
                        0,
                        65496,
                    )
                } else {
                    // Reached when P returns false; in that pass text is not handed to pf.b.
                    composable.S()
                }
            }

            27 -> {
                val composable = o as t1.s_2
                // No P guard and no read of o1 here: text always goes to MoreScreen along with
                // t1.b_2.v(1). Branches 16, 14 and 2 follow the same shape with other composables.
                MoreScreen(text, composable, t1.b_2.v(1))
            }

            26 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // The modifier comes from contentModifier applied to f2.p_2.b, and the style
                    // slot takes the b field of the qh_2 that j returns for rh_2.a. The trailing
                    // Ints are 6, 0 and 65532.
                    pf.b(
                        text,
                        contentModifier(f2.p_2.b),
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
                        (composable.j(rh_2.a) as qh_2).b,
                        composable,
                        6,
                        0,
                        65532,
                    )
                } else {
                    composable.S()
                }
            }

            25 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // Plain form, shared by branches 25, 23, 22, 21, 17, 15, 5, 4 and else. Only
                    // text and the t1.s_2 are passed, every other slot gets 0, null or false, and
                    // 131070 is the trailing Int.
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            24 -> {
                val index = o as Int
                val anime = o1 as Anime
                // Only this branch returns something other than Unit, and it skips the drawing
                // path entirely: o is the position and o1 the Anime. For example, text =
                // "popular", index = 3 and anime.id = 42 give "anime-popular-42-3". A null text
                // becomes the literal "null" through string templating.
                return "anime-$text-${anime.id}-$index"
            }

            23 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            22 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            21 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            20 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // Text is the single format argument to MR.strings.labelWithValue. Branches
                    // 12, 11, 10, 9 and 3 follow the same pattern, each with its own string
                    // resource, and then use the plain pf.b form.
                    pf.b(
                        localizeWithArgs(MR.strings.labelWithValue, arrayOf<Any?>(text), composable),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070,
                    )
                } else {
                    composable.S()
                }
            }

            19 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // MarkdownText gets a d_2.d modifier built from f2.p_2.b and 1f, with 48 and
                    // 12 as its trailing Ints. Branch 7 calls it with no modifier and with 0 and
                    // 14 instead.
                    MarkdownText(
                        text,
                        androidx.compose.foundation.layout.d_2.d(f2.p_2.b, 1f),
                        null,
                        null,
                        composable,
                        48,
                        12,
                    )
                } else {
                    composable.S()
                }
            }

            18 -> {
                val composable = o as t1.s_2
                // Title is called with t1.b_2.v(7), while branches 27, 16, 14 and 2 pass
                // t1.b_2.v(1) to their composables. This branch also ignores o1.
                Title(text, composable, t1.b_2.v(7))
            }

            17 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            16 -> {
                val composable = o as t1.s_2
                // No P guard: text and t1.b_2.v(1) go straight to PreferenceGroupHeader on every
                // call.
                PreferenceGroupHeader(text, composable, t1.b_2.v(1))
            }

            15 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            14 -> {
                val composable = o as t1.s_2
                // Same unguarded shape as branch 16, with InfoWidget as the target.
                InfoWidget(text, composable, t1.b_2.v(1))
            }

            13 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                // Only whether text is null matters here: null selects editorInvalidFilename, and
                // any other value selects editorCreateFile. The value of text itself is never
                // passed on. The choice is made before the P check, so it runs even in passes that
                // end in S.
                val idTr = if (text == null) {
                    MR.strings.editorInvalidFilename
                } else {
                    MR.strings.editorCreateFile
                }
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(
                        localize(idTr, composable),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070,
                    )
                } else {
                    composable.S()
                }
                // This early Unit gives the same result as the shared return at the end of invoke.
                return Unit
            }

            12 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(
                        localizeWithArgs(MR.strings.prefPipReplaceWithPrevious, arrayOf<Any?>(text), composable),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070,
                    )
                } else {
                    composable.S()
                }
            }

            11 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(
                        localizeWithArgs(MR.strings.prefPlayerCustomButtonDelete, arrayOf<Any?>(text), composable),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070,
                    )
                } else {
                    composable.S()
                }
            }

            10 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(
                        localizeWithArgs(MR.strings.actionDeleteRepo, arrayOf<Any?>(text), composable),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070,
                    )
                } else {
                    composable.S()
                }
            }

            9 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(
                        localizeWithArgs(MR.strings.extConfirmRemove, arrayOf<Any?>(text), composable),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070,
                    )
                } else {
                    composable.S()
                }
            }

            8 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // The content handed to y0_2.a is another instance of this class, built
                    // through the primary constructor with idx 6. It is wrapped by b2.v_2.e with
                    // 1028788755 as its first argument, so what y0_2.a receives is branch 6's body
                    // bound to the same text.
                    androidx.glance.appwidget.protobuf.y0_2.a(
                        null,
                        b2.v_2.e(1028788755, AnimeComposeContent(text, 6), composable),
                        composable,
                        48,
                    )
                } else {
                    composable.S()
                }
            }

            7 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // Unlike branch 19, no modifier is given, and the trailing Ints are 0 and 14.
                    MarkdownText(text, null, null, null, composable, 0, 14)
                } else {
                    composable.S()
                }
            }

            6 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // The modifier is a_2.n on f2.p_2.b with 16f and 12f. The third slot is the d
                    // field of the j2_2 that j returns for l2_2.a, and the style slot is the j
                    // field of the qh_2 from rh_2.a. These fill the trailing Ints 48, 0 and 65528.
                    pf.b(
                        text,
                        androidx.compose.foundation.layout.a_2.n(f2.p_2.b, 16f, 12f),
                        (composable.j(l2_2.a) as j2_2).d,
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
                        (composable.j(rh_2.a) as qh_2).j,
                        composable,
                        48,
                        0,
                        65528,
                    )
                } else {
                    composable.S()
                }
            }

            5 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            4 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }

            3 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(
                        localizeWithArgs(MR.strings.off, arrayOf<Any?>(text), composable),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070,
                    )
                } else {
                    composable.S()
                }
            }

            2 -> {
                val composable = o as t1.s_2
                // Unguarded like branch 27: text and t1.b_2.v(1) go to GlobalSearchResultItems,
                // and o1 is never read.
                GlobalSearchResultItems(
                    text,
                    composable,
                    t1.b_2.v(1),
                )
            }

            1 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // Plain call except for the style slot, which is the l field of the qh_2 that
                    // j returns for rh_2.a, so the trailing Int becomes 65534.
                    pf.b(
                        text,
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
                        (composable.j(rh_2.a) as qh_2).l,
                        composable,
                        0,
                        0,
                        65534,
                    )
                } else {
                    composable.S()
                }
            }

            0 -> {
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    // The third slot takes the a field of the j2_2 from l2_2.a, and the two Int
                    // slots that the plain form leaves at 0 receive 2 and 1. The trailing Ints are
                    // 0, 3120 and 120826.
                    pf.b(
                        text,
                        null,
                        (composable.j(l2_2.a) as j2_2).a,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composable,
                        0,
                        3120,
                        120826,
                    )
                } else {
                    composable.S()
                }
            }

            else -> {
                // Any idx outside 0 through 28, including negative values, lands here and uses the
                // plain pf.b form with the usual P guard.
                val composable = o as t1.s_2
                val changed = o1 as Int
                if (composable.P(1 and changed, (changed and 3) != 2)) {
                    pf.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070)
                } else {
                    composable.S()
                }
            }
        }
        // Shared result for every branch except 24. The body branches produce their effects
        // through the calls above, not through this value.
        return Unit
    }
}
