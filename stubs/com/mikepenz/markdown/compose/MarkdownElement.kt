// Stands in for MarkdownElement of the markdown renderer (com.mikepenz
// multiplatform-markdown-renderer, not served): draws one block node of a parsed markdown text
// through the given MarkdownComponents, a table through MarkdownTable, then a spacer.
@file:JvmName("MarkdownElementKt")

package com.mikepenz.markdown.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.markdown.MarkdownTokenTypes
import tree.TreeNode

@Composable
fun MarkdownElement(
    node: TreeNode,
    components: MarkdownComponents,
    content: String,
    includeSpacer: Boolean = true,
    skipLinkDefinition: Boolean = true,
) {
    val style = styleOf(node)
    when (node.type) {
        MarkdownTokenTypes.LINK_DEFINITION -> if (skipLinkDefinition) return else components.paragraph(content, node, style)
        MarkdownTokenTypes.ATX_1, MarkdownTokenTypes.ATX_2, MarkdownTokenTypes.ATX_3,
        MarkdownTokenTypes.ATX_4, MarkdownTokenTypes.ATX_5, MarkdownTokenTypes.ATX_6,
        -> components.header(content, node, style)
        MarkdownTokenTypes.CODE_FENCE, MarkdownTokenTypes.CODE_BLOCK -> components.code(content, node, style)
        else -> if (node.type.name == TABLE) MarkdownTable(content, node, style) else components.paragraph(content, node, style)
    }
    if (includeSpacer) Spacer(Modifier.height(8.dp))
}
