package eu.kanade.tachiyomi.data.updater

import android.content.Context
import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.network.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The app's releases page. */
const val RELEASE_URL = "https://github.com/example-dev/example-app/releases"

/** A release of the app as the feed describes it. */
data class Release(
    val version: String,
    val info: String,
    val releaseLink: String,
    val downloadLink: String?,
    val preRelease: Boolean,
)

/**
 * Asks the release feed (BasePreferences.releaseFeedUrl, GitHub's latest-release JSON) for the
 * latest release and compares it with the installed version.
 */
class AppUpdateChecker(
    private val preferences: BasePreferences = Injekt.get(),
    private val network: NetworkHelper = Injekt.get(),
) {

    sealed interface Result {
        /** A newer release is out. */
        data class NewUpdate(val release: Release) : Result

        /** A newer release is announced as a pre-release: it is on its way. */
        data class ComingUpdate(val release: Release) : Result

        data object NoNewUpdate : Result
    }

    /** The latest release in the feed; throws when the feed can't be read. */
    suspend fun latestRelease(): Release = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(preferences.releaseFeedUrl().get()).build()
        network.client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code}" }
            val json = JSONObject(response.body.string())
            val assets = json.optJSONArray("assets")
            Release(
                version = json.getString("tag_name").removePrefix("v"),
                info = json.optString("body"),
                releaseLink = json.optString("html_url", RELEASE_URL),
                downloadLink = assets?.optJSONObject(0)?.optString("browser_download_url"),
                preRelease = json.optBoolean("prerelease"),
            )
        }
    }

    suspend fun checkForUpdate(context: Context): Result {
        val installed = installedVersion(context)
        val release = latestRelease()
        return when {
            !isNewVersion(installed, release.version) -> Result.NoNewUpdate
            release.preRelease -> Result.ComingUpdate(release)
            else -> Result.NewUpdate(release)
        }
    }

    companion object {
        fun installedVersion(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

        /** Whether [candidate] (1.2.10) is later than [installed] (1.2.9), part by number. */
        fun isNewVersion(installed: String, candidate: String): Boolean {
            val a = installed.removePrefix("v").split('.', '-').map { it.toIntOrNull() ?: 0 }
            val b = candidate.removePrefix("v").split('.', '-').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrElse(i) { 0 }
                val y = b.getOrElse(i) { 0 }
                if (x != y) return y > x
            }
            return false
        }
    }
}
