package eu.kanade.tachiyomi.animesource

import androidx.preference.PreferenceScreen

/** A source with settings of its own. */
interface ConfigurableAnimeSource : AnimeSource {
    /** Adds the source's settings to [screen]. */
    fun setupPreferenceScreen(screen: PreferenceScreen)
}

/** Name of the preferences file that holds this source's settings, one per source id. */
fun ConfigurableAnimeSource.preferenceKey(): String = "source_$id"
