package tachiyomi.domain.anime.interactor

import tachiyomi.data.DatabaseHandler

/** Adds a stored anime to the library or takes it out; adding records when it was added. */
class SetAnimeFavorite(
    private val handler: DatabaseHandler,
) {
    suspend fun await(animeId: Long, favorite: Boolean) {
        handler.await {
            animesQueries.updateAnime(
                null, null, null, null, null, null, null, null, null, favorite, null, null, null,
                null, null, null, if (favorite) System.currentTimeMillis() else 0L,
                null, null, null, null, null, null, null, animeId,
            )
        }
    }
}
