package eu.kanade.tachiyomi.data.download

import android.content.Context
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.data.download.model.Download
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The app's entry to downloads: queues episodes of an anime, starts and pauses the [downloader],
 * tells what is downloaded (through the [cache]) and deletes downloads, now or later. The queue is
 * kept in the app's preferences by episode id, so it comes back after a restart.
 */
class DownloadManager(
    private val context: Context,
    private val provider: DownloadProvider = Injekt.get(),
    private val cache: DownloadCache = Injekt.get(),
    private val sourceManager: SourceManager = Injekt.get(),
) {

    @JvmField
    val downloader = Downloader(context, provider, cache)

    private val pendingDeleter = DownloadPendingDeleter(context)
    private val store = context.getSharedPreferences("active_downloads", Context.MODE_PRIVATE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val queueState: StateFlow<List<Download>> get() = downloader.queueState
    val isDownloaderRunning: StateFlow<Boolean> get() = downloader.isRunningFlow

    /** Emits when a download is added or removed. */
    val cacheChanges: Flow<Unit> get() = cache.changes

    init {
        val stored = store.getString(QUEUE_KEY, null).orEmpty().split(',').mapNotNull { it.toLongOrNull() }
        scope.launch {
            sourceManager.isInitialized.first { it }
            val restored = stored.mapNotNull { Download.fromEpisodeId(it) }
            if (restored.isNotEmpty()) downloader.addToQueue(restored)
            queueState.drop(1).collect { queue ->
                store.edit().putString(QUEUE_KEY, queue.joinToString(",") { it.episode.id.toString() }).apply()
            }
        }
        scope.launch {
            sourceManager.isInitialized.first { it }
            deletePendingEpisodes()
        }
    }

    /** Emits on each change of a queued download's state or progress. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun queueProgress(): Flow<Unit> = queueState.flatMapLatest { queue ->
        if (queue.isEmpty()) flowOf(Unit) else combine(queue.map { combine(it.statusFlow, it.progressFlow) { _, _ -> } }) { }
    }

    fun startDownloads() {
        downloader.start()
    }

    fun pauseDownloads() = downloader.stop()

    fun clearQueue() = downloader.clearQueue()

    fun getQueuedDownloadOrNull(episodeId: Long): Download? = queueState.value.find { it.episode.id == episodeId }

    /** Moves the episode's download to the front of the queue and starts the queue. */
    fun startDownloadNow(episodeId: Long) {
        val download = getQueuedDownloadOrNull(episodeId) ?: return
        reorderQueue(listOf(download) + queueState.value.filter { it != download })
        startDownloads()
    }

    fun reorderQueue(downloads: List<Download>) = downloader.updateQueue(downloads)

    fun cancelQueuedDownloads(downloads: List<Download>) = downloader.removeFromQueue(downloads)

    /**
     * Queues [episodes] of [anime] that are neither downloaded nor queued, at the front with
     * [startNow]; [video] is the video to fetch (else the source's first). Starts the queue with
     * [autoStart].
     */
    fun downloadEpisodes(anime: Anime, episodes: List<Episode>, autoStart: Boolean = true, startNow: Boolean = false, video: Video? = null) {
        val source = sourceManager.get(anime.source) ?: return
        val downloads = episodes
            .filterNot { isEpisodeDownloaded(it.name, it.scanlator, anime.title, anime.source) }
            .map { Download(source, anime, it, video) }
        if (downloads.isEmpty()) return
        downloader.addToQueue(downloads, first = startNow)
        if (autoStart) startDownloads()
    }

    fun isEpisodeDownloaded(episodeName: String, episodeScanlator: String?, animeTitle: String, sourceId: Long): Boolean =
        cache.isEpisodeDownloaded(episodeName, episodeScanlator, animeTitle, sourceId)

    fun getDownloadCount(anime: Anime): Int = cache.getDownloadCount(anime)

    /** Deletes the downloads of [episodes] (stopping any queued for them) and an anime folder left empty. */
    fun deleteEpisodes(episodes: List<Episode>, anime: Anime, source: AnimeSource) {
        val ids = episodes.map { it.id }.toSet()
        queueState.value.filter { it.episode.id in ids }.takeIf { it.isNotEmpty() }?.let(::cancelQueuedDownloads)
        provider.findEpisodeDirs(episodes, anime, source).forEach { it.delete() }
        cache.removeEpisodes(episodes, anime)
        provider.findAnimeDir(anime.title, source)?.takeIf { it.list().isNullOrEmpty() }?.delete()
    }

    /** Deletes every download of [anime]. */
    fun deleteAnime(anime: Anime, source: AnimeSource) {
        queueState.value.filter { it.anime.id == anime.id }.takeIf { it.isNotEmpty() }?.let(::cancelQueuedDownloads)
        provider.findAnimeDir(anime.title, source)?.deleteRecursively()
        cache.removeAnime(anime)
    }

    /** Notes [episodes] to be deleted by the next [deletePendingEpisodes]. */
    fun enqueueEpisodesToDelete(episodes: List<Episode>, anime: Anime) = pendingDeleter.addEpisodes(episodes, anime)

    fun deletePendingEpisodes() {
        pendingDeleter.getPendingEpisodes().forEach { (anime, episodes) ->
            // Kept for later while the anime's source is not loaded.
            val source = sourceManager.get(anime.source) ?: return@forEach enqueueEpisodesToDelete(episodes, anime)
            deleteEpisodes(episodes, anime, source)
        }
    }

    private companion object {
        const val QUEUE_KEY = "queue"
    }
}
