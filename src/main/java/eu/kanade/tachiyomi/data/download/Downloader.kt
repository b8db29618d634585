/*
 * Drives the download queue. addToQueue puts downloads into the queue as QUEUE. start launches a
 * single loop that takes up to the configured number of queued downloads, runs them in parallel
 * and waits for the whole batch before taking more. Each download writes to a ".tmp" file, renames
 * it when complete, records it in the cache and then leaves the queue. The lock guards the queue
 * list, activeDownloads and downloaderJob. stop cancels the loop, which cancels every running
 * download and deletes its partial file.
 */
package eu.kanade.tachiyomi.data.download

import android.content.Context
import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.StatisticsCallback
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.animesource.model.create
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Headers
import tachiyomi.domain.download.service.DownloadPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext

/**
 * Runs the download queue in the app's process: takes queued downloads in order, as many at a
 * time as the settings allow, asks each episode's source for its video and writes it where
 * [provider] says (a plain address fetched with the source's client, a stream through ffmpeg),
 * noting each finished one in [cache]. A failing download is left in the queue in the error
 * state; [stop] pauses the queue, [start] carries on with it.
 */
class Downloader(
    val context: Context,
    val provider: DownloadProvider,
    private val cache: DownloadCache,
    private val preferences: DownloadPreferences = Injekt.get(),
) {

    /**
     * Holds the loop and the restart launched by removeFromQueue.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()

    /**
     * Replaced as a whole list under lock and never changed in place, so collectors see every
     * change.
     */
    private val mutableQueue = MutableStateFlow<List<Download>>(emptyList())
    val queueState: StateFlow<List<Download>> = mutableQueue.asStateFlow()

    private val mutableRunning = MutableStateFlow(false)
    val isRunningFlow: StateFlow<Boolean> = mutableRunning.asStateFlow()
    val isRunning: Boolean get() = mutableRunning.value

    /**
     * The one running loop, or null when paused or finished.
     */
    private var downloaderJob: Job? = null

    /** Starts the queue (failed downloads are tried again); false when nothing is left to do. */
    fun start(): Boolean = synchronized(lock) {
        // Example: a queue of [DOWNLOADED, ERROR, QUEUE] leaves two pending, and the ERROR one is
        // reset to QUEUE.
        val pending = queueState.value.filter { it.status != Download.State.DOWNLOADED }
        if (pending.isEmpty()) return false
        pending.filter { it.status == Download.State.ERROR }.forEach { it.status = Download.State.QUEUE }
        // True for both no job and a finished job, so a stale job never blocks a restart.
        if (downloaderJob?.isActive != true) launchDownloaderJob()
        true
    }

    /** Pauses the queue: running downloads go back to queued. [reason] is logged. */
    fun stop(reason: String? = null) {
        synchronized(lock) {
            downloaderJob?.cancel()
            downloaderJob = null
            // These go back to QUEUE so the next start picks them up again.
            queueState.value.filter { it.status == Download.State.DOWNLOADING }.forEach { it.status = Download.State.QUEUE }
            mutableRunning.value = false
        }
        if (reason != null) Log.i(TAG, "Downloads stopped: $reason")
    }

    /** Adds downloads to the end of the queue (or its front with [first]), skipping episodes already in it. */
    fun addToQueue(downloads: List<Download>, first: Boolean = false) = synchronized(lock) {
        val queued = queueState.value.map { it.episode.id }.toSet()
        // Example: if ids 1 and 2 are already queued and downloads for 2 and 3 arrive, only 3 is
        // added.
        val added = downloads.filter { it.episode.id !in queued }.onEach { it.status = Download.State.QUEUE }
        mutableQueue.value = if (first) added + queueState.value else queueState.value + added
    }

    /** Takes downloads out of the queue, stopping those that run; their partial files are dropped. */
    fun removeFromQueue(downloads: List<Download>) {
        val ids = downloads.map { it.episode.id }.toSet()
        val running = synchronized(lock) {
            val removed = queueState.value.filter { it.episode.id in ids }
            mutableQueue.value = queueState.value.filterNot { it.episode.id in ids }
            removed.forEach { if (it.status != Download.State.DOWNLOADED) it.status = Download.State.NOT_DOWNLOADED }
            // Checked under the same lock that picks batches, so it matches the running set.
            removed.any { it in activeDownloads }
        }
        // A running one can only be dropped by restarting the queue without it.
        if (running) {
            // Taken before stop clears it. Joining it lets the cancelled downloads unwind and
            // delete their temp files before the queue runs again.
            val previous = synchronized(lock) { downloaderJob }
            stop()
            scope.launch {
                previous?.join()
                start()
            }
        }
    }

    /** Puts the queue in the order of [downloads] (the same downloads, reordered). */
    fun updateQueue(downloads: List<Download>) = synchronized(lock) {
        val current = queueState.value.toSet()
        // Example: a queue [A, B, C] with downloads [C, A] becomes [C, A, B]; unknown entries are
        // ignored and omitted ones keep their order at the end.
        mutableQueue.value = downloads.filter { it in current } + queueState.value.filterNot { it in downloads }
    }

    fun clearQueue() {
        // Stops first so that nothing is still downloading when the statuses are reset.
        stop()
        synchronized(lock) {
            queueState.value.forEach { if (it.status != Download.State.DOWNLOADED) it.status = Download.State.NOT_DOWNLOADED }
            mutableQueue.value = emptyList()
        }
    }

    /**
     * The batch now running, guarded by lock; removeFromQueue reads it.
     */
    private val activeDownloads = mutableSetOf<Download>()

    private fun launchDownloaderJob() {
        mutableRunning.value = true
        downloaderJob = scope.launch {
            try {
                while (isActive) {
                    // Read for each batch, so a settings change applies to the next one; for
                    // example, 0 becomes 1 and 9 becomes 5.
                    val slots = preferences.numberOfDownloads().get().coerceIn(1, MAX_SLOTS)
                    val batch = synchronized(lock) {
                        // Only QUEUE entries are taken, in queue order, so ERROR ones wait for the
                        // next start.
                        queueState.value.filter { it.status == Download.State.QUEUE }.take(slots).also { activeDownloads += it }
                    }
                    // The loop ends once nothing is left in QUEUE; the outer finally then clears
                    // the running flag.
                    if (batch.isEmpty()) break
                    try {
                        // Waits for the whole batch. Only cancellation propagates, because
                        // downloadEpisode catches every other failure.
                        coroutineScope { batch.forEach { launch { downloadEpisode(it) } } }
                    } finally {
                        synchronized(lock) { activeDownloads -= batch.toSet() }
                    }
                }
            } finally {
                synchronized(lock) {
                    // Clears the state only if this is still the current job, so an old cancelled
                    // job finishing after a restart leaves the new one running.
                    if (downloaderJob == coroutineContext[Job]) {
                        downloaderJob = null
                        mutableRunning.value = false
                    }
                }
            }
        }
    }

    private suspend fun downloadEpisode(download: Download) {
        val anime = download.anime
        val episode = download.episode
        download.status = Download.State.DOWNLOADING
        download.progress = 0
        download.updateSize(0L)
        // Creates the anime folder when it is missing.
        val animeDir = provider.getAnimeDir(anime.title, download.source)
        val name = provider.getEpisodeDirName(episode.name, episode.scanlator)
        var tmpFile: File? = null
        try {
            // An already finished file skips the fetch and is only recorded in the cache.
            val existing = provider.findEpisodeDir(episode.name, episode.scanlator, anime.title, download.source)
            val file = existing ?: run {
                // The chosen video is stored on the download, so a retry uses the same one.
                val video = download.video ?: pickVideo(download).also { download.video = it }
                val address = video.videoUrl?.takeIf { it.isNotBlank() } ?: video.url
                if (isStream(address)) {
                    File(animeDir, "$name.mkv$TMP").also { tmpFile = it }.let { ffmpegDownload(download, address, it) }
                } else {
                    // Example: episode "Ep 1" at ".../v.MP4?x=1" is written to "Ep 1.mp4.tmp".
                    File(animeDir, "$name.${extensionOf(address)}$TMP").also { tmpFile = it }.let { httpDownload(download, address, it) }
                }
                // Dropping the suffix gives the name that the cache and isEpisodeFile recognise.
                val finished = File(animeDir, tmpFile!!.name.removeSuffix(TMP))
                if (!tmpFile!!.renameTo(finished)) throw IOException("Could not rename ${tmpFile!!.name}")
                finished
            }
            cache.addEpisode(file.name, animeDir, anime)
            download.progress = 100
            download.status = Download.State.DOWNLOADED
            synchronized(lock) { mutableQueue.value = queueState.value - download }
        } catch (e: CancellationException) {
            // The partial file is removed and cancellation is rethrown; the status reset is left
            // to stop.
            tmpFile?.delete()
            throw e
        } catch (e: Throwable) {
            tmpFile?.delete()
            Log.e(TAG, "Download of ${anime.title} - ${episode.name} failed", e)
            // The download stays in the queue as ERROR until start resets it.
            download.status = Download.State.ERROR
        }
    }

    /** The source's first video of the episode. */
    private suspend fun pickVideo(download: Download): Video {
        val sEpisode = SEpisode.create().apply {
            url = download.episode.url
            name = download.episode.name
            date_upload = download.episode.dateUpload
            episode_number = download.episode.episodeNumber.toFloat()
        }
        // Uses the first video of the list; an empty list fails the download.
        return download.source.getVideoList(sEpisode).firstOrNull() ?: throw IOException("No video found")
    }

    /** Fetches [address] into [file] with the source's client and headers, within the speed limit. */
    private suspend fun httpDownload(download: Download, address: String, file: File) {
        val source = download.source as? AnimeHttpSource
        // A source that is not HTTP-based falls back to the app's client with empty headers.
        val client = source?.client ?: Injekt.get<NetworkHelper>().client
        val headers = source?.headers ?: Headers.Builder().build()
        client.newCall(GET(address, headers)).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP error ${response.code}")
            // This is -1 when the length is unknown, so progress then stays at 0.
            val total = response.body.contentLength()
            // The preference is multiplied by 1024 to get bytes per second; 0 means no limit.
            val limit = preferences.downloadSpeedLimit().get() * 1024L
            val started = System.currentTimeMillis()
            var written = 0L
            response.body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        // Checked for each buffer because the blocking read does not react to
                        // cancellation.
                        coroutineContext.ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        download.updateSize(written)
                        if (total > 0) download.progress = (100 * written / total).toInt()
                        if (limit > 0) {
                            // Example: at 100 KiB/s (102400 B/s), after 204800 bytes the due time
                            // is started plus 2000 ms; if 1500 ms have passed, it sleeps 500 ms.
                            val due = started + written * 1000 / limit - System.currentTimeMillis()
                            if (due > 0) Thread.sleep(due)
                        }
                    }
                }
            }
        }
    }

    /** Copies the stream at [address] into [file] through ffmpeg, progress by media time over the episode's length. */
    private suspend fun ffmpegDownload(download: Download, address: String, file: File) {
        // With a length of 0 only the size is updated, never the progress.
        val duration = download.episode.totalSeconds
        val statistics = StatisticsCallback { stats ->
            val elapsed = (stats.time / 1000.0).toLong()
            if (duration != 0L && elapsed > 0L) download.progress = (100 * elapsed / duration).toInt()
            download.updateSize(stats.size)
        }
        // "-y" overwrites the temp file and "-c copy" saves the streams without re-encoding.
        val session = FFmpegSession.create(arrayOf("-y", "-i", address, "-c", "copy", file.absolutePath), null, null, statistics)
        // ffmpegExecute blocks the coroutine, so this child cancels the session when the download
        // is cancelled.
        val watcher = CoroutineScope(coroutineContext).launch {
            try {
                awaitCancellation()
            } finally {
                session.cancel()
            }
        }
        try {
            FFmpegKitConfig.ffmpegExecute(session)
        } finally {
            watcher.cancel()
        }
        // A cancelled run ends here with a CancellationException instead of reporting an ffmpeg
        // failure.
        coroutineContext.ensureActive()
        if (!ReturnCode.isSuccess(session.returnCode)) throw IOException("ffmpeg failed: ${session.failStackTrace}")
    }

    /**
     * The query is cut off before checking for an HLS (.m3u8) or DASH (.mpd) playlist.
     */
    private fun isStream(address: String): Boolean =
        address.substringBefore('?').let { it.endsWith(".m3u8") || it.endsWith(".mpd") }

    /**
     * Example: ".../v.WebM?t=1" gives "webm", while "v.flv" or a name with no dot gives "mp4".
     */
    private fun extensionOf(address: String): String =
        address.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
            .lowercase().takeIf { it in VIDEO_EXTENSIONS } ?: "mp4"

    companion object {
        private const val TAG = "Downloader"
        private const val TMP = DownloadProvider.TMP_SUFFIX
        private const val BUFFER_SIZE = 8192
        /**
         * The upper bound applied to the parallel-downloads setting.
         */
        const val MAX_SLOTS = 5
        private val VIDEO_EXTENSIONS = setOf("mp4", "mkv", "webm", "avi", "mov", "ts")
    }
}
