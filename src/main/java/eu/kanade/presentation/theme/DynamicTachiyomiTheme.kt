package eu.kanade.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The app's theme ([TachiyomiTheme]), its colours made from [seedColor] instead while [enabled] and
 * a seed is given (light or dark as the app's theme is, pure black where it is).
 */
@Composable
fun DynamicTachiyomiTheme(
    enabled: Boolean,
    seedColor: Int?,
    content: @Composable () -> Unit,
) {
    TachiyomiTheme {
        if (!enabled || seedColor == null) {
            content()
        } else {
            val scheme = MaterialTheme.colorScheme
            val dark = scheme.surface.luminance() < 0.5f
            val amoled = dark && scheme.background == Color.Black
            MaterialTheme(
                colorScheme = remember(seedColor, dark, amoled) { seedColorScheme(Color(seedColor), dark, amoled) },
                content = content,
            )
        }
    }
}
