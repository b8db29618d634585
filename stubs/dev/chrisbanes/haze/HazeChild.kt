// Stand-in for Haze's Modifier.hazeChild (dev.chrisbanes.haze, the Haze blur library, not served):
// draws the style's background colour and tint behind the element (the scrim Haze falls back to where
// it can't blur what lies behind).
package dev.chrisbanes.haze

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.isSpecified

/** Draws [style]'s background colour, then its tint, behind this element. */
@Suppress("UNUSED_PARAMETER")
fun Modifier.hazeChild(state: HazeState, style: HazeStyle): Modifier = drawBehind {
    if (style.backgroundColor.isSpecified) drawRect(style.backgroundColor)
    val tint = style.tint?.color
    if (tint != null && tint.isSpecified) drawRect(tint)
}
