// Stands in for MarkdownTable of the markdown renderer (com.mikepenz
// multiplatform-markdown-renderer, not served): a table node of the tree's copy of the markdown
// parser's nodes drawn as its header row, then its rows, each cell taking an even share of the
// width; and for its AnnotatorSettings, how a cell's inline markdown is styled. The tree's token
// types hold no table kinds, so they are told by the GFM names.
@file:JvmName("MarkdownTableKt")

package com.mikepenz.markdown.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.markdown.MarkdownTokenTypes
import tree.TreeNode

internal const val TABLE = "TABLE"
private const val HEADER = "HEADER"
private const val ROW = "ROW"
private const val CELL = "CELL"

/** Width of one column, in dp. */
private const val CELL_WIDTH = 160f

@Composable
fun MarkdownTable(
    content: String,
    node: TreeNode,
    style: TextStyle,
    annotatorSettings: AnnotatorSettings = AnnotatorSettings(),
    headerBlock: @Composable (content: String, header: TreeNode, tableWidth: Float, style: TextStyle) -> Unit =
        { text, header, width, rowStyle -> MarkdownTableRow(text, header, width, rowStyle.copy(fontWeight = FontWeight.Bold), annotatorSettings) },
    rowBlock: @Composable (content: String, row: TreeNode, tableWidth: Float, style: TextStyle) -> Unit =
        { text, row, width, rowStyle -> MarkdownTableRow(text, row, width, rowStyle, annotatorSettings) },
) {
    val header = node.children.firstOrNull { it.type.name == HEADER }
    val columns = header?.children?.count { it.type.name == CELL } ?: 0
    val width = columns * CELL_WIDTH
    Column(Modifier.horizontalScroll(rememberScrollState())) {
        if (header != null) headerBlock(content, header, width, style)
        node.children.filter { it.type.name == ROW }.forEach { rowBlock(content, it, width, style) }
    }
}

@Composable
fun MarkdownTableRow(content: String, row: TreeNode, tableWidth: Float, style: TextStyle, annotatorSettings: AnnotatorSettings) {
    val cells = row.children.filter { it.type.name == CELL }
    Row(Modifier.width(tableWidth.dp)) {
        cells.forEach { cell ->
            Text(annotatorSettings.annotate(content, cell), Modifier.weight(1f).padding(8.dp), style = style, maxLines = 1)
        }
    }
}

/** Stands in for the renderer's AnnotatorSettings: how a cell's inline markdown is styled. */
class AnnotatorSettings(
    val strongWeight: FontWeight = FontWeight.Bold,
) {
    /** The text of [node] in [content], its strong runs in [strongWeight]. */
    fun annotate(content: String, node: TreeNode): AnnotatedString = buildAnnotatedString {
        if (node.children.isEmpty()) {
            append(node.textIn(content))
            return@buildAnnotatedString
        }
        node.children.forEach { child ->
            val text = content.substring(child.start, child.end)
            if (child.type == MarkdownTokenTypes.STRONG) {
                withStyle(androidx.compose.ui.text.SpanStyle(fontWeight = strongWeight)) { append(text.trim('*', '_')) }
            } else {
                append(text)
            }
        }
    }
}
