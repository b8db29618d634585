/*
 * Reads an anime's episode rows either once or as a live flow, and turns each row into the domain
 * Episode through the shared toEpisode converter below.
 */
package tachiyomi.domain.episode.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.data.DatabaseHandler
import tachiyomi.data.Episodes
import tachiyomi.domain.episode.model.Episode

/** The stored episodes of one anime, as the episodes query orders them. */
class GetEpisodesByAnimeId(
    private val handler: DatabaseHandler,
) {
    suspend fun await(animeId: Long): List<Episode> = handler.await {
        episodesQueries.getEpisodesByAnimeId(animeId).executeAsList().map { it.toEpisode() }
    }

    fun subscribe(animeId: Long): Flow<List<Episode>> =
        kotlinx.coroutines.flow.flow {
            // Each list the handler's subscription emits is converted whole and emitted on, so
            // collectors get domain episodes rather than rows.
            handler.subscribeToList { episodesQueries.getEpisodesByAnimeId(animeId) }
                .collect { rows -> emit(rows.map { it.toEpisode() }) }
        }
}

/**
 * Copies the row column by column; it is internal so GetEpisode in this package can reuse it.
 */
internal fun Episodes.toEpisode(): Episode = Episode(
    id = _id,
    url = url,
    name = name,
    scanlator = scanlator,
    bookmark = bookmark,
    animeId = anime_id,
    seen = seen,
    episodeNumber = episode_number,
    dateUpload = date_upload,
    lastSecondSeen = last_second_seen,
    totalSeconds = total_seconds,
    fillermark = fillermark,
)
