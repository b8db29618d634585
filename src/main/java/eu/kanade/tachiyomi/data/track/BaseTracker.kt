package eu.kanade.tachiyomi.data.track

import eu.kanade.domain.track.service.TrackPreferences
import eu.kanade.tachiyomi.network.NetworkHelper
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import tachiyomi.domain.track.model.Track
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * What every tracker shares: its stored credentials (logged in while both the user name and the
 * password are stored), its token, the app's HTTP client, and score display.
 */
abstract class BaseTracker(
    override val id: Long,
    override val name: String,
) : Tracker {

    val trackPreferences: TrackPreferences by lazy { Injekt.get<TrackPreferences>() }

    open val client: OkHttpClient get() = Injekt.get<NetworkHelper>().client

    override val supportsWatchingDates: Boolean = false

    override val isLoggedIn: Boolean
        get() = getUsername().isNotEmpty() && getPassword().isNotEmpty()

    @Suppress("UNCHECKED_CAST")
    override val isLoggedInFlow: Flow<Boolean> by lazy { TrackerLoggedInFlow(this).invoke() as Flow<Boolean> }

    override fun getUsername(): String = trackPreferences.trackUsername(this).get()

    override fun getPassword(): String = trackPreferences.trackPassword(this).get()

    override fun saveCredentials(username: String, password: String) {
        trackPreferences.trackUsername(this).set(username)
        trackPreferences.trackPassword(this).set(password)
    }

    override fun logout() {
        trackPreferences.trackToken(this).delete()
        trackPreferences.trackUsername(this).delete()
        trackPreferences.trackPassword(this).delete()
    }

    override fun displayScore(track: Track): String =
        if (track.score <= 0.0) "-" else track.score.toInt().toString()

    /** The service's token, as the last log-in stored it. */
    protected val token: String get() = trackPreferences.trackToken(this).get()
}

/** The JSON form every tracker reads its service's answers in. */
internal val trackJson = kotlinx.serialization.json.Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}

/**
 * Runs [request] and gives its body; a refused request throws with the service's message (its
 * "message" or "error" field) or the status line.
 */
internal fun OkHttpClient.fetch(request: okhttp3.Request): String = newCall(request).execute().use { response ->
    val body = response.body.string()
    if (!response.isSuccessful) throw java.io.IOException(errorMessage(response.code, body))
    body
}

/**
 * The stand-in for the service's sign-in page: posts the credentials to [request] and takes the
 * authorization code from the redirect to the app's callback address, as the app's callback
 * receiver would. A refusal throws with the service's message.
 */
internal fun OkHttpClient.authorize(request: okhttp3.Request): String =
    newBuilder().followRedirects(false).build().newCall(request).execute().use { response ->
        val location = response.header("Location")
        if (response.code !in 300..399 || location == null) {
            throw java.io.IOException(errorMessage(response.code, response.body.string()))
        }
        android.net.Uri.parse(location).getQueryParameter("code")
            ?: throw java.io.IOException(android.net.Uri.parse(location).getQueryParameter("error") ?: "No code")
    }

private fun errorMessage(code: Int, body: String): String {
    val json = runCatching { trackJson.parseToJsonElement(body) as? kotlinx.serialization.json.JsonObject }.getOrNull()
    val message = listOf("message", "error_description", "error").firstNotNullOfOrNull { key ->
        (json?.get(key) as? kotlinx.serialization.json.JsonPrimitive)?.content
    }
    return message ?: "HTTP error $code"
}
