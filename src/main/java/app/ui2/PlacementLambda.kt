/*
 * Positions the parts of a text field inside a width by height area. The container goes first at
 * offset 0, then leading, label, prefix, text field, placeholder, suffix, trailing and supporting.
 * The height left for the field row excludes the supporting part, which sits below it. Horizontal
 * positions build from the start edge using the leading and prefix b values, and from the end edge
 * using the trailing and suffix b values. Vertical positions either center in the row or come from
 * FieldLayout.verticalOffset.
 */
package app.ui2

import eu.kanade.presentation.anime.ComposeUtils
import mathutil.Interpolation
import kotlin.math.roundToInt

class PlacementLambda(
    val height: Int,
    val width: Int,
    val leading: c3.e1_2?,
    val trailing: c3.e1_2?,
    val prefix: c3.e1_2?,
    val suffix: c3.e1_2?,
    val textField: c3.e1_2,
    val label: c3.e1_2?,
    val placeholder: c3.e1_2?,
    val container: c3.e1_2,
    val supporting: c3.e1_2?,
    val spec: FieldLayoutSpec,
    val measureScope: c3.s0_2
) : (c3.n0_2) -> Unit {
    override fun invoke(scope: c3.n0_2) {
        val labelProgress = spec.labelProgress
        val singleLine = spec.singleLine
        val density = measureScope.b()
        val layoutDirection = measureScope.layoutDirection
        val padding = spec.padding
        val layoutSpacing = FieldLayout.layoutSpacing
        c3.n0_2.g(scope, container, 0L)
        val labelInset = q1.v1_2.b
        val supportingHeight = supporting?.e ?: 0
        // Example: a height of 120 with a supporting e of 20 gives 100. With no supporting part,
        // the whole height is used.
        val availableHeight = height - supportingHeight
        val topPadding = (padding.d() * density).roundToInt()
        val startPadding = (androidx.compose.foundation.layout.a_2.g(padding, layoutDirection) * density).roundToInt()
        val labelOffset = q1.v1_2.c * density
        if (leading != null) {
            // Centering example: an availableHeight of 100 and a leading e of 24 give (100 - 24) /
            // 2 = 38 as the offset argument.
            c3.n0_2.i(scope, leading, 0, ComposeUtils.alignedOffset(1, 0.0f, (availableHeight - leading.e) / 2.0f))
        }
        if (label != null) {
            // Moves the label between its resting position and the top edge as the progress grows.
            val labelY = Interpolation.lerp(
                if (singleLine) ComposeUtils.alignedOffset(1, 0.0f, (availableHeight - label.e) / 2.0f) else topPadding,
                -(label.e / 2),
                labelProgress
            )
            // At progress 1 the label sits at startPadding. At progress 0.5, with a leading b of
            // 48, a labelOffset of 16 and a startPadding of 12, it is 0.5 * 32 = 16 rounded, plus
            // 12, giving 28.
            val labelX = (if (leading == null) 0.0f else (1 - labelProgress) * (leading.b - labelOffset)).roundToInt() + startPadding
            c3.n0_2.i(scope, label, labelX, labelY)
        }
        if (prefix != null) {
            c3.n0_2.i(
                scope,
                prefix,
                leading?.b ?: 0,
                FieldLayout.verticalOffset(singleLine, availableHeight, topPadding, label, prefix)
            )
        }
        // The placeholder reuses this start, so it lines up with the text field.
        val textStart = (leading?.b ?: 0) + (prefix?.b ?: 0)
        c3.n0_2.i(
            scope,
            textField,
            textStart,
            FieldLayout.verticalOffset(singleLine, availableHeight, topPadding, label, textField)
        )
        if (placeholder != null) {
            c3.n0_2.i(
                scope,
                placeholder,
                textStart,
                FieldLayout.verticalOffset(singleLine, availableHeight, topPadding, label, placeholder)
            )
        }
        if (suffix != null) {
            c3.n0_2.i(
                scope,
                suffix,
                width - (trailing?.b ?: 0) - suffix.b,
                FieldLayout.verticalOffset(singleLine, availableHeight, topPadding, label, suffix)
            )
        }
        if (trailing != null) {
            c3.n0_2.i(
                scope,
                trailing,
                width - trailing.b,
                ComposeUtils.alignedOffset(1, 0.0f, (availableHeight - trailing.e) / 2.0f)
            )
        }
        if (supporting != null) {
            // Since availableHeight excludes the supporting height, the supporting part starts
            // exactly where the field row ends.
            c3.n0_2.i(scope, supporting, 0, availableHeight)
        }
    }
}
