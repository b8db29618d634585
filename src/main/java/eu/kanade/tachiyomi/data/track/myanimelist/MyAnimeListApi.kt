/*
 * Talks to MyAnimeList's v2 API for one tracker. It signs the user in through a PKCE code
 * exchange, then searches anime and reads, writes and deletes the user's list entries. authorize
 * must run before getAccessToken on the same instance, because authorize sets codeVerifier and the
 * token request sends it back. Every list call goes through authed, which reads the stored token
 * on each request, and both base URLs are read from the preferences on each access. Answers are
 * decoded with trackJson into the DTOs and mapped to TrackSearch or Track, and private extensions
 * translate statuses and dates in both directions.
 */
package eu.kanade.tachiyomi.data.track.myanimelist

import eu.kanade.tachiyomi.data.track.authorize
import eu.kanade.tachiyomi.data.track.fetch
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import eu.kanade.tachiyomi.data.track.myanimelist.dto.MALAnime
import eu.kanade.tachiyomi.data.track.myanimelist.dto.MALListItemStatus
import eu.kanade.tachiyomi.data.track.myanimelist.dto.MALOAuth
import eu.kanade.tachiyomi.data.track.myanimelist.dto.MALSearchResult
import eu.kanade.tachiyomi.data.track.myanimelist.dto.MALUser
import eu.kanade.tachiyomi.data.track.trackJson
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import tachiyomi.domain.track.model.Track

/** MyAnimeList's API v2 and its OAuth 2 (PKCE) token exchange, at the addresses the settings hold. */
class MyAnimeListApi(private val tracker: MyAnimeList) {

    /**
     * A getter with no backing field, so each call uses whatever client the tracker returns at
     * that moment.
     */
    private val client get() = tracker.client

    private val apiUrl: String
        get() = tracker.trackPreferences.trackApiUrl(tracker, "https://api.myanimelist.net").get().trimEnd('/')

    /**
     * Read on each access and trimmed the same way as apiUrl. The sign-in and token requests go
     * here, not to apiUrl.
     */
    private val authUrl: String
        get() = tracker.trackPreferences.trackAuthUrl(tracker, "https://myanimelist.net").get().trimEnd('/')

    /**
     * Stays empty until authorize runs. It holds the PKCE verifier that getAccessToken must send,
     * so both calls have to share this instance and keep that order. Another authorize call
     * replaces the verifier.
     */
    private var codeVerifier = ""

    /**
     * The token is fetched from the preferences on every call, so a token saved after login is
     * used by the next request without rebuilding this object.
     */
    private fun authed(url: String): Request.Builder =
        Request.Builder().url(url).header("Authorization", "Bearer ${tracker.trackPreferences.trackToken(tracker).get()}")

    /** Signs in (in place of the service's sign-in page) and returns the authorization code. */
    fun authorize(username: String, password: String): String {
        // 48 random bytes encoded as URL-safe Base64 give exactly 64 characters (48 × 4 / 3), with
        // no padding to strip. Because the challenge method is plain, the same string is sent
        // below as code_challenge.
        codeVerifier = ByteArray(48).also { SecureRandom().nextBytes(it) }
            .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
        // The username and password travel in the form body of this authorize POST. The method
        // returns the result of client.authorize as the authorization code.
        val body = FormBody.Builder()
            .add("response_type", "code")
            .add("client_id", CLIENT_ID)
            .add("code_challenge", codeVerifier)
            .add("code_challenge_method", "plain")
            .add("redirect_uri", REDIRECT_URI)
            .add("username", username)
            .add("password", password)
            .build()
        return client.authorize(Request.Builder().url("$authUrl/v1/oauth2/authorize").post(body).build())
    }

    /**
     * Exchanges the code from authorize for a token, sending back the verifier stored by that
     * call. Only accessToken is returned, and the caller stores it.
     */
    fun getAccessToken(authCode: String): String {
        val body = FormBody.Builder()
            .add("client_id", CLIENT_ID)
            .add("code", authCode)
            .add("code_verifier", codeVerifier)
            .add("grant_type", "authorization_code")
            .build()
        // fetch returns the response body as a string, which is then decoded as MALOAuth.
        val json = client.fetch(Request.Builder().url("$authUrl/v1/oauth2/token").post(body).build())
        return trackJson.decodeFromString<MALOAuth>(json).accessToken
    }

    fun getCurrentUser(): String =
        trackJson.decodeFromString<MALUser>(client.fetch(authed("$apiUrl/v2/users/@me").get().build())).name

    fun search(query: String): List<TrackSearch> {
        // toHttpUrl throws if apiUrl is not a valid http or https URL. The query is cut to its
        // first 64 characters, so a 70-character title sends only 64. The fields list names what
        // toTrackSearch reads.
        val url = "$apiUrl/v2/anime".toHttpUrl().newBuilder()
            .addQueryParameter("q", query.take(64))
            .addQueryParameter("nsfw", "true")
            .addQueryParameter("fields", "id,title,synopsis,num_episodes,main_picture,status,media_type,start_date")
            .build()
        val result = trackJson.decodeFromString<MALSearchResult>(client.fetch(authed(url.toString()).get().build()))
        // Each hit arrives wrapped in a node object, which is unwrapped here before mapping.
        return result.data.map { it.node.toTrackSearch() }
    }

    /** The user's list entry for [remoteId], or null when the anime is not on the list. */
    fun findListItem(remoteId: Long): Track? {
        // Asking for my_list_status together with its dates makes the answer carry the user's
        // entry whenever one exists.
        val url = "$apiUrl/v2/anime/$remoteId".toHttpUrl().newBuilder()
            .addQueryParameter("fields", "id,title,num_episodes,my_list_status{start_date,finish_date}")
            .build()
        val anime = trackJson.decodeFromString<MALAnime>(client.fetch(authed(url.toString()).get().build()))
        // An absent my_list_status decodes to its null default, and that null is how "not on the
        // list" reaches the caller.
        return anime.myListStatus?.toTrack(anime)
    }

    /**
     * Works like findListItem but never returns null. When the anime is not on the list, the given
     * track comes back with only totalEpisodes refreshed from the service.
     */
    fun getListItem(track: Track): Track {
        val url = "$apiUrl/v2/anime/${track.remoteId}".toHttpUrl().newBuilder()
            .addQueryParameter("fields", "id,title,num_episodes,my_list_status{start_date,finish_date}")
            .build()
        val anime = trackJson.decodeFromString<MALAnime>(client.fetch(authed(url.toString()).get().build()))
        return anime.myListStatus?.toTrack(anime) ?: track.copy(totalEpisodes = anime.numEpisodes)
    }

    fun updateItem(track: Track): Track {
        // lastEpisodeSeen and score are truncated to whole numbers, so 7.9 is sent as 7. A date of
        // 0 or less is sent as an empty string by toMalDate.
        val body = FormBody.Builder()
            .add("status", track.toMalStatus())
            .add("num_watched_episodes", track.lastEpisodeSeen.toLong().toString())
            .add("score", track.score.toInt().toString())
            .add("start_date", track.startDate.toMalDate())
            .add("finish_date", track.finishDate.toMalDate())
            .build()
        // The PUT answers with the entry as now stored, decoded as MALListItemStatus.
        val json = client.fetch(authed("$apiUrl/v2/anime/${track.remoteId}/my_list_status").put(body).build())
        val status = trackJson.decodeFromString<MALListItemStatus>(json)
        // Status, score, episodes and dates are taken from the service's answer, not from what was
        // sent, so the returned track matches the remote entry.
        return track.copy(
            status = status.status.toStatus(),
            score = status.score.toDouble(),
            lastEpisodeSeen = status.numEpisodesWatched.toDouble(),
            startDate = status.startDate.toEpochMillis(),
            finishDate = status.finishDate.toEpochMillis(),
        )
    }

    /**
     * Removes the user's list entry. The response body is read by fetch and not used.
     */
    fun deleteItem(remoteId: Long) {
        client.fetch(authed("$apiUrl/v2/anime/$remoteId/my_list_status").delete().build())
    }

    /**
     * A missing picture gives an empty cover URL. Underscores in the status become spaces, so
     * "finished_airing" becomes "finished airing". The tracking link is always built on
     * myanimelist.net, whatever authUrl holds.
     */
    private fun MALAnime.toTrackSearch() = TrackSearch(
        trackerId = tracker.id,
        remoteId = id,
        title = title,
        totalEpisodes = numEpisodes,
        coverUrl = mainPicture?.large.orEmpty(),
        summary = synopsis,
        trackingUrl = "https://myanimelist.net/anime/$id",
        publishingStatus = status.replace('_', ' '),
        publishingType = mediaType,
        startDate = startDate,
    )

    /**
     * id and animeId are left at 0, so this track is not tied to any local row.
     */
    private fun MALListItemStatus.toTrack(anime: MALAnime) = Track(
        id = 0,
        animeId = 0,
        trackerId = tracker.id,
        remoteId = anime.id,
        title = anime.title,
        score = score.toDouble(),
        lastEpisodeSeen = numEpisodesWatched.toDouble(),
        totalEpisodes = anime.numEpisodes,
        status = status.toStatus(),
        remoteUrl = "https://myanimelist.net/anime/${anime.id}",
        startDate = startDate.toEpochMillis(),
        finishDate = finishDate.toEpochMillis(),
    )

    /**
     * Any status other than the four named here, PLAN_TO_WATCH included, is sent as plan_to_watch.
     */
    private fun Track.toMalStatus() = when (status) {
        MyAnimeList.WATCHING -> "watching"
        MyAnimeList.COMPLETED -> "completed"
        MyAnimeList.ON_HOLD -> "on_hold"
        MyAnimeList.DROPPED -> "dropped"
        else -> "plan_to_watch"
    }

    /**
     * The inverse of toMalStatus. Any unrecognised string falls back to PLAN_TO_WATCH.
     */
    private fun String.toStatus() = when (this) {
        "watching" -> MyAnimeList.WATCHING
        "completed" -> MyAnimeList.COMPLETED
        "on_hold" -> MyAnimeList.ON_HOLD
        "dropped" -> MyAnimeList.DROPPED
        else -> MyAnimeList.PLAN_TO_WATCH
    }

    /**
     * A value of 0 or less means no date and becomes "". Otherwise the instant is converted to its
     * UTC calendar date in yyyy-MM-dd form.
     */
    private fun Long.toMalDate(): String =
        if (this <= 0) "" else Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate().toString()

    /**
     * Null or blank gives 0, the same no-date value that toMalDate reads. Otherwise the text is
     * parsed as an ISO yyyy-MM-dd date at UTC midnight, and any other form makes LocalDate.parse
     * throw.
     */
    private fun String?.toEpochMillis(): Long =
        if (isNullOrBlank()) 0 else LocalDate.parse(this).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    /**
     * CLIENT_ID is sent with both the authorize and the token requests. REDIRECT_URI is sent only
     * with authorize.
     */
    companion object {
        const val CLIENT_ID = "anizen-mal-client"
        const val REDIRECT_URI = "anizen://myanimelist-auth"
    }
}
