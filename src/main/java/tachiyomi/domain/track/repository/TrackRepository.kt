package tachiyomi.domain.track.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.track.model.Track

/** The anime's entries on trackers, as stored in the anime_sync table. */
interface TrackRepository {

    suspend fun getTrackById(id: Long): Track?

    suspend fun getTracksByAnimeId(animeId: Long): List<Track>

    fun getTracksByAnimeIdAsFlow(animeId: Long): Flow<List<Track>>

    fun getTracksAsFlow(): Flow<List<Track>>

    suspend fun delete(animeId: Long, trackerId: Long)

    /** Stores [track]; the entry already stored for its anime and tracker is replaced. */
    suspend fun insert(track: Track)
}
