package tachiyomi.domain.track.interactor

import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.track.model.Track

/**
 * Every tracker entry stored in anime_sync. That table keeps no score, so each track's score is 0
 * (none given).
 */
class GetTracks(
    private val handler: DatabaseHandler,
) {
    suspend fun await(): List<Track> = handler.await {
        val ids = animesQueries.getAllAnimeSourceAndUrl().executeAsList().map {
            animesQueries.getIdByUrlAndSource(it.source, it.url).executeAsOne()
        }
        ids.flatMap { animeId ->
            anime_syncQueries.getTracksByAnimeId(animeId).executeAsList().map {
                Track(it._id, it.anime_id, it.sync_id, it.remote_id, it.title, score = 0.0)
            }
        }
    }
}
