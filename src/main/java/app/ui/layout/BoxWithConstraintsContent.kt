/*
 * Lays out a tree node's children in a Column whose modifier depends on how the available width
 * compares with maxWidth. invoke reads density and packed constraints from the scope, picks one of
 * two modifiers, then renders each child by its type. Leading and trailing items go to their
 * composable slots with the same title, node, maxWidth and listState. Separators become a divider,
 * and any other type draws nothing.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import app.text.markup.ItemKinds
import app.text.markup.SeparatorKinds
import app.ui.compose4.ArrangementSpec
import app.ui.util.ColorPickerComposables
import com.google.common.util.concurrent.e_2
import modifier.AlignmentCompanion
import modifier.Modifier2
import modifier.Modifier3
import platform.ComposeStringRes
import tree.TreeNode
import unit.DensityScope
import unit.MaxWidthDp
import unit.PackedConstraints

class BoxWithConstraintsContent(
    val maxWidth: Float,
        val items: TreeNode,
        val leadingContent: @Composable (String, TreeNode, MaxWidthDp, ComposeStringRes) -> Unit,
        val title: String,
        val listState: ComposeStringRes,
        val trailingContent: @Composable (String, TreeNode, MaxWidthDp, ComposeStringRes) -> Unit,
) {
    @Composable
    operator fun invoke(scope: c_2) {
        val density: DensityScope = scope.a
        val b: Long = scope.b
        // Available width in dp, or infinity when the width is unbounded
        val f: Float = if (PackedConstraints.hasBoundedWidth(b)) {
                density.toDp(PackedConstraints.maxWidth(b))
            } else {
                Float.POSITIVE_INFINITY
            }
        // A width at most maxWidth selects the first modifier; for example, 400dp against a
        // maxWidth of 600 gives true. An unbounded width counts as infinity and takes the other
        // branch.
        val compareTo: Boolean = f.compareTo(maxWidth) <= 0
        val modifier: Modifier3 =
            when (compareTo) {
                true -> {
                        d_2.l(e_2.N(Modifier2.empty, e_2.K(), false), maxWidth)
                    }
                else -> {
                        d_2.d(Modifier2.empty, 1.0f)
                    }
            }
        Column(
            modifier = modifier,
            verticalArrangement = ArrangementSpec.top,
            horizontalAlignment = AlignmentCompanion.start,
        ) {
            // Children render in list order, and MaxWidthDp always wraps the constructor's
            // maxWidth, never the measured width f.
            for (node in items.children) {
                val type = node.type
                when (type) {
                    ItemKinds.leading -> {
                        leadingContent(title, node, MaxWidthDp(maxWidth), listState)
                    }
                    ItemKinds.trailing -> {
                        trailingContent(title, node, MaxWidthDp(maxWidth), listState)
                    }
                    SeparatorKinds.separator -> {
                        ColorPickerComposables.divider()
                    }
                    else -> {}
                }
            }
        }
    }
}
