// Stands in for an anime site and an extension repository, which can't be reached here: a local
// HTTP server (the JDK's com.sun.net.httpserver) over a small catalogue of made-up anime. It answers
// the stand-in extension's JSON API (popular, latest and search listings computed from the request,
// an anime's details with its episodes, each episode's video addresses and the videos' bytes, a
// cover image per anime) and serves the repository's repo.json, index.min.json, package file and
// icon.
package site

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Every request is recorded in requests and routed by its path; a thrown exception becomes a 500
 * carrying its text, and the exchange is closed either way. The port is bound when the object is
 * built, so baseUrl is ready at once, but requests are handled only after start(). Episodes added
 * through addEpisode count in the 404 range check and are listed after the catalogue's own
 * episodes in the details.
 */
class FakeAnimeSite : AutoCloseable {

    /** One anime of the catalogue; [rank] orders popular, [updated] orders latest (newest first). */
    class Entry(
        val slug: String,
        val title: String,
        val studio: String,
        val genres: List<String>,
        val status: String,
        val rank: Int,
        val updated: Int,
        val episodes: Int,
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The upload times of the episodes added to each entry (by slug) since the site started. */
    private val added = java.util.concurrent.ConcurrentHashMap<String, List<Long>>()

    /** Adds a new episode to the entry [slug], uploaded now; returns its number. */
    fun addEpisode(slug: String): Int {
        val entry = CATALOGUE.first { it.slug == slug }
        added.merge(slug, listOf(System.currentTimeMillis())) { old, new -> old + new }
        return episodeCount(entry)
    }

    private fun episodeCount(entry: Entry) = entry.episodes + added[entry.slug].orEmpty().size

    /** Paths (with queries) of the requests received, in order. */
    val requests = CopyOnWriteArrayList<String>()

    val baseUrl: String get() = "http://localhost:${server.address.port}"
    val repoUrl: String get() = "$baseUrl/repo"

    init {
        server.createContext("/") { exchange ->
            try {
                requests += exchange.requestURI.toString()
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", e.toString().toByteArray())
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): FakeAnimeSite = apply { server.start() }

    override fun close() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = query(exchange.requestURI.rawQuery)
        when {
            path == "/api/anime" -> json(exchange, listing(query))
            path.startsWith("/api/anime/") -> {
                // /api/anime/SLUG is an anime's details and episodes, /api/anime/SLUG/episodes/N an episode's videos.
                val parts = path.removePrefix("/api/anime/").split("/")
                val entry = CATALOGUE.find { it.slug == parts[0] }
                val number = parts.getOrNull(2)?.toIntOrNull()
                when {
                    entry == null || (parts.size > 1 && (number == null || number !in 1..episodeCount(entry))) ->
                        send(exchange, 404, "text/plain", "No such anime or episode".toByteArray())
                    number == null -> json(exchange, details(entry))
                    else -> json(exchange, videos(entry, number))
                }
            }
            path.startsWith("/video/") -> send(exchange, 200, "video/mp4", video(path))
            path.startsWith("/thumb/") -> send(exchange, 200, "image/png", cover(path.removePrefix("/thumb/").removeSuffix(".png")))
            path == "/repo/repo.json" -> json(
                exchange,
                buildJsonObject {
                    putJsonObject("meta") {
                        put("name", "Anime Shelf repository")
                        put("signingKeyFingerprint", SIGNING_KEY_FINGERPRINT)
                    }
                },
            )
            path == "/repo/index.min.json" -> send(exchange, 200, "application/json", index().toByteArray())
            // The package served is only the bytes of PKG_NAME, not a package archive, whereas an
            // extension repository serves the built extension file.
            path == "/repo/apk/$APK_NAME" -> send(exchange, 200, "application/vnd.android.package-archive", PKG_NAME.toByteArray())
            path == "/repo/icon/$PKG_NAME.png" -> send(exchange, 200, "image/png", cover(PKG_NAME))
            else -> send(exchange, 404, "text/plain", "No route for $path".toByteArray())
        }
    }

    private fun listing(query: Map<String, String>): JsonObject {
        val page = query["page"]?.toIntOrNull() ?: 1
        val text = query["q"].orEmpty()
        val matches = CATALOGUE
            .filter { text.isBlank() || it.title.contains(text, ignoreCase = true) }
            .filter { query["genre"].isNullOrBlank() || query["genre"] in it.genres }
            .filter { query["status"].isNullOrBlank() || query["status"] == it.status }
            .sortedWith(if (query["sort"] == "latest") compareByDescending { it.updated } else compareBy { it.rank })
        val pageEntries = matches.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        return buildJsonObject {
            putJsonArray("animes") { pageEntries.forEach { add(summary(it)) } }
            put("hasNextPage", matches.size > page * PAGE_SIZE)
        }
    }

    private fun summary(entry: Entry) = buildJsonObject {
        put("slug", entry.slug)
        put("title", entry.title)
        put("studio", entry.studio)
        putJsonArray("genres") { entry.genres.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }
        put("status", entry.status)
        put("thumbnail", "$baseUrl/thumb/${entry.slug}.png")
    }

    private fun details(entry: Entry) = JsonObject(
        summary(entry) + ("episodes" to buildJsonArray {
            (1..entry.episodes).forEach { number ->
                add(
                    buildJsonObject {
                        put("number", number)
                        put("name", "Episode $number")
                        // One episode a week, the last one [updated] days before a fixed day.
                        put("date", DAY_ZERO - (entry.updated + (entry.episodes - number) * 7L) * 86_400_000L)
                    },
                )
            }
            added[entry.slug].orEmpty().forEachIndexed { index, date ->
                val number = entry.episodes + index + 1
                add(
                    buildJsonObject {
                        put("number", number)
                        put("name", "Episode $number")
                        put("date", date)
                    },
                )
            }
        }),
    )

    private fun videos(entry: Entry, number: Int) = buildJsonObject {
        putJsonArray("videos") {
            listOf("1080p", "720p").forEach { quality ->
                add(
                    buildJsonObject {
                        put("quality", quality)
                        put("url", "$baseUrl/video/${entry.slug}/$number-$quality.mp4")
                    },
                )
            }
        }
    }

    /** A video's bytes: its path repeated to [VIDEO_SIZE] bytes, so each video has its own content. */
    private fun video(path: String): ByteArray {
        val seed = path.toByteArray()
        return ByteArray(VIDEO_SIZE) { seed[it % seed.size] }
    }

    private fun index() = buildJsonArray {
        add(
            buildJsonObject {
                put("name", "Anime Shelf")
                put("pkg", PKG_NAME)
                put("apk", APK_NAME)
                put("lang", "en")
                put("code", VERSION_CODE)
                put("version", "14.$VERSION_CODE")
                put("nsfw", 0)
                putJsonArray("sources") {
                    for (name in listOf("Anime Shelf", "Mirror Shelf")) {
                        add(
                            buildJsonObject {
                                put("id", 0)
                                put("lang", "en")
                                put("name", name)
                                put("baseUrl", baseUrl)
                            },
                        )
                    }
                }
            },
        )
    }.toString()

    /** A plain cover: one solid colour, picked from the name. */
    private fun cover(name: String): ByteArray {
        val image = BufferedImage(60, 84, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.5f, 0.8f)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun json(exchange: HttpExchange, body: JsonObject) =
        send(exchange, 200, "application/json", body.toString().toByteArray())

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong().takeIf { it > 0 } ?: -1)
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    companion object {
        const val PKG_NAME = "eu.kanade.tachiyomi.animeextension.en.animeshelf"
        const val SOURCE_CLASS = ".AnimeShelf;.MirrorShelf"
        const val APK_NAME = "animeshelf-v14.2.apk"
        const val VERSION_CODE = 2L
        const val PAGE_SIZE = 4
        const val VIDEO_SIZE = 256 * 1024
        private const val DAY_ZERO = 1_765_000_000_000L

        /** What the stand-in package is signed with, and the fingerprint the repository names. */
        val SIGNATURE: ByteArray = "anime-shelf-signing-key".toByteArray()
        val SIGNING_KEY_FINGERPRINT: String = MessageDigest.getInstance("SHA-256").digest(SIGNATURE)
            .joinToString("") { "%02x".format(it) }

        val CATALOGUE = listOf(
            Entry("steel-horizon", "Steel Horizon", "Studio Kite", listOf("Action", "Mecha", "Sci-Fi"), "ongoing", 1, 3, 12),
            Entry("lantern-street", "Lantern Street Diaries", "Moonpath", listOf("Drama", "Romance"), "completed", 2, 1, 10),
            Entry("pocket-dragons", "Pocket Dragons", "Studio Kite", listOf("Comedy", "Fantasy"), "ongoing", 3, 6, 24),
            Entry("orbit-cafe", "Orbit Cafe", "Bluefin", listOf("Comedy", "Sci-Fi"), "completed", 4, 2, 13),
            Entry("crimson-archive", "Crimson Archive", "Moonpath", listOf("Action", "Fantasy"), "ongoing", 5, 8, 8),
            Entry("tidal-knights", "Tidal Knights", "Bluefin", listOf("Action", "Mecha"), "completed", 6, 4, 26),
            Entry("paper-moon-club", "Paper Moon Club", "Studio Kite", listOf("Drama", "Comedy"), "ongoing", 7, 7, 11),
            Entry("steel-horizon-zero", "Steel Horizon Zero", "Studio Kite", listOf("Action", "Sci-Fi"), "completed", 8, 0, 6),
        )
    }
}
