/*
 * Stores one JSON entry per anime id, holding the anime and the episodes to delete, and merges
 * repeated additions into that entry. getPendingEpisodes hands back every entry at once and
 * empties the store. Both methods synchronize on the instance, so one call's read-modify-write of
 * an entry never interleaves with another call or with a take.
 */
package eu.kanade.tachiyomi.data.download

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode

/**
 * Episodes whose downloads are to be deleted later (those marked seen while "delete after
 * watching" is on), kept in the app's preferences by anime until [getPendingEpisodes] takes them.
 */
class DownloadPendingDeleter(context: Context) {

    private val preferences = context.getSharedPreferences("episodes_to_delete", Context.MODE_PRIVATE)

    @Synchronized
    fun addEpisodes(episodes: List<Episode>, anime: Anime) {
        val key = anime.id.toString()
        // Stored text that fails to decode counts as no earlier episodes, so that entry is
        // overwritten with only the new ones.
        val stored = preferences.getString(key, null)?.let { decode(it) }?.episodes.orEmpty()
        val added = episodes.map { EpisodeEntry(it.id, it.url, it.name, it.scanlator) }
        // distinctBy keeps the first entry for each id, so the stored one wins; adding episode 7
        // twice stores it once.
        val entry = Entry(AnimeEntry(anime.id, anime.url, anime.title, anime.source), (stored + added).distinctBy { it.id })
        preferences.edit().putString(key, json.encodeToString(entry)).apply()
    }

    /** The episodes waiting, by anime; they are forgotten once taken. */
    @Synchronized
    fun getPendingEpisodes(): Map<Anime, List<Episode>> {
        val entries = preferences.all.values.mapNotNull { (it as? String)?.let(::decode) }
        // Cleared before returning, so undecodable entries are dropped too and each pending
        // episode is handed out only once.
        preferences.edit().clear().apply()
        return entries.associate { entry ->
            val anime = Anime(entry.anime.id, entry.anime.source, false, entry.anime.url, entry.anime.title, null, null, 0L, null)
            anime to entry.episodes.map { Episode(it.id, it.url, it.name, it.scanlator, false, anime.id) }
        }
    }

    private fun decode(text: String): Entry? = runCatching { json.decodeFromString<Entry>(text) }.getOrNull()

    @Serializable
    class Entry(val anime: AnimeEntry, val episodes: List<EpisodeEntry>)

    @Serializable
    class AnimeEntry(val id: Long, val url: String, val title: String, val source: Long)

    @Serializable
    class EpisodeEntry(val id: Long, val url: String, val name: String, val scanlator: String?)

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
