/*
 * Base node: token type, start and end span, parent branch, children.
 */
package tree

import app.markdown.MarkdownToken

abstract class TreeNode(
    val type: MarkdownToken,
    val start: Int,
    val end: Int,
) {
    var parent: TreeBranch? = null
    abstract val children: List<TreeNode>
}
