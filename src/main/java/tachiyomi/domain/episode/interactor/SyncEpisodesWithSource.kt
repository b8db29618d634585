package tachiyomi.domain.episode.interactor

import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.create
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.model.Anime

/**
 * Stores the episodes a source lists for an anime: new ones are added, known ones (by url) get the
 * source's name, number, date and order; seen, bookmark and progress stay as they were.
 */
class SyncEpisodesWithSource(
    private val handler: DatabaseHandler,
) {
    /** Fetches [anime]'s episodes from [source] and stores them; returns how many were new. */
    suspend fun await(anime: Anime, source: AnimeSource): Int {
        val sAnime = SAnime.create().apply {
            url = anime.url
            title = anime.title
        }
        val fromSource = source.getEpisodeList(sAnime)
        val now = System.currentTimeMillis()
        return handler.await(inTransaction = true) {
            val stored = episodesQueries.getEpisodesByAnimeId(anime.id).executeAsList().associateBy { it.url }
            var added = 0
            fromSource.forEachIndexed { order, episode ->
                val existing = stored[episode.url]
                if (existing == null) {
                    episodesQueries.insertEpisode(
                        anime.id, episode.url, episode.name, null, false, false, false, 0L, 0L,
                        episode.episode_number.toDouble(), order.toLong(), now, episode.date_upload, 1L,
                    )
                    added++
                } else {
                    episodesQueries.updateEpisode(
                        null, null, episode.name, null, null, null, null, null, null,
                        episode.episode_number.toDouble(), order.toLong(), null, episode.date_upload, null, null,
                        existing._id,
                    )
                }
            }
            added
        }
    }
}
