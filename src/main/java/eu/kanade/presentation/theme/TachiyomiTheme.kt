package eu.kanade.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.theme.ThemeColors
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.domain.ui.model.ThemeMode
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The app's Material theme: light or dark as the stored theme mode says, in the colours of
 * [appTheme] (the stored theme when null), pure black in dark mode when [amoled] (or the stored
 * setting) says so. Follows later changes of the settings.
 */
@Composable
fun TachiyomiTheme(
    appTheme: AppTheme? = null,
    amoled: Boolean? = null,
    content: @Composable () -> Unit,
) {
    val uiPreferences = remember { Injekt.get<UiPreferences>() }
    val themeMode by remember { uiPreferences.themeMode() }.collectAsState()
    val storedTheme by remember { uiPreferences.appTheme() }.collectAsState()
    val storedAmoled by remember { uiPreferences.themeDarkAmoled() }.collectAsState()
    val dark = when (themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    val theme = appTheme ?: storedTheme
    val seed = if (theme == AppTheme.MONET) {
        // The system's accent colour; the default seed where the platform theme sets none.
        val context = LocalContext.current
        remember(context) { ThemeColors.resolveAccentColor(context) }
            .takeIf { it != 0 }?.let { Color(it) } ?: theme.seedColor()
    } else if (theme == AppTheme.CUSTOM) {
        // The colour picked in the custom theme colour picker; the default seed while none is.
        val custom by remember { uiPreferences.preferenceStore.getInt("pref_color_theme", 0) }.collectAsState()
        custom.takeIf { it != 0 }?.let { Color(it) } ?: theme.seedColor()
    } else {
        theme.seedColor()
    }
    val isAmoled = amoled ?: storedAmoled
    MaterialTheme(
        colorScheme = remember(seed, dark, isAmoled) { seedColorScheme(seed, dark, isAmoled) },
        content = content,
    )
}
