package tachiyomi.domain.episode.interactor

import tachiyomi.data.DatabaseHandler

/** Marks stored episodes seen or unseen, bookmarked or not. */
class UpdateEpisode(
    private val handler: DatabaseHandler,
) {
    /** Sets seen on [episodeIds]; marking unseen also forgets where playback stopped. */
    suspend fun setSeen(episodeIds: List<Long>, seen: Boolean) = handler.await(inTransaction = true) {
        episodeIds.forEach { id ->
            episodesQueries.updateEpisode(
                null, null, null, null, seen, null, null,
                if (seen) null else 0L, null, null, null, null, null, null, null, id,
            )
        }
    }

    suspend fun setBookmark(episodeIds: List<Long>, bookmark: Boolean) = handler.await(inTransaction = true) {
        episodeIds.forEach { id ->
            episodesQueries.updateEpisode(
                null, null, null, null, null, bookmark, null,
                null, null, null, null, null, null, null, null, id,
            )
        }
    }

    /** Stores where playback of episode [id] stopped and how long it lasts, in seconds. */
    suspend fun setProgress(id: Long, lastSecondSeen: Long, totalSeconds: Long) = handler.await {
        episodesQueries.updateEpisode(
            null, null, null, null, null, null, null,
            lastSecondSeen, totalSeconds, null, null, null, null, null, null, id,
        )
    }
}
