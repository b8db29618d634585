/*
 * Writes a chosen theme setting into the held preference, with kind 0 taking a ThemeMode and any
 * other kind an AppTheme.
 */
package eu.kanade.presentation.more.onboarding

import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.domain.ui.model.ThemeMode
import eu.kanade.domain.ui.model.applyThemeMode
import tachiyomi.core.common.preference.Preference

class ThemePreferenceSetter(
    @JvmField val preference: Preference<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val themeMode = p1 as ThemeMode
                val preference = preference
                preference.set(themeMode)
                // Only a ThemeMode is applied immediately after saving, while an AppTheme is just
                // stored.
                applyThemeMode(themeMode)
            }
            else -> {
                val appTheme = p1 as AppTheme
                val preference = preference
                preference.set(appTheme)
            }
        }
    }
}
