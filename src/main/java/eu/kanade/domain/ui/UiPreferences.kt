/*
 * Exposes the app's look-and-feel settings as typed Preference objects, all backed by one
 * PreferenceStore. Enum settings are stored as the constant's name string and wrapped by mapped,
 * which converts on every read, write, default lookup and change emission. A stored name that
 * matches no constant reads back as the given default instead of failing.
 */
package eu.kanade.domain.ui

import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.domain.ui.model.NavStyle
import eu.kanade.domain.ui.model.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore

/**
 * Settings of how the app looks: light or dark, the colour theme, the home screen's tab kept in the
 * More menu and how dates show.
 */
class UiPreferences(
    val preferenceStore: PreferenceStore,
) {

    /**
     * Unset or unknown values read as SYSTEM.
     */
    fun themeMode(): Preference<ThemeMode> = enumPreference("pref_theme_mode_key", ThemeMode.SYSTEM)

    fun appTheme(): Preference<AppTheme> = enumPreference("pref_app_theme", AppTheme.DEFAULT)

    /** Dark mode draws backgrounds pure black. */
    fun themeDarkAmoled(): Preference<Boolean> = preferenceStore.getBoolean("pref_theme_dark_amoled_key", false)

    /**
     * Uses the same name-string mapping as enumPreference, written out by hand. An unknown stored
     * name falls back to MOVE_HISTORY_TO_MORE.
     */
    fun navStyle(): Preference<NavStyle> = preferenceStore.getString("bottom_rail_nav_style", NavStyle.MOVE_HISTORY_TO_MORE.name)
        .mapped({ value -> NavStyle.entries.firstOrNull { it.name == value } ?: NavStyle.MOVE_HISTORY_TO_MORE }, { it.name })

    fun relativeTime(): Preference<Boolean> = preferenceStore.getBoolean("relative_time_v2", true)

    /** A java.text.SimpleDateFormat pattern; empty for the system's default. */
    fun dateFormat(): Preference<String> = preferenceStore.getString("app_date_format", "")

    /**
     * reified lets enumValues<T>() list the constants at the call site. For example, a stored
     * "PURPLE" matching no AppTheme name reads as the default.
     */
    private inline fun <reified T : Enum<T>> enumPreference(key: String, default: T): Preference<T> =
        preferenceStore.getString(key, default.name)
            .mapped({ value -> enumValues<T>().firstOrNull { it.name == value } ?: default }, { it.name })

    /**
     * key, isSet and delete go straight to the base preference, so the typed view and the string
     * preference share one stored value.
     */
    private fun <T> Preference<String>.mapped(read: (String) -> T, write: (T) -> String): Preference<T> {
        val base = this
        return object : Preference<T> {
            override fun key(): String = base.key()
            override fun get(): T = read(base.get())
            override fun set(value: T) = base.set(write(value))
            override fun isSet(): Boolean = base.isSet()
            override fun delete() = base.delete()
            /**
             * The default also passes through read, so it gets the same fallback.
             */
            override fun defaultValue(): T = read(base.defaultValue())
            /**
             * Each emitted string is converted, so collectors only ever see T values.
             */
            override fun changes(): Flow<T> = base.changes().map(read)
        }
    }
}
