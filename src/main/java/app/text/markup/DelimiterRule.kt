/*
 * Finds strikethrough and emphasis spans from delimiter runs; mode 0 handles '~' and any other
 * mode handles EMPH_TEXT characters. scan is called at a delimiter token: it measures the run of
 * like delimiters there, appends one Delimiter per character to the shared list and returns the
 * run width. process later walks that list from last to first. For each entry with a closerIndex
 * other than -1, it adds a RangeNode to result. Strikethrough is produced only for doubled tilde
 * pairs, while emphasis gives STRONG for doubled pairs and EMPH for single ones.
 */
package app.text.markup

import app.layout.Delimiter
import app.layout.RangeCursor
import app.layout.RangeNode
import app.markdown.MarkdownTokenTypes
import app.textfield.SplashHost
import app.tokens.TokenSource
import app.ui.util.ActionIcons
import app.ui.util.DelimiterChecks
import app.util.Node2

class DelimiterRule(@JvmField val mode: Int) : ActionIcons() {
    override fun process(
        node: TokenSource,
        iterator: RangeCursor,
        rangesToSort: ArrayList<Delimiter>,
        result: SplashHost,
    ) {
        return when (mode) {
            0 -> {
                // Set after a doubled pair, so the inner delimiter of that pair is skipped
                var skipNext = false
                // Walks the list backwards so the delimiter just before a doubled opener is the
                // one skipped on the next pass.
                for (i in rangesToSort.indices.reversed()) {
                    if (skipNext) {
                        skipNext = false
                        continue
                    }
                    val openDelimiter = rangesToSort[i]
                    val closerIndex = openDelimiter.closerIndex
                    // Non-tilde entries and unmatched openers, marked by closerIndex -1, produce
                    // nothing.
                    if (openDelimiter.type != ItemKind.TILDE || closerIndex == -1) {
                        continue
                    }
                    // For example, with "~~a~~" the tildes sit at 0, 1, 3 and 4. The opener at 1
                    // pairs with the closer at 3, and if this is a doubled pair the node spans
                    // IntRange(0, 5), covering both tildes on each side.
                    skipNext = DelimiterChecks.isDoubleDelimiter(rangesToSort, i, closerIndex)

                    val closeDelimiter = rangesToSort[openDelimiter.closerIndex]
                    // A single tilde pair still sets no skip and adds no node; only doubled pairs
                    // become strikethrough.
                    if (!skipNext) {
                        continue
                    }
                    val range = RangeNode(
                        IntRange(
                            openDelimiter.position - 1,
                            closeDelimiter.position + 2
                        ),
                        ItemKinds.STRIKETHROUGH
                    )
                    result.nodes.add(range)
                }
            }

            else -> {
                var skipNext = false
                for (i in rangesToSort.indices.reversed()) {
                    if (skipNext) {
                        skipNext = false
                        continue
                    }
                    val delimiter = rangesToSort[i]
                    val type = delimiter.type
                    val offset = delimiter.position
                    if (type != MarkdownTokenTypes.EMPH_TEXT) continue

                    val closerIndex = delimiter.closerIndex
                    if (closerIndex == -1) {
                        continue
                    }

                    // When doubled, the preceding delimiter is folded into this span and skipped
                    // on the next pass.
                    skipNext = DelimiterChecks.isDoubleDelimiter(rangesToSort, i, closerIndex)
                    val closeDelimiter = rangesToSort[delimiter.closerIndex]

                    // For example, "**a**" with an opener at 1 and a closer at 3 gives STRONG over
                    // IntRange(0, 5). The single pair "*a*" with opener 0 and closer 2 gives EMPH
                    // over IntRange(0, 3).
                    val range = if (skipNext) {
                        RangeNode(
                            IntRange(
                                offset - 1,
                                closeDelimiter.position + 2
                            ),
                            MarkdownTokenTypes.STRONG
                        )
                    } else {
                        RangeNode(
                            IntRange(
                                offset,
                                closeDelimiter.position + 1
                            ),
                            MarkdownTokenTypes.EMPH
                        )
                    }
                    result.nodes.add(range)
                }
            }
        }
    }

    override fun scan(
        node: TokenSource,
        iterator: Node2,
        rangesToGlob: ArrayList<Delimiter>,
    ): Int {
        return when (mode) {
            0 -> {
                var regionWidth = 0
                // Any other token type leaves regionWidth at 0, which is what the caller gets
                // back.
                if (iterator.type() == ItemKind.TILDE) {
                    var lastInRegion = iterator
                    regionWidth = 1
                    // Extends the run over at most 50 following tildes
                    for (step in 0 until 50) {
                        if (lastInRegion.nextType() != ItemKind.TILDE) {
                            break
                        }
                        lastInRegion = lastInRegion.copy()
                        ++regionWidth
                    }
                    // Flanking is computed once for the whole run, and every Delimiter in the run
                    // shares it. This branch always passes true, while emphasis passes true only
                    // for '*'.
                    val (leftFlanking, rightFlanking) = ActionIcons.computeFlanking(
                        node,
                        iterator,
                        lastInRegion,
                        true
                    )

                    // One entry per tilde at position iterator.size + index, with 0 where emphasis
                    // stores the run width.
                    repeat(regionWidth) { iRepeat ->
                        rangesToGlob.add(
                            Delimiter(
                                ItemKind.TILDE,
                                iterator.size + iRepeat,
                                0,
                                leftFlanking,
                                rightFlanking,
                                '~'
                            )
                        )
                    }
                }
                regionWidth
            }

            else -> {
                var regionWidth = 0
                if (iterator.type() == MarkdownTokenTypes.EMPH_TEXT) {
                    // The run's character is taken from the first token's start. The loop below
                    // stops when the character changes, so "*_" forms two runs.
                    val char = (iterator.data as TokenSource).charAt(
                        iterator.tokenAt(0).start
                    )
                    var lastInRegion = iterator
                    regionWidth = 1
                    // Extends the run over at most 50 following delimiters of the same character
                    for (step in 0 until 50) {
                        if (lastInRegion.nextType() != MarkdownTokenTypes.EMPH_TEXT) {
                            break
                        }
                        val next = lastInRegion.copy()
                        if ((next.data as TokenSource).charAt(next.tokenAt(0).start) != char) {
                            break
                        }
                        lastInRegion = lastInRegion.copy()
                        regionWidth++
                    }

                    // Only '*' runs pass true to computeFlanking; every other character passes
                    // false.
                    val rules = char == '*'
                    val (leftFlanking, rightFlanking) = ActionIcons.computeFlanking(
                        node,
                        iterator,
                        lastInRegion,
                        rules
                    )

                    // Every entry in the run carries the full regionWidth and the run's character.
                    repeat(regionWidth) { i ->
                        rangesToGlob.add(
                            Delimiter(
                                MarkdownTokenTypes.EMPH_TEXT,
                                iterator.size + i,
                                regionWidth,
                                leftFlanking,
                                rightFlanking,
                                char
                            )
                        )
                    }
                }
                regionWidth
            }
        }
    }
}
