package eu.kanade.presentation.more.settings.widget

import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.github.skydoves.colorpicker.compose.ColorPickerController

/**
 * The brightness bar under the custom theme colour's wheel (restarted by
 * PresentationContentLambda): sets [controller]'s brightness as the user drags it, starting at
 * [initialColor]'s brightness (its HSV value) when it is given. colorpicker-compose's own
 * BrightnessSlider draws through a Compose graphics call the served ui-desktop 1.12.2 no longer
 * has, so the bar is material3's Slider.
 */
@JvmName("CustomBrightnessSlider")
@Composable
fun CustomBrightnessSlider(initialColor: Color, controller: ColorPickerController, modifier: Modifier) {
    var brightness by remember {
        mutableFloatStateOf(if (initialColor.isSpecified) maxOf(initialColor.red, initialColor.green, initialColor.blue) else 1f)
    }
    Slider(
        value = brightness,
        onValueChange = {
            brightness = it
            controller.setBrightness(it, fromUser = true)
        },
        modifier = modifier.semantics { contentDescription = "Brightness" },
    )
}
