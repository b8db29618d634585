/*
 * Measures the children of custom layouts and reports a size along with a block that places them
 * later. Each branch picks children by comparing androidx.compose.ui.layout.a_2.a(measurable) with
 * a key such as SwipeItem.Version, p1.fc_2.THUMB or the string "text", and measures only the first
 * match. Offsets are built from the measured values and passed to c3.s0_2.G together with the
 * placement object: PlacementBlock for kind 0, p1.oc_2 for kind 1 and p1.be_2 for kind 2. Kind 1
 * also writes measured values into the state held in source, on every measure pass.
 */
package app.ui.compose

import kotlin.math.roundToInt

/**
 * Measure policies sharing one class, selected by [kind]:
 * - 0: name with the version beside it, then author, description and actions stacked below
 * - 1: a thumb beside a track; stores the track height and total width in the state
 * - 2: sizes around an optional "text" child
 * - otherwise: fills the incoming constraints
 */
class LayoutMeasurePolicy(
    val source: Any?,
    val kind: Int
) : c3.q0_2 {

    /**
     * The constraints value l is the input each branch narrows. Kinds 1 and 2 throw
     * NoSuchElementException when a required child is absent.
     */
    override fun e(s: c3.s0_2, list: List<*>, l: Long): c3.r0_2 {
        when (kind) {
            0 -> {
                // The single value f is turned into a gap by s.g0(f) and added once after each of
                // the first three rows.
                val f = (source as be.d_2).f
                // An e4.a_2.i(l) of Int.MAX_VALUE is kept as is rather than scaled. Otherwise the
                // version gets 30 percent: 1000 gives 300.
                val versionMaxWidth =
                    if (e4.a_2.i(l) == Int.MAX_VALUE) e4.a_2.i(l) else (e4.a_2.i(l) * 0.3f).toInt()

                // The version is measured before the name because the name's limit depends on
                // version.b.
                var version: c3.e1_2? = null
                for (it in list) {
                    val measurable = it as c3.p0_2
                    if (androidx.compose.ui.layout.a_2.a(measurable) == SwipeItem.Version) {
                        version = measurable.v(e4.a_2.b(l, 0, versionMaxWidth, 0, 0, 12))
                        break
                    }
                }
                if (version == null) g4.a_2.c("Collection contains no element matching the predicate.")
                // The name gets what the version leaves. With 1000 and a version.b of 180,
                // nameMaxWidth is 820. A version.b larger than the limit gives 0, not a negative
                // width.
                val nameMaxWidth = if (e4.a_2.i(l) == Int.MAX_VALUE) {
                    e4.a_2.i(l)
                } else {
                    val v = e4.a_2.i(l) - version.b
                    if (v < 0) 0 else v
                }

                var name: c3.e1_2? = null
                for (it in list) {
                    val measurable = it as c3.p0_2
                    if (androidx.compose.ui.layout.a_2.a(measurable) == SwipeItem.Name) {
                        name = measurable.v(e4.a_2.b(l, 0, nameMaxWidth, 0, 0, 12))
                        break
                    }
                }
                if (name == null) g4.a_2.c("Collection contains no element matching the predicate.")
                val versionHeight = version.e
                val nameHeight = name.e
                // The shorter of the two is offset by half the difference. A versionHeight of 40
                // and a nameHeight of 24 give y1 = 8 for the name and y2 = 0 for the version. y3
                // is then 40 plus one gap.
                val y1 = if (versionHeight > nameHeight) (versionHeight - nameHeight) / 2 else 0
                val y2 = if (versionHeight < nameHeight) (nameHeight - versionHeight) / 2 else 0
                val y3 = (if (versionHeight < nameHeight) nameHeight else versionHeight) + s.g0(f).toInt()

                var author: c3.e1_2? = null
                for (it in list) {
                    val measurable = it as c3.p0_2
                    if (androidx.compose.ui.layout.a_2.a(measurable) == SwipeItem.Author) {
                        author = measurable.v(e4.a_2.b(l, 0, 0, 0, 0, 14))
                        break
                    }
                }
                if (author == null) g4.a_2.c("Collection contains no element matching the predicate.")
                // Rows stack downward: each offset is the previous one plus that row's e and one
                // gap. For example, y3 = 52, author.e = 20 and a gap of 12 give y4 = 84.
                val y4 = y3 + author.e + s.g0(f).toInt()

                var description: c3.e1_2? = null
                for (it in list) {
                    val measurable = it as c3.p0_2
                    if (androidx.compose.ui.layout.a_2.a(measurable) == SwipeItem.Description) {
                        description = measurable.v(e4.a_2.b(l, 0, 0, 0, 0, 14))
                        break
                    }
                }
                if (description == null) g4.a_2.c("Collection contains no element matching the predicate.")
                val y5 = y4 + description.e + s.g0(f).toInt()

                var actions: c3.e1_2? = null
                for (it in list) {
                    val measurable = it as c3.p0_2
                    if (androidx.compose.ui.layout.a_2.a(measurable) == SwipeItem.Actions) {
                        actions = measurable.v(e4.a_2.b(l, 0, 0, 0, 0, 14))
                        break
                    }
                }
                if (actions == null) g4.a_2.c("Collection contains no element matching the predicate.")
                // No gap is added after the actions row, so the height ends exactly at its bottom.
                val height = y5 + actions.e

                // The reported width is e4.a_2.i(l) itself, the same value used for the limits
                // above, not the widest child.
                return c3.s0_2.G(
                    s,
                    e4.a_2.i(l),
                    height,
                    PlacementBlock(
                        name,
                        y1,
                        version,
                        y2,
                        author,
                        y3,
                        description,
                        y4,
                        actions,
                        y5
                    )
                )
            }
            // source is the state object that this branch writes into during measurement.
            1 -> {
                val state = source as p1.tc_2
                var thumb: c3.e1_2? = null
                for (it in list) {
                    val measurable = it as c3.p0_2
                    if (androidx.compose.ui.layout.a_2.a(measurable) == p1.fc_2.THUMB) {
                        // The thumb is measured with l unchanged.
                        thumb = measurable.v(l)
                        break
                    }
                }
                if (thumb == null) throw NoSuchElementException("Collection contains no element matching the predicate.")
                var track: c3.e1_2? = null
                for (it in list) {
                    val measurable = it as c3.p0_2
                    if (androidx.compose.ui.layout.a_2.a(measurable) == p1.fc_2.TRACK) {
                        // The track is measured after the thumb because its constraints are
                        // derived from l and -thumb.b.
                        val trackConstraints = e4.b_2.j(-thumb.b, 0, 2, l)
                        track = measurable.v(e4.a_2.b(trackConstraints, 0, 0, 0, 0, 11))
                        break
                    }
                }
                if (track == null) throw NoSuchElementException("Collection contains no element matching the predicate.")
                // The two widths are added side by side: a thumb.b of 40 and a track.b of 200 give
                // 240. h is the larger of the two heights.
                val totalWidth = thumb.b + track.b
                val h = Math.max(track.e, thumb.e)
                val trackHeight = track.e.toFloat()
                // state.i receives the track height and state.g the total width each time this
                // branch measures.
                state.i.l(trackHeight)
                state.g.l(totalWidth)
                val thumbHalf = thumb.b / 2
                val trackWidth = track.b.toFloat()
                // state.c() is scaled by the track width and rounded: 0.25 and 200 give 50.
                val scaledWidth = (state.c() * trackWidth).roundToInt()
                // Each part is centred in h. With h = 48, a track.e of 4 gets offset 22 and a
                // thumb.e of 48 gets 0.
                val trackOffset = (h - track.e) / 2
                val thumbOffset = (h - thumb.e) / 2
                return c3.s0_2.G(s, totalWidth, h, p1.oc_2(track, thumbHalf, trackOffset, thumb, scaledWidth, thumbOffset))
            }
            // The text child is looked up only when source is a non-null Function2. Otherwise text
            // stays null and the size comes from the p1.ee_2 values alone.
            2 -> {
                var text: c3.e1_2? = null
                if ((source as Function2<*, *, *>?) != null) {
                    for (it in list) {
                        val measurable = it as c3.p0_2
                        if (androidx.compose.ui.layout.a_2.a(measurable) == "text") {
                            text = measurable.v(e4.a_2.b(l, 0, 0, 0, 0, 11))
                            break
                        }
                    }
                    if (text == null) throw NoSuchElementException("Collection contains no element matching the predicate.")
                }
                // With no text the width is 0.
                val w = Math.max(text?.b ?: 0, 0)
                val minHeight = s.s0(p1.ee_2.a)
                val textHeight = 0 + (text?.e ?: 0)
                // The height is the larger of minHeight and s.l0(p1.ee_2.e) plus the text height.
                // For example, 56 against 16 + 20 gives 56.
                val y = Math.max(minHeight, s.l0(p1.ee_2.e) + textHeight)
                // Both baselines stay null when there is no text child.
                val firstBaseline = text?.Q(c3.c_2.a)
                val lastBaseline = text?.Q(c3.c_2.b)
                return c3.s0_2.G(s, w, y, p1.be_2(text, null, s, w, y, firstBaseline, lastBaseline))
            }
            else -> return c3.s0_2.G(s, e4.a_2.i(l), e4.a_2.h(l), qh.u_2(2, list, this))
        }
    }
}
