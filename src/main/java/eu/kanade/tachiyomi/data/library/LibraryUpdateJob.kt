/*
 * Runs the library update as background work. doWork loads the library anime, keeps one category's
 * when a category id is given, then syncs each anime with its source in turn. It counts the new
 * episodes per anime and records failures as it goes. It shows a progress notification for each
 * anime and clears it when the loop ends, then posts the results. The companion schedules periodic
 * runs and starts one-off runs under unique work names that share TAG, and isRunningFlow watches
 * TAG.
 */
package eu.kanade.tachiyomi.data.library

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.glance.appwidget.updateAll
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import tachiyomi.domain.anime.interactor.GetLibraryAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.presentation.widget.UpdatesGridGlanceWidget
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The library update: asks each library anime's source (or only those of one category) for its
 * episodes and stores the new ones, which the Updates tab then lists; posts the new episodes and
 * the anime that failed, each with its error, as notifications.
 */
class LibraryUpdateJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private val sourceManager: SourceManager = Injekt.get()
    private val getLibraryAnime = GetLibraryAnime(Injekt.get())
    private val syncEpisodesWithSource = SyncEpisodesWithSource(Injekt.get())
    private val notifier = LibraryUpdateNotifier(context)

    override suspend fun doWork(): Result {
        // -1 means the whole library. start passes -1 when no category is given, and the periodic
        // request sets no input data, so the default -1 applies to it as well.
        val categoryId = inputData.getLong(KEY_CATEGORY, -1L)
        // The library lists an anime once per category it is in.
        val animes = getLibraryAnime.await()
            .filter { categoryId == -1L || it.category == categoryId }
            .map { it.anime }
            .distinctBy { it.id }

        // Each anime is paired with how many episodes it gained, for example an anime with 3 new
        // ones adds (anime, 3); anime that gained none are left out.
        val updated = ArrayList<Pair<Anime, Int>>()
        val failed = ArrayList<Pair<Anime, String?>>()
        try {
            animes.forEachIndexed { index, anime ->
                notifier.showProgressNotification(anime, index, animes.size)
                try {
                    // A missing source throws here and is caught below, so that anime is reported
                    // as failed and the run goes on with the next one.
                    val source = sourceManager.get(anime.source) ?: error("Source ${anime.source} is not installed")
                    val added = syncEpisodesWithSource.await(anime, source)
                    if (added > 0) updated += anime to added
                } catch (e: CancellationException) {
                    // Rethrown so a cancelled run stops at once instead of recording the
                    // cancellation as a failure for each remaining anime.
                    throw e
                } catch (e: Exception) {
                    // Falls back to the exception's class name when it has no message, so each
                    // failure has some text to show.
                    failed += anime to (e.message ?: e.javaClass.simpleName)
                }
            }
        } finally {
            // In a finally block so the progress notification is also removed when the run is
            // cancelled or throws.
            notifier.cancelProgressNotification()
        }

        if (updated.isNotEmpty()) {
            notifier.showUpdateNotifications(updated)
            UpdatesGridGlanceWidget().updateAll(applicationContext)
        }
        if (failed.isNotEmpty()) notifier.showUpdateErrorNotification(failed)
        // Reports success even when every anime failed; failures are only shown in the error
        // notification.
        return Result.success()
    }

    companion object {
        private const val TAG = "LibraryUpdate"
        private const val WORK_NAME_AUTO = "LibraryUpdate-auto"
        private const val WORK_NAME_MANUAL = "LibraryUpdate-manual"
        private const val KEY_CATEGORY = "category"

        /** Schedules the periodic update every [prefInterval] hours (the library setting when null); 0 stops it. */
        fun setupTask(context: Context, prefInterval: Int? = null) {
            val interval = prefInterval ?: Injekt.get<LibraryPreferences>().autoUpdateInterval().get()
            val workManager = WorkManager.getInstance(context)
            if (interval > 0) {
                // The interval is in hours, so a setting of 12 runs the update every 12 hours.
                val request = PeriodicWorkRequestBuilder<LibraryUpdateJob>(interval.toLong(), TimeUnit.HOURS)
                    .addTag(TAG)
                    .addTag(WORK_NAME_AUTO)
                    .build()
                // UPDATE replaces the request of an existing schedule, so changing the interval
                // keeps a single periodic work.
                workManager.enqueueUniquePeriodicWork(WORK_NAME_AUTO, ExistingPeriodicWorkPolicy.UPDATE, request)
            } else {
                // An interval of 0 or less cancels the schedule.
                workManager.cancelUniqueWork(WORK_NAME_AUTO)
            }
        }

        /** Starts an update of the library, or of [category] only; false if one is running already. */
        fun start(context: Context, category: Category? = null): Boolean {
            if (isRunning(context)) return false
            val request = OneTimeWorkRequestBuilder<LibraryUpdateJob>()
                .addTag(TAG)
                .addTag(WORK_NAME_MANUAL)
                .setInputData(workDataOf(KEY_CATEGORY to (category?.id ?: -1L)))
                .build()
            // With KEEP, a second request under the manual name is ignored while one is still
            // pending.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME_MANUAL, ExistingWorkPolicy.KEEP, request)
            return true
        }

        fun stop(context: Context) {
            // Cancels only a run started by hand; the periodic schedule is left as it is.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME_MANUAL)
        }

        /** Whether an update, started by hand or by the schedule, is running. */
        fun isRunningFlow(context: Context): Flow<Boolean> =
            WorkManager.getInstance(context).getWorkInfosByTagFlow(TAG)
                .map { infos -> infos.any { it.state == WorkInfo.State.RUNNING || (it.state == WorkInfo.State.ENQUEUED && WORK_NAME_MANUAL in it.tags) } }

        /**
         * Blocks the caller until WorkManager's first emission. A periodic work sits enqueued
         * between its runs, so an enqueued run only counts when it is a manual one.
         */
        fun isRunning(context: Context): Boolean = runBlocking { isRunningFlow(context).first() }
    }
}
