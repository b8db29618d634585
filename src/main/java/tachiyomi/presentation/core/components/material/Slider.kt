/*
 * Adapts material3's float slider to ints: the value and the range are widened to floats on the
 * way in, and each reported float is rounded back on the way out, so callers only ever see whole
 * numbers.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.math.roundToInt
import androidx.compose.material3.Slider as MaterialSlider

/** Material3's slider over whole numbers: [value] and [valueRange] are ints, and so are the values it reports. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Slider(
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    valueRange: ClosedRange<Int>,
    steps: Int,
    onValueChangeFinished: (() -> Unit)?,
    colors: SliderColors,
    interactionSource: MutableInteractionSource,
    thumb: @Composable (SliderState) -> Unit,
    track: @Composable (SliderState) -> Unit,
) {
    // steps is passed through unchanged, so the thumb snaps to whole numbers only when steps
    // equals end - start - 1, for example 9 for 0..10. Because of the rounding, onValueChange can
    // report the same int several times during one drag: 2.6 and 3.4 both give 3.
    MaterialSlider(
        value = value.toFloat(),
        onValueChange = { onValueChange(it.roundToInt()) },
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        interactionSource = interactionSource,
        steps = steps,
        thumb = thumb,
        track = track,
        valueRange = valueRange.start.toFloat()..valueRange.endInclusive.toFloat(),
    )
}
