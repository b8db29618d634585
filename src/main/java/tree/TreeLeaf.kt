/*
 * Childless node with an explicit span; every leaf returns the same shared empty children list.
 */
package tree

import app.markdown.MarkdownToken

class TreeLeaf(
    type: MarkdownToken,
    start: Int,
    end: Int
) : TreeNode(type = type, start = start, end = end) {

    override val children: List<TreeNode>
        get() = EMPTY_CHILDREN

    companion object {
        @JvmField
        val EMPTY_CHILDREN = ArrayList<TreeNode>(0)
    }
}
