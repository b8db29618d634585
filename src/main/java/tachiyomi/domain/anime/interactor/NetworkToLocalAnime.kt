/*
 * Looks up an anime by source and url and inserts a row when there is none, then reads the stored
 * row back through toAnime. The result always has the database id, and when the row already
 * existed it has the stored values instead of the ones passed in.
 */
package tachiyomi.domain.anime.interactor

import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import tachiyomi.data.Animes
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.model.Anime

/**
 * Gives an anime found on a source its stored row: the row with the same source and url when there
 * is one, else a new row made from it (not a favorite, not yet initialized).
 */
class NetworkToLocalAnime(
    private val handler: DatabaseHandler,
) {
    /**
     * Lets callers use the object as a function.
     */
    suspend operator fun invoke(anime: Anime): Anime = await(anime)

    suspend fun await(anime: Anime): Anime {
        // The lookup, insert and reread run in one transaction.
        return handler.await(inTransaction = true) {
            val existing = animesQueries.getIdByUrlAndSource(anime.source, anime.url).executeAsOneOrNull()
            val id = existing ?: run {
                animesQueries.insertAnime(
                    source = anime.source,
                    url = anime.url,
                    artist = null,
                    author = anime.author,
                    description = null,
                    genre = anime.genre,
                    title = anime.title,
                    status = anime.status,
                    thumbnailUrl = anime.thumbnailUrl,
                    favorite = anime.favorite,
                    lastUpdate = null,
                    nextUpdate = null,
                    initialized = false,
                    viewer = 0L,
                    episodeFlags = 0L,
                    coverLastModified = 0L,
                    dateAdded = 0L,
                    updateStrategy = AnimeUpdateStrategy.ALWAYS_UPDATE,
                    calculateInterval = 0L,
                    version = 0L,
                    parentId = null,
                    seasonNumber = null,
                    seasonOrder = null,
                )
                // The new id is found again by the same source and url instead of being taken from
                // the insert.
                animesQueries.getIdByUrlAndSource(anime.source, anime.url).executeAsOne()
            }
            // Both paths reread the full row.
            animesQueries.getAnimeById(id, ::Animes).executeAsOne().toAnime()
        }
    }
}
