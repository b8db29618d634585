/*
 * Reads and writes the tracker links of anime, which are anime_sync rows, and turns each row into
 * a Track with toTrack. Single reads go through await or awaitOneOrNull. The flow variants map
 * every emitted list with mapTracks.
 */
package tachiyomi.data.track

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tachiyomi.data.Anime_sync
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.track.model.Track
import tachiyomi.domain.track.repository.TrackRepository

class TrackRepositoryImpl(
    private val handler: DatabaseHandler,
) : TrackRepository {

    /**
     * When no row has this id, the result is null.
     */
    override suspend fun getTrackById(id: Long): Track? =
        handler.awaitOneOrNull { anime_syncQueries.getTrackById(id) }?.toTrack()

    override suspend fun getTracksByAnimeId(animeId: Long): List<Track> =
        handler.await { anime_syncQueries.getTracksByAnimeId(animeId).executeAsList().map { it.toTrack() } }

    override fun getTracksByAnimeIdAsFlow(animeId: Long): Flow<List<Track>> =
        handler.subscribeToList { anime_syncQueries.getTracksByAnimeId(animeId, ::Anime_sync) }.mapTracks()

    override fun getTracksAsFlow(): Flow<List<Track>> =
        handler.subscribeToList { anime_syncQueries.getTracks() }.mapTracks()

    /**
     * A link is picked by the pair of anime id and tracker id, not by the track's own id.
     */
    override suspend fun delete(animeId: Long, trackerId: Long) {
        handler.await { anime_syncQueries.delete(animeId, trackerId) }
    }

    override suspend fun insert(track: Track) {
        handler.await {
            // The track's id is not passed. trackerId is written to sync_id and lastEpisodeSeen to
            // last_episode_seen.
            anime_syncQueries.insert(
                anime_id = track.animeId,
                sync_id = track.trackerId,
                remote_id = track.remoteId,
                library_id = track.libraryId,
                title = track.title,
                last_episode_seen = track.lastEpisodeSeen,
                total_episodes = track.totalEpisodes,
                status = track.status,
                score = track.score,
                remote_url = track.remoteUrl,
                start_date = track.startDate,
                finish_date = track.finishDate,
            )
        }
    }

    private fun Flow<List<Anime_sync>>.mapTracks(): Flow<List<Track>> =
        map { rows -> rows.map { it.toTrack() } }
}

/**
 * Copies the row column by column, with sync_id becoming trackerId. The function is public, so row
 * types from other queries with this shape can be converted too.
 */
fun Anime_sync.toTrack(): Track = Track(
    id = _id,
    animeId = anime_id,
    trackerId = sync_id,
    remoteId = remote_id,
    title = title,
    score = score,
    libraryId = library_id,
    lastEpisodeSeen = last_episode_seen,
    totalEpisodes = total_episodes,
    status = status,
    remoteUrl = remote_url,
    startDate = start_date,
    finishDate = finish_date,
)
