package tachiyomi.domain.track.interactor

import tachiyomi.data.DatabaseHandler
import tachiyomi.data.track.toTrack
import tachiyomi.domain.track.model.Track

/**
 * Every tracker entry stored in anime_sync, each with the score given on its tracker (0 when none).
 */
class GetTracks(
    private val handler: DatabaseHandler,
) {
    suspend fun await(): List<Track> = handler.await {
        anime_syncQueries.getTracks().executeAsList().map { it.toTrack() }
    }
}
