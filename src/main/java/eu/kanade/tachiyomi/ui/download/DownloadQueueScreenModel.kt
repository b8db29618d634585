package eu.kanade.tachiyomi.ui.download

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.data.download.model.Download
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The download queue by anime, in queue order: start and pause it, reorder it (sort, an episode or
 * a whole series to the top or bottom) and cancel downloads.
 */
class DownloadQueueScreenModel(
    @JvmField val downloadManager: DownloadManager = Injekt.get(),
) : ScreenModel {

    @JvmField
    val isDownloaderRunning: StateFlow<Boolean> = downloadManager.isDownloaderRunning

    /** The queued downloads grouped by anime, the groups in the order their first download is queued. */
    val state: StateFlow<List<DownloadHeaderItem>> = downloadManager.queueState
        .map { queue -> groupsOf(queue) }
        .stateIn(screenModelScope, SharingStarted.Eagerly, groupsOf(downloadManager.queueState.value))

    fun startDownloads() = downloadManager.startDownloads()

    fun pauseDownloads() = downloadManager.pauseDownloads()

    fun clearQueue() = downloadManager.clearQueue()

    /**
     * Sorts the downloads of each anime by [selector] (a Comparable of a download), descending with
     * [reverse]; the anime keep their order.
     */
    fun reorderQueue(reverse: Boolean, selector: (Download) -> Any?) {
        val comparator = compareBy<Download> { selector(it) as Comparable<*>? }
        val sorted = groupsOf(downloadManager.queueState.value).flatMap { group ->
            group.downloads.sortedWith(if (reverse) comparator.reversed() else comparator)
        }
        downloadManager.reorderQueue(sorted)
    }

    fun moveToTop(download: Download) = move(listOf(download), top = true)

    fun moveToBottom(download: Download) = move(listOf(download), top = false)

    fun moveSeriesToTop(animeId: Long) = move(downloadsOf(animeId), top = true)

    fun moveSeriesToBottom(animeId: Long) = move(downloadsOf(animeId), top = false)

    fun cancel(downloads: List<Download>) = downloadManager.cancelQueuedDownloads(downloads)

    fun cancelSeries(animeId: Long) = cancel(downloadsOf(animeId))

    private fun downloadsOf(animeId: Long) = downloadManager.queueState.value.filter { it.anime.id == animeId }

    private fun move(downloads: List<Download>, top: Boolean) {
        val rest = downloadManager.queueState.value.filterNot { it in downloads }
        downloadManager.reorderQueue(if (top) downloads + rest else rest + downloads)
    }

    private fun groupsOf(queue: List<Download>): List<DownloadHeaderItem> =
        queue.groupBy { it.anime.id }.map { (id, downloads) -> DownloadHeaderItem(id, downloads.first().anime.title, downloads) }
}

/** An anime's downloads in the queue. */
data class DownloadHeaderItem(
    val animeId: Long,
    val title: String,
    val downloads: List<Download>,
)
