// Stands in for MarkdownComponents of the markdown renderer (com.mikepenz
// multiplatform-markdown-renderer, not served): the composables that draw each kind of markdown
// block. Here a block's source text in a style; headers go through the MarkdownHeader stand-in
// (stubs/app/ui/util/ColorConverter.kt). Its nodes are the tree's copy of the markdown parser's
// (tree.TreeNode, app.markdown.MarkdownToken).
package com.mikepenz.markdown.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.markdown.MarkdownTokenTypes
import app.ui.util.render
import tree.TreeNode

/** The text of [node] as written in [content]. */
fun TreeNode.textIn(content: String): String = content.substring(start, end).trim()

class MarkdownComponents(
    val paragraph: @Composable (content: String, node: TreeNode, style: TextStyle) -> Unit =
        { content, node, style -> Text(node.textIn(content), style = style) },
    val header: @Composable (content: String, node: TreeNode, style: TextStyle) -> Unit =
        { content, node, style -> render(content, node, style, MarkdownTokenTypes.ATX_CONTENT) },
    val code: @Composable (content: String, node: TreeNode, style: TextStyle) -> Unit =
        { content, node, style ->
            Text(node.textIn(content), Modifier.padding(8.dp), style = style.copy(fontFamily = FontFamily.Monospace))
        },
)

/** The style each block kind is drawn in: the theme's headline sizes for headers, body text else. */
@Composable
internal fun styleOf(node: TreeNode): TextStyle {
    val typography = MaterialTheme.typography
    return when (node.type) {
        MarkdownTokenTypes.ATX_1 -> typography.headlineLarge
        MarkdownTokenTypes.ATX_2 -> typography.headlineMedium
        MarkdownTokenTypes.ATX_3 -> typography.headlineSmall
        MarkdownTokenTypes.ATX_4, MarkdownTokenTypes.ATX_5, MarkdownTokenTypes.ATX_6 -> typography.titleMedium
        else -> typography.bodyMedium
    }
}
