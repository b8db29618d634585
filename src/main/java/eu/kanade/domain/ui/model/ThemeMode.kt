package eu.kanade.domain.ui.model

import android.app.Application
import android.app.UiModeManager
import android.os.Build
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Whether the app shows light or dark colours, or follows the system's night mode. */
enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM,
}

/**
 * Sets the app's night mode to [themeMode], so that the platform's own drawing (night resources,
 * system bars) agrees with the app's colours. The setting is kept by the system for the app.
 */
fun applyThemeMode(themeMode: ThemeMode) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
    val uiModeManager = Injekt.get<Application>().getSystemService(UiModeManager::class.java) ?: return
    uiModeManager.setApplicationNightMode(
        when (themeMode) {
            ThemeMode.LIGHT -> UiModeManager.MODE_NIGHT_NO
            ThemeMode.DARK -> UiModeManager.MODE_NIGHT_YES
            ThemeMode.SYSTEM -> UiModeManager.MODE_NIGHT_AUTO
        },
    )
}
