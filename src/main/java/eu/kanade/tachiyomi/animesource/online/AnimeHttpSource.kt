package eu.kanade.tachiyomi.animesource.online

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.network.NetworkHelper
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.security.MessageDigest

/**
 * A source reached over HTTP with the app's shared client.
 */
abstract class AnimeHttpSource : AnimeCatalogueSource {

    /** Bump to give the source a new id. */
    open val versionId: Int = 1

    /** Fixed for a name, language and version: see [generateId]. */
    override val id: Long by lazy { SourceLazyValue(this, 0).invoke() as Long }

    /** The headers every request of this source carries, from [headersBuilder]. */
    val headers: Headers by lazy { SourceLazyValue(this, 1).invoke() as Headers }

    open val client: OkHttpClient
        get() = Injekt.get<NetworkHelper>().client

    open fun headersBuilder(): Headers.Builder = Headers.Builder()

    abstract fun searchAnimeRequest(page: Int, query: String, filters: AnimeFilterList): Request

    /**
     * The first 8 bytes of the MD5 of "name in lower case/lang/versionId", read as a long with the
     * sign bit cleared, so ids are never negative.
     */
    fun generateId(name: String, lang: String, versionId: Int): Long {
        val bytes = MessageDigest.getInstance("MD5").digest("${name.lowercase()}/$lang/$versionId".toByteArray())
        return (0..7).map { bytes[it].toLong() and 0xff shl 8 * (7 - it) }.reduce(Long::or) and Long.MAX_VALUE
    }

    override fun toString() = "$name (${lang.uppercase()})"
}
