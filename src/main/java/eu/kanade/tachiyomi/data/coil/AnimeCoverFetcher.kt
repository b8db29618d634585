/*
 * Serves cover bytes to Coil, trying in order a custom cover file, the cover cache, the network,
 * or a local path. The factories build one fetcher per request with lazies, so the cache file,
 * custom file and source are looked up only when fetch() reaches the step that needs them. For
 * example, when a custom cover exists, the source is never resolved.
 */
package eu.kanade.tachiyomi.data.coil

import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.data.cache.CoverCache
import eu.kanade.tachiyomi.network.NetworkHelper
import java.io.File
import java.io.IOException
import okhttp3.Headers
import okhttp3.Request
import okio.Buffer
import okio.FileSystem
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Fetches a cover: the custom cover file when it exists; else for an http(s) [url] the cached file
 * when there is one, or the url through its source's client and headers (the app's client for a
 * source that is not an [AnimeHttpSource]), kept in the cover cache; else the file the url names.
 */
class AnimeCoverFetcher(
    private val url: String?,
    private val coverFileLazy: Lazy<File?>,
    private val customCoverFileLazy: Lazy<File>,
    private val sourceLazy: Lazy<AnimeHttpSource?>,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val customCover = customCoverFileLazy.value
        // A custom cover file overrides every url, the cached cover included.
        if (customCover.exists()) return fetched(customCover.readBytes(), DataSource.DISK)
        val url = url ?: throw IOException("No cover url")
        return when {
            url.startsWith("http://") || url.startsWith("https://") -> fetchHttp(url)
            url.startsWith("file://") -> fetched(File(url.removePrefix("file://")).readBytes(), DataSource.DISK)
            else -> fetched(File(url).readBytes(), DataSource.DISK)
        }
    }

    private fun fetchHttp(url: String): FetchResult {
        val cacheFile = coverFileLazy.value
        // A cached file is returned without any network call, however old it is.
        if (cacheFile != null && cacheFile.exists()) return fetched(cacheFile.readBytes(), DataSource.DISK)
        val source = sourceLazy.value
        // Without a source, the request goes out on the app's shared client with no headers.
        val client = source?.client ?: Injekt.get<NetworkHelper>().client
        val request = Request.Builder().url(url).headers(source?.headers ?: Headers.headersOf()).build()
        // execute blocks until the response arrives. A non-2xx code throws IOException, and
        // nothing is cached.
        val bytes = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body.bytes()
        }
        // The body is written to the cache only when a cache file was given, and the parent
        // directory is created first if it is missing.
        cacheFile?.let {
            it.parentFile?.mkdirs()
            it.writeBytes(bytes)
        }
        return fetched(bytes, DataSource.NETWORK)
    }

    /** Coil's result for [bytes] read from [dataSource]. */
    private fun fetched(bytes: ByteArray, dataSource: DataSource): FetchResult =
        SourceFetchResult(ImageSource(Buffer().write(bytes), FileSystem.SYSTEM), null, dataSource)

    /** Fetchers for an [AnimeCover]. */
    class AnimeCoverFactory(
        @JvmField val coverCache: Lazy<CoverCache>,
        @JvmField val sourceManager: Lazy<SourceManager>,
    ) : Fetcher.Factory<AnimeCover> {
        // Indexes 0, 1 and 2 yield the values cast here as cache file, custom cover file and
        // source. Each lazy runs at most once per fetcher.
        override fun create(data: AnimeCover, options: Options, imageLoader: ImageLoader): Fetcher = AnimeCoverFetcher(
            url = data.url,
            coverFileLazy = lazy { AnimeCoverLazy(this, data, 0).invoke() as File? },
            customCoverFileLazy = lazy { AnimeCoverLazy(this, data, 1).invoke() as File },
            sourceLazy = lazy { AnimeCoverLazy(this, data, 2).invoke() as AnimeHttpSource? },
        )
    }

    /** Fetchers for an [Anime]'s thumbnail. */
    class AnimeFactory(
        @JvmField val coverCache: Lazy<CoverCache>,
        @JvmField val sourceManager: Lazy<SourceManager>,
    ) : Fetcher.Factory<Anime> {
        /**
         * Same as AnimeCoverFactory, except that the url is the anime's thumbnailUrl.
         */
        override fun create(data: Anime, options: Options, imageLoader: ImageLoader): Fetcher = AnimeCoverFetcher(
            url = data.thumbnailUrl,
            coverFileLazy = lazy { AnimeLazy(this, data, 0).invoke() as File? },
            customCoverFileLazy = lazy { AnimeLazy(this, data, 1).invoke() as File },
            sourceLazy = lazy { AnimeLazy(this, data, 2).invoke() as AnimeHttpSource? },
        )
    }
}
