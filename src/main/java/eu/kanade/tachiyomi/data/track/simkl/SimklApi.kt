/*
 * Talks to Simkl's API for the Simkl tracker: an OAuth code exchange at sign-in, anime search, and
 * list sync. No call here reads a single entry, so findListItem downloads the whole anime list and
 * picks the one matching id. addToList sends status, rating and episode history as separate POSTs,
 * then reads the entry back through findListItem. Every sync body is built by shows, which wraps
 * the anime's simkl id in a one-element shows array. Authenticated calls carry both the stored
 * bearer token and the client id header.
 */
package eu.kanade.tachiyomi.data.track.simkl

import eu.kanade.tachiyomi.data.track.authorize
import eu.kanade.tachiyomi.data.track.fetch
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import eu.kanade.tachiyomi.data.track.simkl.dto.SimklOAuth
import eu.kanade.tachiyomi.data.track.simkl.dto.SimklSearchItem
import eu.kanade.tachiyomi.data.track.simkl.dto.SimklSyncResult
import eu.kanade.tachiyomi.data.track.simkl.dto.SimklUserSettings
import eu.kanade.tachiyomi.data.track.trackJson
import kotlinx.serialization.json.JsonObject

import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tachiyomi.domain.track.model.Track

/** Simkl's API and its OAuth 2 token exchange, at the addresses the settings hold. */
class SimklApi(private val tracker: Simkl) {

    /**
     * A getter with no backing field, so each call uses whatever client the tracker returns at
     * that moment.
     */
    private val client get() = tracker.client

    /**
     * Read on every access. Trailing slashes are trimmed so joined paths such as
     * "$apiUrl/sync/add-to-list" never get a double slash.
     */
    private val apiUrl: String
        get() = tracker.trackPreferences.trackApiUrl(tracker, "https://api.simkl.com").get().trimEnd('/')

    private val authUrl: String
        get() = tracker.trackPreferences.trackAuthUrl(tracker, "https://simkl.com").get().trimEnd('/')

    /**
     * The token is read per call, so a token stored during login applies right away. simkl-api-key
     * repeats the client id on every authenticated request.
     */
    private fun authed(url: String): Request.Builder = Request.Builder().url(url)
        .header("Authorization", "Bearer ${tracker.trackPreferences.trackToken(tracker).get()}")
        .header("simkl-api-key", CLIENT_ID)

    /**
     * Serialises a built JSON object into an application/json request body, used by the token
     * request and every sync POST.
     */
    private fun JsonObject.body() = toString().toRequestBody("application/json".toMediaType())

    /** Signs in (in place of the service's sign-in page) and returns the authorization code. */
    fun authorize(username: String, password: String): String {
        // The username and password travel in this form POST. Unlike the MyAnimeList sign-in,
        // there is no PKCE verifier.
        val body = FormBody.Builder()
            .add("response_type", "code")
            .add("client_id", CLIENT_ID)
            .add("redirect_uri", REDIRECT_URI)
            .add("username", username)
            .add("password", password)
            .build()
        return client.authorize(Request.Builder().url("$authUrl/oauth/authorize").post(body).build())
    }

    /**
     * Sends a JSON body, not a form, and carries CLIENT_SECRET as well. Only accessToken is kept
     * from the answer.
     */
    fun getAccessToken(code: String): String {
        val body = buildJsonObject {
            put("code", code)
            put("client_id", CLIENT_ID)
            put("client_secret", CLIENT_SECRET)
            put("redirect_uri", REDIRECT_URI)
            put("grant_type", "authorization_code")
        }.body()
        val json = client.fetch(Request.Builder().url("$apiUrl/oauth/token").post(body).build())
        return trackJson.decodeFromString<SimklOAuth>(json).accessToken
    }

    fun getCurrentUser(): String {
        // A POST with an empty body. Only user.name from the answer is returned.
        val json = client.fetch(authed("$apiUrl/users/settings").post(ByteArray(0).toRequestBody()).build())
        return trackJson.decodeFromString<SimklUserSettings>(json).user.name
    }

    /**
     * Unauthenticated: the client id goes in the query string rather than in headers.
     */
    fun search(query: String): List<TrackSearch> {
        val url = "$apiUrl/search/anime".toHttpUrl().newBuilder()
            .addQueryParameter("q", query)
            .addQueryParameter("extended", "full")
            .addQueryParameter("client_id", CLIENT_ID)
            .build()
        // A null year gives an empty startDate. remoteId comes from ids.id, which prefers simkl,
        // then simkl_id, then 0.
        return trackJson.decodeFromString<List<SimklSearchItem>>(client.fetch(Request.Builder().url(url).build()))
            .map {
                TrackSearch(
                    trackerId = tracker.id,
                    remoteId = it.ids.id,
                    title = it.title,
                    totalEpisodes = it.epCount,
                    coverUrl = it.poster,
                    trackingUrl = it.url,
                    publishingType = it.animeType,
                    startDate = it.year?.toString().orEmpty(),
                )
            }
    }

    /** The user's list entry for [track]'s anime, or null when it is not on the list. */
    fun findListItem(track: Track): Track? {
        // The whole anime list comes back on every call. The match is the first item whose show id
        // equals remoteId, and no match returns null.
        val json = client.fetch(authed("$apiUrl/sync/all-items/anime?extended=full").get().build())
        val item = trackJson.decodeFromString<SimklSyncResult>(json).anime.firstOrNull { it.show.ids.id == track.remoteId }
            ?: return null
        // Built on the given track, so its local ids and dates stay as they were. A null
        // user_rating becomes 0.0.
        return track.copy(
            title = item.show.title,
            status = item.status.toStatus(),
            score = (item.userRating ?: 0).toDouble(),
            lastEpisodeSeen = item.watchedEpisodesCount.toDouble(),
            totalEpisodes = item.totalEpisodesCount,
        )
    }

    /**
     * Puts the anime on the list under [track]'s status, then sends its rating and the episodes
     * watched that differ from [stored] (the entry as the list held it), and reads the entry back.
     */
    fun addToList(track: Track, stored: Track?): Track {
        // Always sent first, so the anime is on the list under the mapped status before any rating
        // or history call.
        client.fetch(authed("$apiUrl/sync/add-to-list").post(shows(track) { put("to", track.toSimklStatus()) }.body()).build())
        // The rating is sent only when it differs from stored, counting an absent entry as 0.0. A
        // score above 0 is posted, and 0 or less goes to the remove path. For example, stored 8
        // and track 0 posts to sync/ratings/remove.
        if (track.score != (stored?.score ?: 0.0)) {
            val path = if (track.score > 0) "sync/ratings" else "sync/ratings/remove"
            client.fetch(authed("$apiUrl/$path").post(shows(track) { put("rating", track.score.toInt()) }.body()).build())
        }
        // Episode counts are truncated to whole numbers, and an absent stored entry counts as 0.
        val before = stored?.lastEpisodeSeen?.toLong() ?: 0
        val now = track.lastEpisodeSeen.toLong()
        if (now != before) {
            // Moving forward adds episodes before+1..now, and moving back removes now+1..before.
            // From 3 to 5 adds episodes 4 and 5; from 5 to 3 removes 4 and 5.
            val (path, range) = if (now > before) "sync/history" to (before + 1)..now else "sync/history/remove" to (now + 1)..before
            client.fetch(
                authed("$apiUrl/$path").post(
                    shows(track) { putJsonArray("episodes") { range.forEach { n -> addJsonObject { put("number", n) } } } }.body(),
                ).build(),
            )
        }
        // Reads the entry back. If it still is not found, the track as sent is returned.
        return findListItem(track) ?: track
    }

    /**
     * Posts only the anime's id, with no episode list, to the history-remove path.
     */
    fun removeFromList(track: Track) {
        client.fetch(authed("$apiUrl/sync/history/remove").post(shows(track) {}.body()).build())
    }

    /**
     * extra runs inside the single show object after ids, so callers add their fields beside it,
     * giving for example {"shows":[{"ids":{"simkl":123},"to":"watching"}]}.
     */
    private fun shows(track: Track, extra: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) = buildJsonObject {
        putJsonArray("shows") {
            addJsonObject {
                putJsonObject("ids") { put("simkl", track.remoteId) }
                extra()
            }
        }
    }

    /**
     * Uses Simkl's own words: ON_HOLD is "hold" and NOT_INTERESTING is "dropped". Any other
     * status, PLAN_TO_WATCH included, is "plantowatch".
     */
    private fun Track.toSimklStatus() = when (status) {
        Simkl.WATCHING -> "watching"
        Simkl.COMPLETED -> "completed"
        Simkl.ON_HOLD -> "hold"
        Simkl.NOT_INTERESTING -> "dropped"
        else -> "plantowatch"
    }

    /**
     * The inverse of toSimklStatus. Any unrecognised string falls back to PLAN_TO_WATCH.
     */
    private fun String.toStatus() = when (this) {
        "watching" -> Simkl.WATCHING
        "completed" -> Simkl.COMPLETED
        "hold" -> Simkl.ON_HOLD
        "dropped" -> Simkl.NOT_INTERESTING
        else -> Simkl.PLAN_TO_WATCH
    }

    /**
     * CLIENT_ID is used by authorize, the token request, search's query and the simkl-api-key
     * header. CLIENT_SECRET is used only by the token request.
     */
    companion object {
        const val CLIENT_ID = "anizen-simkl-client"
        const val CLIENT_SECRET = "anizen-simkl-secret"
        const val REDIRECT_URI = "anizen://simkl-auth"
    }
}
