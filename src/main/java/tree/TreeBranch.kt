/*
 * Branch spanning from its first child's start to its last child's end, or 0 to 0 if childless,
 * and made each child's parent.
 */
package tree

import app.markdown.MarkdownToken

open class TreeBranch(
    override val children: List<TreeNode>,
    type: MarkdownToken
) : TreeNode(
    type = type,
    start = children.firstOrNull()?.start ?: 0,
    end = children.lastOrNull()?.end ?: 0
) {
    init {
        children.forEach { child ->
            if (child != null) {
                child.parent = this
            }
        }
    }
}
