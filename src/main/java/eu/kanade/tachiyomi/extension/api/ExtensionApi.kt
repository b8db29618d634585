/*
 * Fetches each repository's index.min.json with the shared HTTP client, decodes it leniently, and
 * turns every entry into an available extension that remembers the repository's base URL.
 * findExtensions reads all repositories at once on the IO dispatcher and joins their lists in the
 * order the repositories were given. getApkUrl later builds the download address from that stored
 * base URL and the entry's package file name.
 */
package eu.kanade.tachiyomi.extension.api

import eu.kanade.tachiyomi.extension.model.AvailableSource
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import mihon.domain.extensionrepo.model.ExtensionRepo
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Reads the extensions each repository offers from its index.min.json. */
class ExtensionApi {

    /**
     * A getter, so the client is looked up from Injekt on every access rather than once when this
     * object is made.
     */
    private val client get() = Injekt.get<NetworkHelper>().client
    /**
     * Lets index entries carry fields the data classes below don't declare; a missing required
     * field still fails decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** The extensions of every repository; a repository that can't be read adds none. */
    suspend fun findExtensions(repos: List<ExtensionRepo>): List<Extension.Available> = withContext(Dispatchers.IO) {
        coroutineScope {
            // Each repository gets its own async task, and runCatching turns any failure (network,
            // non-2xx status, bad JSON) into an empty list, so one broken repository leaves the
            // others' results intact.
            repos.map { repo -> async { runCatching { getExtensions(repo.baseUrl) }.getOrDefault(emptyList()) } }
                .awaitAll()
                .flatten()
        }
    }

    private fun getExtensions(repoUrl: String): List<Extension.Available> {
        // A blocking execute, run inside Dispatchers.IO; use closes the response, and a non-2xx
        // status throws and is caught in findExtensions.
        val body = client.newCall(GET("$repoUrl/index.min.json")).execute().use { response ->
            check(response.isSuccessful) { "HTTP error ${response.code}" }
            response.body.string()
        }
        // The nsfw and torrent flags are true only for exactly 1. The icon URL is derived: base
        // "R" and package "x.y" give "R/icon/x.y.png".
        return json.decodeFromString<List<ExtensionJsonObject>>(body).map { entry ->
            Extension.Available(
                name = entry.name,
                pkgName = entry.pkg,
                versionName = entry.version,
                versionCode = entry.code,
                lang = entry.lang,
                isNsfw = entry.nsfw == 1,
                isTorrent = entry.torrent == 1,
                sources = entry.sources.orEmpty().map { AvailableSource(it.id, it.lang, it.name, it.baseUrl) },
                apkName = entry.apk,
                iconUrl = "$repoUrl/icon/${entry.pkg}.png",
                repoUrl = repoUrl,
            )
        }
    }

    /** Where the package of [extension] is downloaded from. */
    fun getApkUrl(extension: Extension.Available): String = "${extension.repoUrl}/apk/${extension.apkName}"

    /**
     * One entry of index.min.json: name, pkg, apk, lang, code and version are required, the rest
     * fall back to their defaults.
     */
    @Serializable
    private data class ExtensionJsonObject(
        val name: String,
        val pkg: String,
        val apk: String,
        val lang: String,
        val code: Long,
        val version: String,
        val nsfw: Int = 0,
        val torrent: Int = 0,
        val sources: List<ExtensionSourceJsonObject>? = null,
    )

    @Serializable
    private data class ExtensionSourceJsonObject(
        val id: Long,
        val lang: String,
        val name: String,
        val baseUrl: String,
    )
}
