/*
 * For list items whose constraints are checkable, splits the line at the first '[' into a marker
 * range and a checkbox range, and otherwise falls back to MarkerBlock's handling. The marker range
 * runs from the iterator's offset up to the '[' and the checkbox range runs from there to the end
 * of the line. The providers list puts BlockProvider(0) ahead of baseProviders.
 */
package app.text.markup

import app.blocks.MarkerBlock
import app.constraints.Constraints
import app.constraints.ConstraintsBase
import app.layout.RangeNode
import app.lookahead.Position
import app.markdown.MarkdownTokenTypes
import app.providers.BlockProvider
import app.ui.util.ConstraintLines
import app.util.Node2

class BracketConstraintRule(
    node: Node2,
    constraintsBase: ConstraintsBase,
) : MarkerBlock(node, constraintsBase) {

    /**
     * Built once per instance; providers() returns this same list each time.
     */
    @JvmField
    val markerProviders: List<Any> = listOf(BlockProvider(0)) + baseProviders

    override fun providers(): List<Any> = markerProviders

    override fun fillProductions(node: Node2, iterator: Position, constraints: Constraints) {
        val offset = iterator.offset
        var index: Int = iterator.localPos
        val sequence: String = iterator.currentLine

        // Only a ListConstraints with checkable set gets a checkbox split; every other constraint
        // goes to super.
        if (constraints is ListConstraints && constraints.checkable) {
            // Scans from the iterator's local position, not from the start of the line, so a '['
            // before localPos is never found.
            while (index < sequence.length && sequence[index] != '[') {
                ++index
            }
            // No '[' after localPos means no checkbox, so the line gets the ordinary marker
            // handling.
            if (index == sequence.length) {
                super.fillProductions(node, iterator, constraints)
                return
            }
            // The last delimiter character picks the marker token; an empty types list gives null,
            // which falls to LIST_BULLET.
            val delimiter = (constraints as ConstraintsBase).types.lastOrNull()

            val bulletType = when (delimiter) {
                '>' -> MarkdownTokenTypes.BLOCK_QUOTE_TEXT
                '.', ')' -> MarkdownTokenTypes.LIST_NUMBER
                else -> MarkdownTokenTypes.LIST_BULLET
            }
            // shift turns a line-local index into a document offset. For example, offset 120,
            // localPos 4 and '[' at index 6 give shift 116 and checkboxStart 122.
            val shift = offset - iterator.localPos
            val checkboxStart = index + shift
            // The checkbox range is clamped so it never reaches past the start of the next line.
            val lineEnd =
                minOf(
                    ConstraintLines.endOffset(constraints, sequence) + shift,
                    iterator.nextLineOffset()
                )

            node.addAll2(
                listOf(
                    RangeNode(
                        IntRange(
                            offset,
                            checkboxStart
                        ),
                        bulletType,
                    ),
                    RangeNode(
                        IntRange(
                            checkboxStart,
                            lineEnd
                        ),
                        ItemKind.CHECK_BOX
                    )
                )
            )

            // Returns without calling super, so the two ranges above are the only productions for
            // this line.
            return
        } else {
            super.fillProductions(node, iterator, constraints)
        }
    }
}
