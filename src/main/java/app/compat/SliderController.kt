package app.compat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * The pointer a drag follows: its id (-1 when none is pressed) and its last position, which
 * LatestItemCollector keeps up to date.
 */
class SliderController {
    var pointerId by mutableLongStateOf(-1L)
    var position by mutableStateOf(Offset.Zero)
}
