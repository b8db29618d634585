/*
 * Reads one episode row by id through the database handler and converts it with toEpisode, giving
 * null when no row matches.
 */
package tachiyomi.domain.episode.interactor

import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.episode.model.Episode

/** One stored episode by its id. */
class GetEpisode(
    private val handler: DatabaseHandler,
) {
    suspend fun await(id: Long): Episode? =
        handler.await { episodesQueries.getEpisodeById(id).executeAsOneOrNull()?.toEpisode() }
}
