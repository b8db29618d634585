// Stand-in for Haze's HazeState, HazeStyle and HazeTint (dev.chrisbanes.haze, the Haze blur library,
// not served): the state a blurred area's effect is drawn from, and the style that effect is drawn in.
package dev.chrisbanes.haze

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The state shared by the content that is blurred and the children drawn over it. */
class HazeState

/** A colour laid over the blurred content. */
data class HazeTint(val color: Color)

/** How a haze child is drawn: [backgroundColor] behind, [tint] over it, blurred by [blurRadius]. */
data class HazeStyle(
    val backgroundColor: Color = Color.Unspecified,
    val tint: HazeTint? = null,
    val blurRadius: Dp = Dp.Unspecified,
)
