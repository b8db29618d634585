/*
 * A callback that stores a picked color as an ARGB int and the chosen app theme, then recreates
 * the hosting activity.
 */
package eu.kanade.presentation.more.settings.screen.appearance

import android.app.Activity
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import eu.kanade.domain.ui.model.AppTheme
import tachiyomi.core.common.preference.Preference
import androidx.core.app.ActivityCompat

class ThemeColorSelectionHandler(
    private val colorPreference: Preference<Int>,
    private val themePreference: Preference<AppTheme>,
    private val context: Context,
) : (Color, AppTheme) -> Unit {

    /**
     * Both preference writes are made before the recreate call. A context that is not an Activity
     * skips recreation and only stores the values.
     */
    override fun invoke(color: Color, appTheme: AppTheme) {
        colorPreference.set(color.toArgb())
        themePreference.set(appTheme)
        (context as? Activity)?.let { ActivityCompat.recreate(it) }
    }
}
