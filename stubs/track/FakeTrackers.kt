// Stands in for the MyAnimeList and Simkl services, which can't be reached here: a local HTTP
// server (the JDK's com.sun.net.httpserver) that answers each service's sign-in, token, user,
// search, list-entry read, update and removal requests in that service's form, from the accounts,
// codes, tokens and list entries it received and stored. The sign-in page of the real services
// is a browser page; here it takes the user name and password posted to it (a name signs up on
// its first log-in) and redirects to the app's callback address with a code, as the page would.
// Point the app at it with configure(trackPreferences, trackerManager).
package track

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import eu.kanade.domain.track.service.TrackPreferences
import eu.kanade.tachiyomi.data.track.TrackerManager
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Each request is logged as method and URI, then dispatched by its /mal or /simkl prefix. A thrown
 * exception becomes a 500 JSON error, and the exchange is always closed. Sign-in passes through
 * three maps. authorize stores a one-use code under "service/name". The token endpoint removes
 * that code and mints a token. user() maps a Bearer token back to its key and refuses a token
 * minted for the other service. Lists are kept per service and name, so the two services never
 * share entries.
 */
class FakeTrackers(
    /** The anime both services know. */
    val catalogue: MutableList<Anime> = DEFAULT_CATALOGUE.toMutableList(),
) : AutoCloseable {

    class Anime(val id: Long, val title: String, val episodes: Long, val type: String, val year: Int, val synopsis: String)

    /** One anime on a user's list, in the service's own status words. */
    class Entry(
        var status: String,
        var score: Int = 0,
        val watched: java.util.TreeSet<Long> = java.util.TreeSet(),
        var startDate: String? = null,
        var finishDate: String? = null,
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** "METHOD /path?query" of every request received, in order. */
    val requests = CopyOnWriteArrayList<String>()

    /** Passwords by "service/user name". */
    private val accounts = ConcurrentHashMap<String, String>()
    private val codes = ConcurrentHashMap<String, Pair<String, String>>()
    private val tokens = ConcurrentHashMap<String, String>()

    /** Lists by "service/user name", entries by anime id. */
    val lists = ConcurrentHashMap<String, MutableMap<Long, Entry>>()

    val baseUrl: String get() = "http://localhost:${server.address.port}"
    val malUrl: String get() = "$baseUrl/mal"
    val simklUrl: String get() = "$baseUrl/simkl"

    init {
        server.createContext("/") { exchange ->
            try {
                requests += "${exchange.requestMethod} ${exchange.requestURI}"
                val path = exchange.requestURI.path
                when {
                    path.startsWith("/mal/") -> mal(exchange, path.removePrefix("/mal"))
                    path.startsWith("/simkl/") -> simkl(exchange, path.removePrefix("/simkl"))
                    else -> send(exchange, 404, error("not_found", "No route for $path"))
                }
            } catch (e: Exception) {
                send(exchange, 500, error("server_error", e.toString()))
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): FakeTrackers = apply { server.start() }

    override fun close() = server.stop(0)

    /** Sends both trackers' sign-in and list requests here. */
    fun configure(preferences: TrackPreferences, trackers: TrackerManager) {
        preferences.trackApiUrl(trackers.myAnimeList, "").set(malUrl)
        preferences.trackAuthUrl(trackers.myAnimeList, "").set(malUrl)
        preferences.trackApiUrl(trackers.simkl, "").set(simklUrl)
        preferences.trackAuthUrl(trackers.simkl, "").set(simklUrl)
    }

    /** The list [user] keeps on [service] ("mal" or "simkl"). */
    fun list(service: String, user: String): MutableMap<Long, Entry> = lists.getOrPut("$service/$user") { ConcurrentHashMap() }

    // MyAnimeList: OAuth 2 with PKCE (plain), API v2.
    private fun mal(exchange: HttpExchange, path: String) {
        val method = exchange.requestMethod
        if (path == "/v1/oauth2/authorize" && method == "POST") return authorize(exchange, "mal", form(exchange))
        if (path == "/v1/oauth2/token" && method == "POST") {
            val form = form(exchange)
            // client_id and redirect_uri in the form are never checked, unlike MyAnimeList, which
            // rejects an unknown client.
            val (user, challenge) = codes.remove(form["code"].orEmpty())
                ?: return send(exchange, 400, error("invalid_grant", "Invalid authorization code"))
            if (form["grant_type"] != "authorization_code" || form["code_verifier"] != challenge) {
                return send(exchange, 400, error("invalid_grant", "Invalid code verifier"))
            }
            val token = newToken(user)
            return send(
                exchange,
                200,
                buildJsonObject {
                    put("token_type", "Bearer")
                    // This token never expires, and the refresh token is not stored. A
                    // refresh_token grant therefore fails here as an invalid code, unlike
                    // MyAnimeList, whose tokens expire and can be renewed.
                    put("expires_in", 2678400)
                    put("access_token", token)
                    put("refresh_token", UUID.randomUUID().toString())
                },
            )
        }
        val user = user(exchange, "mal") ?: return send(exchange, 401, buildJsonObject { put("error", "invalid_token") })
        val list = list("mal", user.substringAfter('/'))
        val query = query(exchange.requestURI.rawQuery)
        when {
            path == "/v2/users/@me" -> send(exchange, 200, buildJsonObject { put("id", user.hashCode().toLong() and 0xffffff); put("name", user.substringAfter('/')) })
            path == "/v2/anime" && method == "GET" -> {
                val q = query["q"].orEmpty()
                if (q.length < 3) return send(exchange, 400, error("bad_request", "invalid q"))
                send(exchange, 200, buildJsonObject {
                    // fields, limit and offset are ignored: every match comes back with all of
                    // malAnime's fields, and paging is always empty. MyAnimeList returns only the
                    // fields asked for and pages its results.
                    putJsonArray("data") { search(q).forEach { addJsonObject { put("node", malAnime(it, null)) } } }
                    putJsonObject("paging") {}
                })
            }
            path.matches(Regex("/v2/anime/\\d+")) -> {
                val anime = find(path.removePrefix("/v2/anime/")) ?: return send(exchange, 404, error("not_found", "Not found"))
                send(exchange, 200, malAnime(anime, list[anime.id]))
            }
            path.matches(Regex("/v2/anime/\\d+/my_list_status")) -> {
                val anime = find(path.removePrefix("/v2/anime/").substringBefore('/'))
                    ?: return send(exchange, 404, error("not_found", "Not found"))
                when (method) {
                    "PUT", "PATCH" -> {
                        val form = form(exchange)
                        val entry = list.getOrPut(anime.id) { Entry("plan_to_watch") }
                        form["status"]?.let { entry.status = it }
                        form["score"]?.toIntOrNull()?.let { entry.score = it.coerceIn(0, 10) }
                        form["num_watched_episodes"]?.toLongOrNull()?.let { n ->
                            entry.watched.clear()
                            (1..n.coerceAtMost(anime.episodes.takeIf { it > 0 } ?: n)).forEach { entry.watched += it }
                        }
                        form["start_date"]?.let { entry.startDate = it.ifEmpty { null } }
                        form["finish_date"]?.let { entry.finishDate = it.ifEmpty { null } }
                        send(exchange, 200, malStatus(entry))
                    }
                    "DELETE" -> if (list.remove(anime.id) == null) {
                        send(exchange, 404, error("not_found", "Not in list"))
                    } else {
                        send(exchange, 200, buildJsonArray {})
                    }
                    else -> send(exchange, 405, error("method_not_allowed", method))
                }
            }
            else -> send(exchange, 404, error("not_found", "No route for $path"))
        }
    }

    private fun malAnime(anime: Anime, entry: Entry?) = buildJsonObject {
        put("id", anime.id)
        put("title", anime.title)
        put("synopsis", anime.synopsis)
        put("num_episodes", anime.episodes)
        putJsonObject("main_picture") { put("medium", "$baseUrl/images/${anime.id}.jpg"); put("large", "$baseUrl/images/${anime.id}l.jpg") }
        put("media_type", anime.type)
        put("status", "finished_airing")
        put("start_date", "${anime.year}-04-01")
        if (entry != null) put("my_list_status", malStatus(entry))
    }

    private fun malStatus(entry: Entry) = buildJsonObject {
        put("status", entry.status)
        put("score", entry.score)
        put("num_episodes_watched", entry.watched.size)
        put("is_rewatching", false)
        entry.startDate?.let { put("start_date", it) }
        entry.finishDate?.let { put("finish_date", it) }
    }

    // Simkl: OAuth 2, JSON API.
    private fun simkl(exchange: HttpExchange, path: String) {
        val method = exchange.requestMethod
        if (path == "/oauth/authorize" && method == "POST") return authorize(exchange, "simkl", form(exchange))
        if (path == "/oauth/token" && method == "POST") {
            val body = body(exchange).jsonObject
            val (user, _) = codes.remove(body.string("code"))
                ?: return send(exchange, 400, error("invalid_grant", "Invalid authorization code"))
            // Only that client_secret is non-empty is checked, and client_id and redirect_uri are
            // ignored, unlike Simkl, which checks the secret against the registered app.
            if (body.string("client_secret").isEmpty() || body.string("grant_type") != "authorization_code") {
                return send(exchange, 400, error("invalid_client", "Client secret and grant type are required"))
            }
            return send(exchange, 200, buildJsonObject {
                put("access_token", newToken(user))
                put("token_type", "bearer")
                put("scope", "public")
            })
        }
        // Here no request needs the app's client_id, unlike Simkl, which requires it on each call.
        if (path == "/search/anime" && method == "GET") {
            val q = query(exchange.requestURI.rawQuery)["q"].orEmpty()
            return send(exchange, 200, buildJsonArray {
                search(q).forEach { anime ->
                    addJsonObject {
                        put("title", anime.title)
                        putJsonObject("ids") { put("simkl_id", anime.id) }
                        put("poster", "${anime.id}/poster")
                        put("ep_count", anime.episodes)
                        put("anime_type", anime.type)
                        put("year", anime.year)
                        put("url", "$baseUrl/simkl/anime/${anime.id}")
                    }
                }
            })
        }
        val user = user(exchange, "simkl") ?: return send(exchange, 401, error("user_token_failed", "Invalid token"))
        val name = user.substringAfter('/')
        val list = list("simkl", name)
        when {
            path == "/users/settings" && method == "POST" -> send(exchange, 200, buildJsonObject {
                putJsonObject("user") { put("name", name) }
                putJsonObject("account") { put("id", name.hashCode().toLong() and 0xffffff) }
            })
            path == "/sync/all-items/anime" && method == "GET" -> send(exchange, 200, buildJsonObject {
                putJsonArray("anime") {
                    list.forEach { (id, entry) ->
                        val anime = catalogue.first { it.id == id }
                        addJsonObject {
                            putJsonObject("show") {
                                put("title", anime.title)
                                putJsonObject("ids") { put("simkl", anime.id) }
                            }
                            put("status", entry.status)
                            if (entry.score > 0) put("user_rating", entry.score)
                            put("watched_episodes_count", entry.watched.size)
                            put("total_episodes_count", anime.episodes)
                        }
                    }
                }
            })
            method == "POST" && path in setOf("/sync/add-to-list", "/sync/ratings", "/sync/ratings/remove", "/sync/history", "/sync/history/remove") -> {
                var changed = 0
                val notFound = buildJsonArray {
                    body(exchange).jsonObject["shows"]?.jsonArray.orEmpty().forEach { item ->
                        val show = item.jsonObject
                        val id = show["ids"]?.jsonObject?.get("simkl")?.jsonPrimitive?.long
                        val anime = catalogue.firstOrNull { it.id == id }
                        if (anime == null) {
                            add(show)
                            return@forEach
                        }
                        val episodes = show["episodes"]?.jsonArray?.map { it.jsonObject["number"]!!.jsonPrimitive.long }
                        when (path) {
                            "/sync/add-to-list" -> list.getOrPut(anime.id) { Entry("plantowatch") }.status = show.string("to")
                            "/sync/ratings" -> list.getOrPut(anime.id) { Entry("completed") }.score = show["rating"]!!.jsonPrimitive.int.coerceIn(1, 10)
                            "/sync/ratings/remove" -> list[anime.id]?.score = 0
                            "/sync/history" -> {
                                val entry = list.getOrPut(anime.id) { Entry("watching") }
                                entry.watched += episodes ?: (1..anime.episodes).toList()
                                if (anime.episodes > 0 && entry.watched.size >= anime.episodes) entry.status = "completed"
                            }
                            else -> if (episodes == null) list.remove(anime.id) else list[anime.id]?.watched?.removeAll(episodes.toSet())
                        }
                        changed++
                    }
                }
                val verb = if (path.endsWith("/remove")) "deleted" else "added"
                send(exchange, 201, buildJsonObject {
                    putJsonObject(verb) { put("shows", changed) }
                    putJsonObject("not_found") { put("shows", notFound) }
                })
            }
            else -> send(exchange, 404, error("not_found", "No route for $path"))
        }
    }

    /** The sign-in page: a known name must give its password; a new name signs up. */
    private fun authorize(exchange: HttpExchange, service: String, form: Map<String, String>) {
        val user = form["username"].orEmpty()
        val password = form["password"].orEmpty()
        if (user.isBlank() || password.isBlank()) return send(exchange, 400, error("invalid_request", "User name and password are required"))
        val known = accounts.putIfAbsent("$service/$user", password)
        if (known != null && known != password) return send(exchange, 401, error("access_denied", "Incorrect user name or password"))
        val code = UUID.randomUUID().toString()
        codes[code] = "$service/$user" to form["code_challenge"].orEmpty()
        exchange.responseHeaders.add("Location", "${form["redirect_uri"]}?code=$code")
        exchange.sendResponseHeaders(302, -1)
    }

    private fun newToken(user: String) = UUID.randomUUID().toString().also { tokens[it] = user }

    private fun user(exchange: HttpExchange, service: String): String? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        return tokens[token]?.takeIf { it.startsWith("$service/") }
    }

    /** The catalogue's anime whose title holds every word of [q]. */
    private fun search(q: String): List<Anime> {
        val words = q.lowercase().split(' ').filter { it.isNotBlank() }
        return catalogue.filter { anime -> words.all { it in anime.title.lowercase() } }
    }

    private fun find(id: String) = catalogue.firstOrNull { it.id == id.toLongOrNull() }

    private fun error(code: String, message: String) = buildJsonObject {
        put("error", code)
        put("message", message)
    }

    private fun JsonObject.string(key: String) = this[key]?.jsonPrimitive?.content.orEmpty()

    private fun body(exchange: HttpExchange): JsonElement =
        Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" })

    private fun form(exchange: HttpExchange) = query(exchange.requestBody.readBytes().decodeToString())

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun send(exchange: HttpExchange, status: Int, json: JsonElement) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        val DEFAULT_CATALOGUE = listOf(
            Anime(52101, "Steel Horizon", 12, "tv", 2023, "Pilots guard the last orbital city."),
            Anime(52102, "Steel Horizon: Second Orbit", 12, "tv", 2024, "The pilots return to orbit."),
            Anime(48230, "Lantern Street Diaries", 10, "tv", 2021, "Letters found under a lantern."),
            Anime(50517, "Pocket Dragons", 24, "tv", 2022, "Tiny dragons, big trouble."),
            Anime(50518, "Pocket Dragons Movie", 1, "movie", 2023, "The dragons on the big screen."),
            Anime(47711, "Orbit Cafe", 13, "tv", 2020, "Coffee served in low orbit."),
            Anime(53320, "Crimson Archive", 8, "ova", 2024, "A library that remembers."),
            Anime(41029, "Tidal Knights", 26, "tv", 2019, "Knights who ride the tides."),
        )
    }
}
