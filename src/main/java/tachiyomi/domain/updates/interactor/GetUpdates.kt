package tachiyomi.domain.updates.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.updates.model.UpdatesWithRelations

/** The episodes of library anime fetched after they were added, the newest fetch first. */
class GetUpdates(
    private val handler: DatabaseHandler,
) {

    /** The episodes uploaded after [since] (epoch milliseconds). */
    fun subscribe(since: Long): Flow<List<UpdatesWithRelations>> = handler.subscribeToList {
        updatesViewQueries.getRecentUpdates(since) {
                animeId, animeTitle, episodeId, episodeName, _, seen, bookmark, _, lastSecondSeen,
                totalSeconds, _, _, _, _, _, datefetch,
            ->
            UpdatesWithRelations(
                animeId = animeId,
                animeTitle = animeTitle,
                episodeId = episodeId,
                episodeName = episodeName,
                seen = seen,
                bookmark = bookmark,
                lastSecondSeen = lastSecondSeen,
                totalSeconds = totalSeconds,
                dateFetch = datefetch,
            )
        }
    }
}
