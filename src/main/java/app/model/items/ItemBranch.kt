/*
 * A tree branch built from a markdown token and a child list, carrying an unsynchronized lazy
 * value computed by MultiTaskLambda.
 */
package app.model.items

import app.compose.state.MultiTaskLambda
import app.markdown.MarkdownToken
import tree.TreeBranch
import tree.TreeNode
import kotlin.LazyThreadSafetyMode

class ItemBranch : TreeBranch {
    val lazyValue = lazy(LazyThreadSafetyMode.NONE, MultiTaskLambda(this, 19))

    constructor(type: MarkdownToken, list: ArrayList<TreeNode>) : super(list, type)
}
