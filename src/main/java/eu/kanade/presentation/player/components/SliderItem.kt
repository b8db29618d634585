package eu.kanade.presentation.player.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

/**
 * A labelled slider row of the player settings: label and value text above the slider, then
 * content (for example value warnings) below it.
 */
@Composable
fun FloatSliderItem(
    label: String,
    value: Float,
    valueText: String,
    onChange: (Float) -> Unit,
    max: Float,
    modifier: Modifier = Modifier,
    min: Float = 0f,
    content: @Composable () -> Unit = {},
) {
    SliderRow(label, valueText, modifier, content) {
        Slider(
            value = value,
            onValueChange = onChange,
            valueRange = min..max,
        )
    }
}

/** The Int form: the slider snaps to whole steps, and each new step sends onChange and a tick. */
@Composable
fun IntSliderItem(
    label: String,
    value: Int,
    valueText: String,
    onChange: (Int) -> Unit,
    max: Int,
    modifier: Modifier = Modifier,
    min: Int = 0,
    content: @Composable () -> Unit = {},
) {
    val onStep = StepChangeListener(value, onChange, LocalHapticFeedback.current, 0)
    SliderRow(label, valueText, modifier, content) {
        Slider(
            value = value.toFloat(),
            onValueChange = { onStep.invoke(it) },
            valueRange = min.toFloat()..max.toFloat(),
            steps = (max - min - 1).coerceAtLeast(0),
        )
    }
}

@Composable
private fun SliderRow(
    label: String,
    valueText: String,
    modifier: Modifier,
    content: @Composable () -> Unit,
    slider: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row {
            Text(text = label, modifier = Modifier.weight(1f))
            Text(text = valueText)
        }
        slider()
        content()
    }
}
