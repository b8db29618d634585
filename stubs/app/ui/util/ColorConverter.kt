// Stands in for MarkdownHeader(content, node, style, contentChildType) of the markdown renderer
// (com.mikepenz multiplatform-markdown-renderer, not served), which the R8 build merged into
// app.ui.util.ColorConverter as render; its tree types are the tree's copies of the markdown
// parser's (tree.TreeNode, app.markdown.MarkdownToken).
@file:JvmName("ColorConverter")

package app.ui.util

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.markdown.MarkdownToken
import app.markdown.MarkdownTokenTypes
import tree.TreeNode

/** A header's text: the [contentChildType] child of [node], cut from [content], in [style]. */
@Composable
fun render(content: String, node: TreeNode, style: TextStyle, contentChildType: MarkdownToken = MarkdownTokenTypes.ATX_CONTENT) {
    val child = node.children.firstOrNull { it.type == contentChildType } ?: return
    Text(content.substring(child.start, child.end).trim(), style = style)
}
