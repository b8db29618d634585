// Stands in for the app's release feed (GitHub's latest-release JSON of the app's repository), which
// can't be reached here: a local HTTP server (the JDK's com.sun.net.httpserver) that answers
// /releases/latest in GitHub's form with the release set in [version] and [notes]. Point the app at
// it with configure(basePreferences).
package site

import com.sun.net.httpserver.HttpServer
import eu.kanade.domain.base.BasePreferences
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject

class FakeReleaseFeed(
    /** The version of the latest release, as its tag (v1.2.3). */
    @Volatile var version: String = "v9.9.9",
    @Volatile var notes: String = "- Faster library updates\n- New custom theme colour",
    /** Whether the latest release is a pre-release (an update on its way). */
    @Volatile var preRelease: Boolean = false,
) : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val feedUrl: String get() = "http://localhost:${server.address.port}/releases/latest"

    init {
        server.createContext("/") { exchange ->
            try {
                val (status, body) = if (exchange.requestURI.path == "/releases/latest") {
                    200 to release().toString()
                } else {
                    404 to "{\"message\":\"Not Found\"}"
                }
                val bytes = body.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            } finally {
                exchange.close()
            }
        }
    }

    private fun release(): JSONObject {
        val page = "$baseUrl/releases/tag/$version"
        return JSONObject()
            .put("tag_name", version)
            .put("name", version)
            .put("body", notes)
            .put("prerelease", preRelease)
            .put("html_url", page)
            .put(
                "assets",
                JSONArray().put(
                    JSONObject().put("name", "app-$version.apk").put("browser_download_url", "$baseUrl/download/app-$version.apk"),
                ),
            )
    }

    private val baseUrl: String get() = "http://localhost:${server.address.port}"

    fun start(): FakeReleaseFeed = apply { server.start() }

    /** Points the app's update check at this feed. */
    fun configure(preferences: BasePreferences): FakeReleaseFeed = apply { preferences.releaseFeedUrl().set(feedUrl) }

    override fun close() = server.stop(0)
}
