package eu.kanade.tachiyomi.data.track

import androidx.compose.ui.graphics.Color
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.track.model.Track
import dev.icerock.moko.resources.StringResource

/** A tracking service: its log-in, and the anime list kept there. */
interface Tracker {

    val id: Long

    val name: String

    /** The colour of the service's logo tile. */
    val logoColor: Color

    val supportsWatchingDates: Boolean

    fun getStatusList(): List<Long>

    fun getStatus(status: Long): StringResource?

    fun getWatchingStatus(): Long

    fun getCompletionStatus(): Long

    fun getScoreList(): ImmutableList<String>

    /** The score that the entry [index] of [getScoreList] stands for. */
    fun indexToScore(index: Int): Double

    fun displayScore(track: Track): String

    val isLoggedIn: Boolean

    val isLoggedInFlow: Flow<Boolean>

    fun getUsername(): String

    fun getPassword(): String

    fun saveCredentials(username: String, password: String)

    /** Signs in as [username]; throws with the service's message when the service refuses. */
    suspend fun login(username: String, password: String)

    fun logout()

    suspend fun search(query: String): List<TrackSearch>

    /**
     * Binds [track] to the user's list on the service: reads the list entry when there is one,
     * adds it otherwise, and returns the track as the service now holds it.
     */
    suspend fun bind(track: Track, hasSeenEpisodes: Boolean = false): Track

    /** Sends [track]'s status, score, episodes and dates to the service; returns what it holds. */
    suspend fun update(track: Track, didWatchEpisode: Boolean = false): Track

    /** Reads [track]'s list entry from the service. */
    suspend fun refresh(track: Track): Track

    /** Removes [track]'s entry from the user's list on the service. */
    suspend fun delete(track: Track)
}
