/*
 * Lets the user pick a custom theme colour from an HSV wheel, a brightness bar or a fixed set of
 * swatches, and save it as the app's theme. The ColorPickerController is shared by the wheel, the
 * slider, the preview box and the swatch grid, and it holds the colour shown on screen. The
 * caller's MutableIntState holds the ARGB value to save, with 0 meaning nothing has been picked
 * yet. The confirm button writes that value to the colour preference and then switches the theme
 * mode to CUSTOM.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package eu.kanade.presentation.more.settings.screen.appearance

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.screen.browse.components.confirmColorButtonText
import com.github.skydoves.colorpicker.compose.ColorPickerController
import eu.kanade.presentation.more.settings.widget.CustomBrightnessSlider
import eu.kanade.presentation.more.settings.widget.ThemeColorPickerWidget
import tachiyomi.core.common.preference.Preference
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource

/** The colour picker's bar: its title and the way back. */
@Composable
fun AppCustomThemeColorPickerTopBar(navigator: Navigator) {
    AppBar(
        title = stringResource(KMR.strings.pref_custom_color),
        navigateUp = navigator::pop,
    )
}

/** The hues the picker offers, at three tones each. */
private val Swatches: List<Color> = (0 until 12).flatMap { step ->
    val hue = step * 30f
    // Twelve hues 30 degrees apart (0, 30, up to 330), each at three values, give 36 colours, all
    // at saturation 0.7. Step 4, for example, yields hue 120 at values 0.45, 0.6 and 0.8. The
    // three tones of a hue sit next to each other, so each six-wide grid row holds two hues.
    listOf(0.45f, 0.6f, 0.8f).map { value -> Color.hsv(hue, 0.7f, value) }
}

/**
 * The picker: the colour picked last, the HSV wheel (ThemeColorPickerWidget) with its brightness bar (CustomBrightnessSlider) and the swatches to pick
 * from, and the button that makes the picked colour the app's custom theme.
 */
@Composable
fun sizeProviderContent(
    controller: ColorPickerController,
    colorThemePreference: Preference<Int>,
    selectedColor: MutableIntState,
    colorThemeMode: Preference<AppTheme>,
    context: Context,
    paddingValues: PaddingValues,
) {
    Column(
        modifier = Modifier.padding(paddingValues).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Previews the controller's current colour, which follows the wheel, the brightness bar
        // and swatch clicks alike.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(controller.selectedColor.value),
        )
        // A stored 0 means no colour yet, so the wheel and bar start from Color.Unspecified
        // instead of transparent black. Any other value is read as ARGB.
        val initialColor = if (selectedColor.intValue != 0) Color(selectedColor.intValue) else Color.Unspecified
        // Only changes reported as fromUser are written to selectedColor, so updates the widget
        // reports as not from the user leave the colour to save as it is.
        ThemeColorPickerWidget(initialColor, controller) { color, fromUser ->
            if (fromUser) selectedColor.intValue = color.toArgb()
        }
        CustomBrightnessSlider(initialColor, controller, Modifier.fillMaxWidth().height(32.dp))
        // weight with fill = false lets the grid take no more than the height left in the Column.
        // This bounds the lazy grid and keeps the button below it on screen.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.weight(1f, fill = false),
        ) {
            items(Swatches) { color ->
                val picked = controller.selectedColor.value == color
                // picked compares colours exactly, so a wheel colour that only comes close to a
                // swatch draws no border on it. The description drops alpha and prints six hex
                // digits: pure red, 0xFFFF0000, becomes #FF0000.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .background(color)
                        .border(if (picked) 3.dp else 0.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                        .semantics { contentDescription = "#%06X".format(color.toArgb() and 0xFFFFFF) }
                        .clickable {
                            // The controller is moved so the preview, wheel and bar follow.
                            // selectedColor is also set directly, so the confirm button gets this
                            // swatch's value from the click itself.
                            controller.selectByColor(color, fromUser = true)
                            selectedColor.intValue = color.toArgb()
                        },
                )
            }
        }
        // Enabled only once a non-zero colour is held. The colour is stored before the mode, so
        // the preference already has it when the mode becomes CUSTOM.
        Button(
            onClick = {
                colorThemePreference.set(selectedColor.intValue)
                colorThemeMode.set(AppTheme.CUSTOM)
            },
            enabled = selectedColor.intValue != 0,
            content = confirmColorButtonText,
        )
    }
}
