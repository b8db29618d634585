package eu.kanade.tachiyomi.animesource

/** A source with settings of its own. */
interface ConfigurableAnimeSource : AnimeSource

/** Name of the preferences file that holds this source's settings, one per source id. */
fun ConfigurableAnimeSource.preferenceKey(): String = "source_$id"
