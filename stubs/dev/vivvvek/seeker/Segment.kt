// Stand-in for dev.vivvvek.seeker.Segment (the Seeker slider library, not served): a named part of
// a seek bar starting at [start]; the player uses it for the video's chapters.
package dev.vivvvek.seeker

import androidx.compose.ui.graphics.Color

data class Segment(
    val name: String,
    val start: Float,
    val color: Color = Color.Unspecified,
)
