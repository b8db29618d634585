/*
 * Simkl tracker: it maps the app's tracking calls onto SimklApi and runs each one on
 * Dispatchers.IO. Local statuses are the five constants below, with NOT_INTERESTING shown under
 * the dropped label. Scores run from 0 to 10, with the index equal to the score. bind, update and
 * refresh all look up the remote entry first. Because findListItem copies onto the given track,
 * the local id, animeId and libraryId carry through.
 */
package eu.kanade.tachiyomi.data.track.simkl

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

/** Simkl: ratings 1 to 10 (none shown as 0), no watching dates. */
class Simkl(id: Long) : BaseTracker(id, "Simkl"), AnimeTracker {

    /**
     * One SimklApi per tracker. It reads the client, preferences and id back from this instance.
     */
    val api = SimklApi(this)

    override val logoColor = Color(0xFF000000)

    override fun getStatusList(): List<Long> = listOf(WATCHING, COMPLETED, ON_HOLD, NOT_INTERESTING, PLAN_TO_WATCH)

    override fun getStatus(status: Long): StringResource? = when (status) {
        WATCHING -> MR.strings.watching
        COMPLETED -> MR.strings.completed
        ON_HOLD -> MR.strings.on_hold
        NOT_INTERESTING -> MR.strings.dropped
        PLAN_TO_WATCH -> MR.strings.plan_to_watch
        else -> null
    }

    override fun getWatchingStatus(): Long = WATCHING

    override fun getCompletionStatus(): Long = COMPLETED

    /**
     * Eleven entries, "0" through "10". indexToScore returns the index unchanged, so index 7 is
     * score 7.0 and 0 stands for no rating.
     */
    override fun getScoreList(): ImmutableList<String> = (0..10).map { it.toString() }.toImmutableList()

    override fun indexToScore(index: Int): Double = index.toDouble()

    /**
     * Order matters here: the token must be saved before getCurrentUser runs, because that call
     * sends the token through authed. saveCredentials receives the authorization code as its
     * second argument, not the password.
     */
    override suspend fun login(username: String, password: String) = withContext(Dispatchers.IO) {
        val code = api.authorize(username, password)
        trackPreferences.trackToken(this@Simkl).set(api.getAccessToken(code))
        saveCredentials(api.getCurrentUser(), code)
    }

    override suspend fun search(query: String): List<TrackSearch> = withContext(Dispatchers.IO) { api.search(query) }

    /**
     * An entry already on the remote list is adopted as it is. Otherwise the anime is added as
     * WATCHING if episodes were seen, or PLAN_TO_WATCH if not, with score 0 and null as the stored
     * state. No rating call is then made, and every watched episode from 1 up is sent.
     */
    override suspend fun bind(track: Track, hasSeenEpisodes: Boolean): Track = withContext(Dispatchers.IO) {
        val remote = api.findListItem(track)
        if (remote != null) {
            remote.copy(id = track.id, animeId = track.animeId, libraryId = track.libraryId)
        } else {
            api.addToList(track.copy(status = if (hasSeenEpisodes) WATCHING else PLAN_TO_WATCH, score = 0.0), null)
        }
    }

    override suspend fun update(track: Track, didWatchEpisode: Boolean): Track = withContext(Dispatchers.IO) {
        var updated = track
        // Only a watched episode changes the status, and never off COMPLETED. With totalEpisodes
        // 12, a lastEpisodeSeen of 12.0 gives COMPLETED and 11.0 gives WATCHING. When
        // totalEpisodes is 0 the result is always WATCHING.
        if (didWatchEpisode && track.status != COMPLETED) {
            updated = if (track.totalEpisodes > 0 && track.lastEpisodeSeen.toLong() >= track.totalEpisodes) {
                track.copy(status = COMPLETED)
            } else {
                track.copy(status = WATCHING)
            }
        }
        // The current remote entry is fetched first so that addToList sends only the rating and
        // episode changes relative to it.
        api.addToList(updated, api.findListItem(track))
    }

    override suspend fun refresh(track: Track): Track = withContext(Dispatchers.IO) {
        // When the anime is not on the list, the local track comes back unchanged.
        val remote = api.findListItem(track) ?: return@withContext track
        remote.copy(id = track.id, animeId = track.animeId, libraryId = track.libraryId)
    }

    /**
     * Delegates to removeFromList on Dispatchers.IO.
     */
    override suspend fun delete(track: Track) = withContext(Dispatchers.IO) { api.removeFromList(track) }

    companion object {
        const val WATCHING = 1L
        const val COMPLETED = 2L
        const val ON_HOLD = 3L
        const val NOT_INTERESTING = 4L
        const val PLAN_TO_WATCH = 5L
    }
}
