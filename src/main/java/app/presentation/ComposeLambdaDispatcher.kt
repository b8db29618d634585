/*
 * Implements many two-argument callbacks in one class: the kind fixed at construction picks the
 * branch that invoke runs, and calls share no state. The branches fall into a few groups: small
 * value mappers, two save and restore helpers for saveable state, builders of EpisodeUpdate
 * records and list keys, and composable bodies that take a composer and a changed-flags Int.
 * Arguments arrive untyped and each branch casts them, so passing the wrong type for a kind throws
 * ClassCastException. Any kind not listed, including negative ones, falls through to the last
 * branch.
 */
package app.presentation

import app.compat.c3_2
import saveable.h_2
import saveable.i_2
import d2.o_2
import eu.kanade.presentation.anime.components.MissingEpisodeCountListItemKt
import eu.kanade.tachiyomi.ui.anime.EpisodeList
import app.ui2.pf
import app.ui2.q6_2
import t1.b1_2
import t1.k1
import t1.s_2
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.episode.model.EpisodeUpdate
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt
import u3.x_2

/**
 * Function2 lambdas merged into one class; kind selects the body.
 */
class ComposeLambdaDispatcher(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // A null p1 becomes DefaultValues.fallback; any other p1 is returned as is, and p2 is
        // ignored.
        0 -> p1 ?: DefaultValues.fallback
        // Only p2 is used here; p1 is ignored.
        1 -> (p2 as c3_2).a.i()
        2 -> run {
            val orig = p2 as b1_2
            // Only o_2 instances are accepted; any other state object throws with the message
            // below before its value is read.
            if (orig !is o_2) {
                throw IllegalArgumentException(
                    "If you use a custom MutableState implementation you have " +
                        "to write a custom Saver and pass it as a saver param to " +
                        "rememberSaveable()",
                )
            } else {
                val value = orig.getValue()
                // The held value goes through x_2.d.a with p1 as the first argument; a null result
                // means nothing is restored and the branch yields null.
                val restored = x_2.d.a.invoke(p1, value)
                if (restored == null) {
                    null
                } else {
                    // The restored value is wrapped together with orig.b(), which is carried over
                    // from the original state.
                    k1(restored, orig.b())
                }
            }
        }
        // Walks the parallel keys and states arrays of holder.e, indexed through the packed
        // metadata longs, and writes each occupied entry's b() into holder.b under its key.
        3 -> run {
            val holder = p2 as h_2
            val result = holder.b
            val key = holder.e

            val keys = key.b
            val states = key.c
            val metadata = key.a
            // Each metadata Long covers eight one-byte slots, and last is the index of the final
            // group scanned. A metadata array of size 0 or 1 gives a negative last, so nothing is
            // written.
            val last = metadata.size - 2
            // Save every live registry into the map; an empty save removes its entry
            if (last >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Groups that fail this bitmask test are skipped without checking their bytes.
                    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // Gives eight bytes per group, except the group at last, which gets seven.
                        // For last = 2: i = 0 gives (0-2).inv() = 1, ushr 31 = 0, so 8; i = 2
                        // gives (0).inv() = -1, ushr 31 = 1, so 7.
                        val bitCount = 8 - ((i - last).inv() ushr 31)
                        for (j in 0 until bitCount) {
                            // A byte with its high bit clear marks an occupied slot. The slot
                            // index is group * 8 + byte, so group 1, byte 3 reads keys[11] and
                            // states[11].
                            if ((slot and 0xffL) < 128L) {
                                val stateKey = keys[(i shl 3) + j]
                                val state = states[(i shl 3) + j] as i_2
                                val set = state.b()
                                if (set.isEmpty()) {
                                    result.remove(stateKey)
                                } else {
                                    result.set(stateKey, set)
                                }
                            }
                            slot = slot shr 8
                        }
                        // Only the group at last gets a bitCount of 7, so this ends the scan right
                        // after that group.
                        if (bitCount != 8) break
                    }
                    if (i == last) break
                    i++
                }
            }
            // An empty map is returned as null, so a save that stored nothing yields null.
            if (result.isNotEmpty()) result else null
        }
        // Returns p2 unchanged and ignores p1.
        4 -> p2
        // Kinds 5 through 8 ignore both arguments and return true.
        5 -> true
        6 -> true
        7 -> true
        8 -> true
        // dateFetch is null in both cases, so the stored fetch date is kept.
        9 -> EpisodeUpdate(
            id = (p1 as Episode).id,
            bookmark = p2 as Boolean,
            dateFetch = null,
        )
        // The key joins the anime id with the index in p1: id 7 and index 3 give
        // suggestion-combined-7-3. Kind 11 adds -large, so the two variants never share a key for
        // the same anime and index.
        10 -> "suggestion-combined-${(p2 as Anime).id}-${p1 as Int}"
        11 -> "suggestion-combined-large-${(p2 as Anime).id}-${p1 as Int}"
        // The different prefixes keep an episode row and a missing-count row with the same id and
        // index from sharing a key.
        12 -> when (val item = p2 as EpisodeList) {
            is EpisodeList.Item -> "ep-${item.episode.id}-${p1 as Int}"
            is EpisodeList.MissingCount -> "ms-${item.id}-${p1 as Int}"
        }
        13 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            // Passes bit 0 of changed, and whether its low two bits differ from 2, to composer.P.
            // For example, changed = 2 passes 0 and false, and changed = 3 passes 1 and true. When
            // P returns false, composer.S() runs and this branch emits nothing.
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                // Kinds 13 and 14 run identical bodies.
                q6_2.b(com.google.common.util.concurrent.d_2.x(), null, null, 0L, composer, 48, 12)
            } else {
                composer.S()
            }
            Unit
        }
        14 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                q6_2.b(com.google.common.util.concurrent.d_2.x(), null, null, 0L, composer, 48, 12)
            } else {
                composer.S()
            }
            Unit
        }
        // Kinds 15, 16 and 19 to 28 all pass one localized MR.strings resource to pf.b, with the
        // other arguments as shown; only the resource differs.
        15 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.titleText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        16 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.headerText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        17 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                // Kinds 17 and 18 pass an icon and a localized description to q6_2.b; they differ
                // only in the icon and the string.
                q6_2.b(
                    o9.g_2.o(),
                    LocalizeKt.stringResource(MR.strings.iconDescription, composer),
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
        18 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                q6_2.b(
                    l1.g_2.k(),
                    LocalizeKt.stringResource(MR.strings.actionIconDescription, composer),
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
        19 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.labelText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        20 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.captionText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        21 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.messageText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        22 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.summaryText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        23 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.subtitleText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        24 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.hintText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        25 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.promptText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        26 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.noteText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        27 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.statusText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        // Uses captionText, the same resource as kind 20, so both kinds show the same text.
        28 -> run {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                pf.b(
                    LocalizeKt.stringResource(MR.strings.captionText, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.S()
            }
            Unit
        }
        else -> run {
            // Every kind not matched above, including negative ones and those over 28, ends here
            // and calls MissingEpisodeCountListItem with the fixed arguments 42 and 6.
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                MissingEpisodeCountListItemKt.MissingEpisodeCountListItem(42, 6, null, composer)
            } else {
                composer.S()
            }
            Unit
        }
    }
}
