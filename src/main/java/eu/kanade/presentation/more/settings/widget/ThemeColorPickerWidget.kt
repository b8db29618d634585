package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker

/**
 * The custom theme colour's HSV wheel (restarted by PresentationContentLambda): colorpicker-compose's
 * picker over [controller], starting at [initialColor] when it is given; [onColorChanged] gets
 * each picked colour and whether the user picked it.
 */
@JvmName("ThemeColorPickerWidget")
@Composable
fun ThemeColorPickerWidget(
    initialColor: Color,
    controller: ColorPickerController,
    onColorChanged: (Color, Boolean) -> Unit,
) {
    HsvColorPicker(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        controller = controller,
        onColorChanged = { envelope -> onColorChanged(envelope.color, envelope.fromUser) },
        initialColor = initialColor.takeIf { it.isSpecified },
    )
}
