/*
 * Loads one animes row by id and turns it into the domain Anime with toAnime, which
 * NetworkToLocalAnime also uses.
 */
package tachiyomi.domain.anime.interactor

import tachiyomi.data.Animes
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.model.Anime

/** One stored anime by its id. */
class GetAnime(
    private val handler: DatabaseHandler,
) {
    suspend fun await(id: Long): Anime? {
        // When no row has this id, the result is null.
        return handler.awaitOneOrNull { animesQueries.getAnimeById(id, ::Animes) }?.toAnime()
    }
}

/**
 * Only these columns are carried over. The rest of the row, such as artist or lastUpdate, is
 * dropped.
 */
internal fun Animes.toAnime(): Anime = Anime(
    id = _id,
    source = source,
    favorite = favorite,
    url = url,
    title = title,
    author = author,
    genre = genre,
    status = status,
    thumbnailUrl = thumbnail_url,
    description = description,
)
