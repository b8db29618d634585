/*
 * Shows a color picker screen under a top bar that receives the navigator. It reads an int
 * preference with the key pref_color_theme and seeds a local selection state from its value. It
 * then hands the picker controller, that preference, the selection, the app theme preference, the
 * context and the scaffold padding to sizeProviderContent.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package eu.kanade.presentation.more.settings.screen.appearance

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.presentation.util.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.github.skydoves.colorpicker.compose.ColorPickerController
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class AppCustomThemeColorPickerScreen : Screen() {

    @Composable
    override fun Content() {
        val uiPreferences = Injekt.get<UiPreferences>()
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()

        // Remembered, so the same controller and its coroutine scope survive recomposition.
        val colorPickerController = remember { ColorPickerController(scope) }

        // An unset preference reads as 0.
        val colorThemePreference = uiPreferences.preferenceStore.getInt("pref_color_theme", 0)
        val currentColor by colorThemePreference.collectAsState()
        val appThemePref = uiPreferences.appTheme()

        // Seeded only on the first composition. If the stored value is 5 when the screen opens,
        // the selection starts at 5 and stays 5 even if the preference later becomes 7.
        val selectedColor = remember { mutableIntStateOf(currentColor) }

        // Writes the held color back to the preference when the preference changes
        LaunchedEffect(colorThemePreference) {
            // Keyed on the preference object, not on its value. It runs when the screen enters
            // composition, writing the seeded selection, and runs again only if a different
            // preference object is passed.
            colorThemePreference.set(selectedColor.intValue)
        }

        Scaffold(
            topBar = { AppCustomThemeColorPickerTopBar(navigator) },
            content = { paddingValues ->
                sizeProviderContent(
                    controller = colorPickerController,
                    colorThemePreference = colorThemePreference,
                    selectedColor = selectedColor,
                    colorThemeMode = appThemePref,
                    context = context,
                    paddingValues = paddingValues,
                )
            },
        )
    }
}
