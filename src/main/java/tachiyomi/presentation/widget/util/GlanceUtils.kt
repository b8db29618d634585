package tachiyomi.presentation.widget.util

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The room a cover takes in the updates widget's grid, with its padding. */
private val CoverWidth = 58.dp + 6.dp
private val CoverHeight = 87.dp + 8.dp

/**
 * How many rows and columns of covers fit in a widget of [size] (a DpSize) once [topPadding] and
 * [bottomPadding] (dp) are taken off its height: (rows, columns), at least one of each.
 */
fun computeSize(topPadding: Float, bottomPadding: Float, size: Any): Pair<Int, Int> {
    val dpSize = size as DpSize
    val height = dpSize.height - topPadding.dp - bottomPadding.dp
    val rows = (height / CoverHeight).toInt().coerceAtLeast(1)
    val columns = (dpSize.width / CoverWidth).toInt().coerceAtLeast(1)
    return rows to columns
}
