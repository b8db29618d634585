package eu.kanade.tachiyomi.data.track.myanimelist

import androidx.compose.ui.graphics.Color
import eu.kanade.tachiyomi.data.track.AnimeTracker
import eu.kanade.tachiyomi.data.track.BaseTracker
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.domain.track.model.Track
import tachiyomi.i18n.MR
import dev.icerock.moko.resources.StringResource

/** MyAnimeList: scores 0 to 10, watching dates. */
class MyAnimeList(id: Long) : BaseTracker(id, "MyAnimeList"), AnimeTracker {

    val api = MyAnimeListApi(this)

    override val logoColor = Color(0xFF2E51A2)

    override val supportsWatchingDates: Boolean = true

    override fun getStatusList(): List<Long> = listOf(WATCHING, COMPLETED, ON_HOLD, DROPPED, PLAN_TO_WATCH)

    override fun getStatus(status: Long): StringResource? = when (status) {
        WATCHING -> MR.strings.watching
        COMPLETED -> MR.strings.completed
        ON_HOLD -> MR.strings.on_hold
        DROPPED -> MR.strings.dropped
        PLAN_TO_WATCH -> MR.strings.plan_to_watch
        else -> null
    }

    override fun getWatchingStatus(): Long = WATCHING

    override fun getCompletionStatus(): Long = COMPLETED

    override fun getScoreList(): ImmutableList<String> = (0..10).map { it.toString() }.toImmutableList()

    override fun indexToScore(index: Int): Double = index.toDouble()

    override suspend fun login(username: String, password: String) = withContext(Dispatchers.IO) {
        val code = api.authorize(username, password)
        trackPreferences.trackToken(this@MyAnimeList).set(api.getAccessToken(code))
        // The account's name as the service knows it; the code stands where a password would.
        saveCredentials(api.getCurrentUser(), code)
    }

    override suspend fun search(query: String): List<TrackSearch> = withContext(Dispatchers.IO) { api.search(query) }

    override suspend fun bind(track: Track, hasSeenEpisodes: Boolean): Track = withContext(Dispatchers.IO) {
        val remote = api.findListItem(track.remoteId)
        if (remote != null) {
            remote.copy(id = track.id, animeId = track.animeId, libraryId = track.libraryId)
        } else {
            api.updateItem(track.copy(status = if (hasSeenEpisodes) WATCHING else PLAN_TO_WATCH, score = 0.0))
        }
    }

    override suspend fun update(track: Track, didWatchEpisode: Boolean): Track = withContext(Dispatchers.IO) {
        var updated = track
        if (didWatchEpisode && track.status != COMPLETED) {
            updated = if (track.totalEpisodes > 0 && track.lastEpisodeSeen.toLong() >= track.totalEpisodes) {
                track.copy(status = COMPLETED)
            } else {
                track.copy(status = WATCHING)
            }
        }
        api.updateItem(updated)
    }

    override suspend fun refresh(track: Track): Track = withContext(Dispatchers.IO) {
        val remote = api.getListItem(track)
        remote.copy(id = track.id, animeId = track.animeId, libraryId = track.libraryId)
    }

    override suspend fun delete(track: Track) = withContext(Dispatchers.IO) { api.deleteItem(track.remoteId) }

    companion object {
        const val WATCHING = 1L
        const val COMPLETED = 2L
        const val ON_HOLD = 3L
        const val DROPPED = 4L
        const val PLAN_TO_WATCH = 6L
    }
}
