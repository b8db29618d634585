/*
 * Builds the statistics state once, in init, from the library view, each title's watch history,
 * the favourite count per source and the tracks of logged-in trackers. From these it derives the
 * status, habit and genre figures. The state moves from Loading to SuccessAnime and never back.
 * analyze turns that SuccessAnime into a text report and streams the AI's answer into the same
 * state. updateSuccess applies each change only to a SuccessAnime, leaving any other state
 * untouched.
 */
package eu.kanade.tachiyomi.ui.stats

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.presentation.more.stats.StatsScreenState
import eu.kanade.presentation.more.stats.data.StatsData
import eu.kanade.tachiyomi.data.ai.AiManager
import eu.kanade.tachiyomi.data.track.BaseTracker
import eu.kanade.tachiyomi.data.track.TrackerManager
import kotlinx.coroutines.flow.first
import tachiyomi.domain.track.repository.TrackRepository
import eu.kanade.tachiyomi.data.ai.getStatisticsAnalysisStream
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.FunctionN
import kotlinx.coroutines.flow.update
import logcat.LogPriority
import tachiyomi.core.common.util.lang.launchCoroutine
import tachiyomi.core.common.util.system.logcat
import tachiyomi.data.DatabaseHandler
import tachiyomi.data.History
import tachiyomi.view.LibraryView
import tachiyomi.view.LibraryViewLibraryMapper
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Works out the figures of the statistics screen from the library, its episodes and the watch
 * history, and runs the AI analysis of those figures on demand.
 */
class StatsScreenModel(
    private val handler: DatabaseHandler = Injekt.get(),
    private val aiManager: AiManager = Injekt.get(),
    @JvmField val trackerManager: TrackerManager = Injekt.get(),
    private val trackRepository: TrackRepository = Injekt.get(),
) : StateScreenModel<StatsScreenState>(StatsScreenState.Loading) {

    init {
        // If any query here throws, the state is never assigned and stays Loading.
        screenModelScope.launchCoroutine {
            // libraryView holds one row per category of an anime.
            val library = handler.await {
                // distinctBy keeps the first row of each id, so a title filed in three categories
                // counts once in every figure below.
                @Suppress("UNCHECKED_CAST")
                libraryViewQueries.queryLibrary(LibraryViewLibraryMapper() as FunctionN<LibraryView>).executeAsList()
            }.distinctBy { it.id }
            // There is one history query per library title, all run inside one handler call, and
            // the map's keys are exactly the library ids.
            val history = handler.await {
                library.associate { it.id to historyQueries.getHistoryByAnimeId(it.id).executeAsList() }
            }
            // A source missing from the sources table is shown by its numeric id, with no
            // language.
            val sources = handler.await {
                animesQueries.getSourceIdWithFavoriteCount().executeAsList().map { row ->
                    val source = sourcesQueries.findOne(row.source).executeAsOneOrNull()
                    StatsData.ExtensionUsage.ExtensionCount(
                        extensionName = source?.name ?: row.source.toString(),
                        lang = source?.lang,
                        count = row.count.toInt(),
                    )
                }
            }
            // The time is taken once so that the status windows and the habit windows measure from
            // the same instant.
            val now = System.currentTimeMillis()
            // Stats' trackers: the anime trackers (AnimeTrackerFilter) that are logged in.
            @Suppress("UNCHECKED_CAST")
            val loggedIn = (AnimeTrackerFilter(this@StatsScreenModel).invoke() as List<BaseTracker>)
                .filter { it.isLoggedIn }.map { it.id }.toSet()
            // A track counts only if its tracker is logged in and its anime is in the library.
            // distinct makes a title tracked on two services count once.
            val libraryIds = library.map { it.id }.toSet()
            val tracked = trackRepository.getTracksAsFlow().first()
                .filter { it.trackerId in loggedIn && it.animeId in libraryIds }.map { it.animeId }.distinct().size
            // Watch time sums time_watch over every history row. Extensions are sorted by
            // favourite count, with ties broken by name.
            mutableState.value = StatsScreenState.SuccessAnime(
                overview = StatsData.AnimeOverview(
                    libraryAnimeCount = library.size,
                    completedAnimeCount = library.count { it.isCompleted() },
                    totalWatchTime = history.values.sumOf { entries -> entries.sumOf { it.time_watch } },
                    trackedAnimeCount = tracked,
                ),
                episodes = StatsData.EpisodeDetails(
                    totalEpisodeCount = library.sumOf { it.totalCount }.toInt(),
                    seenEpisodeCount = library.sumOf { it.seenCount }.toInt(),
                    bookmarkedEpisodeCount = library.sumOf { it.bookmarkCount }.toInt(),
                ),
                statusBreakdown = statusBreakdown(library, now),
                watchHabits = watchHabits(library, history, now),
                genreAffinity = genreAffinity(library),
                extensionUsage = StatsData.ExtensionUsage(
                    sources.sortedWith(compareByDescending<StatsData.ExtensionUsage.ExtensionCount> { it.count }.thenBy { it.extensionName }),
                ),
            )
        }
    }

    /**
     * Streams the AI's reading of the figures into the state. A run replaces the text of the one
     * before; nothing starts while one is running.
     */
    fun analyze() {
        // This only runs after init has produced SuccessAnime; earlier calls do nothing.
        val current = state.value as? StatsScreenState.SuccessAnime ?: return
        if (current.isAnalyzing) return
        // isAnalyzing is set before launching, so a second call arriving at once sees it and
        // returns.
        mutableState.value = current.copy(aiAnalysis = null, isAnalyzing = true)
        screenModelScope.launchCoroutine {
            try {
                // The report is built from the snapshot taken at the start. Each chunk is appended
                // to whatever text the state holds at that moment, starting from empty.
                aiManager.getStatisticsAnalysisStream(current.toReport()).collect { chunk ->
                    updateSuccess { it.copy(aiAnalysis = it.aiAnalysis.orEmpty() + chunk) }
                }
            } catch (e: Exception) {
                logcat(LogPriority.ERROR, e)
                // A failure replaces any partial text with the error message.
                updateSuccess { it.copy(aiAnalysis = "Analysis failed: ${e.message}") }
            } finally {
                // This runs on success, failure and cancellation alike, so the busy flag is
                // cleared whenever the stream stops.
                updateSuccess { it.copy(isAnalyzing = false) }
            }
        }
    }

    private fun updateSuccess(block: (StatsScreenState.SuccessAnime) -> StatsScreenState.SuccessAnime) {
        // update retries the block if the state changed meanwhile, and any state other than
        // SuccessAnime is returned unchanged.
        mutableState.update { if (it is StatsScreenState.SuccessAnime) block(it) else it }
    }

    /**
     * A title with no episodes is never completed, even though 0 >= 0 would otherwise count it.
     */
    private fun LibraryView.isCompleted() = totalCount > 0 && seenCount >= totalCount

    /**
     * Nothing seen is planned and everything seen is completed; a title part seen is ongoing
     * when watched in the last 30 days, on hold within 90 days, and dropped after that.
     */
    private fun statusBreakdown(library: List<LibraryView>, now: Long): StatsData.StatusBreakdown {
        // The branches are tested in order, so a title with nothing seen is planned however long
        // ago it was touched. For example, a title with 10 of 12 episodes seen, last seen 45 days
        // ago, is neither planned nor completed and is idle more than 30 but at most 90 days, so
        // it counts as on hold.
        var completed = 0
        var ongoing = 0
        var dropped = 0
        var onHold = 0
        var planned = 0
        library.forEach {
            val idle = now - it.lastSeen
            when {
                it.seenCount <= 0.0 -> planned++
                it.isCompleted() -> completed++
                idle <= TimeUnit.DAYS.toMillis(30) -> ongoing++
                idle <= TimeUnit.DAYS.toMillis(90) -> onHold++
                else -> dropped++
            }
        }
        return StatsData.StatusBreakdown(completed, ongoing, dropped, onHold, planned)
    }

    /**
     * Reads the watch history: the part of the day and the hour most episodes were watched in,
     * episodes watched per week over the last four weeks, and the series watched most in the
     * last 30 days.
     */
    private fun watchHabits(
        library: List<LibraryView>,
        history: Map<Long, List<History>>,
        now: Long,
    ): StatsData.WatchHabits {
        // Only history rows with a last_seen time count; each becomes a pair of anime id and time
        // in milliseconds.
        val views = history.flatMap { (animeId, entries) ->
            entries.mapNotNull { entry -> entry.last_seen?.let { animeId to it.time } }
        }
        // Hours come from Calendar in the device's default time zone.
        val hours = views.map { (_, time) ->
            Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.HOUR_OF_DAY)
        }
        // With no views the preferred time is No data.
        val preferredTime = hours.groupingBy { partOfDay(it) }.eachCount().maxByOrNull { it.value }?.key ?: "No data"
        // A tie in count goes to the earlier hour, because thenByDescending on the key ranks a
        // smaller hour higher. For example, 21h and 9h with five views each give 09:00.
        val peakHour = hours.groupingBy { it }.eachCount().entries
            .maxWithOrNull(compareBy<Map.Entry<Int, Int>> { it.value }.thenByDescending { it.key })?.key
        // consistencyScore divides this count by four, so 14 episodes in 28 days gives 3.5 per
        // week.
        val lastFourWeeks = views.count { (_, time) -> now - time <= TimeUnit.DAYS.toMillis(28) }
        // With no view in the last 30 days the id is null, no title matches it, and the dominant
        // series is left null.
        val dominantId = views.filter { (_, time) -> now - time <= TimeUnit.DAYS.toMillis(30) }
            .groupingBy { it.first }.eachCount().maxByOrNull { it.value }?.key
        return StatsData.WatchHabits(
            preferredTime = preferredTime,
            consistencyScore = lastFourWeeks / 4.0,
            peakFocusTime = peakHour?.let { String.format(Locale.ROOT, "%02d:00", it) },
            dominantSeriesTitle = library.firstOrNull { it.id == dominantId }?.title,
        )
    }

    /**
     * Hours 22 to 4 fall through to Night.
     */
    private fun partOfDay(hour: Int) = when (hour) {
        in 5..11 -> "Morning"
        in 12..16 -> "Afternoon"
        in 17..21 -> "Evening"
        else -> "Night"
    }

    /** How many library titles carry each genre, most frequent first, then by name. */
    private fun genreAffinity(library: List<LibraryView>): StatsData.GenreAffinity {
        // Genres are trimmed, blanks are dropped and repeats within one title are removed, so each
        // title adds at most one to a genre. A title listing Action, Action and an empty genre
        // counts Action once.
        val counts = library.flatMap { anime -> anime.genre.orEmpty().map { it.trim() }.filter { it.isNotEmpty() }.distinct() }
            .groupingBy { it }.eachCount()
        return StatsData.GenreAffinity(
            counts.toList().sortedWith(compareByDescending<Pair<String, Int>> { it.second }.thenBy { it.first }),
        )
    }

    /** The figures as text for the AI analysis. */
    private fun StatsScreenState.SuccessAnime.toReport(): String = buildString {
        // Watch time is held in milliseconds and shown as whole minutes, rounded down.
        appendLine("Library: ${overview.libraryAnimeCount} anime, ${overview.completedAnimeCount} completed")
        appendLine("Total watch time: ${TimeUnit.MILLISECONDS.toMinutes(overview.totalWatchTime)} minutes")
        appendLine(
            "Episodes: ${episodes.seenEpisodeCount} of ${episodes.totalEpisodeCount} seen, " +
                "${episodes.bookmarkedEpisodeCount} bookmarked",
        )
        with(statusBreakdown) {
            appendLine("Status: completed $completed, ongoing $ongoing, on hold $onHold, dropped $dropped, planned $planned")
        }
        with(watchHabits) {
            // The root locale keeps the decimal point a dot, as in 3.5, whatever the device
            // language.
            appendLine("Preferred cycle: $preferredTime, ${"%.1f".format(Locale.ROOT, consistencyScore)} episodes/week")
            peakFocusTime?.let { appendLine("Peak hour: $it") }
            dominantSeriesTitle?.let { appendLine("Dominant series (30 days): $it") }
        }
        // Only the ten most frequent genres are sent.
        appendLine("Top genres: " + genreAffinity.sortedGenres.take(10).joinToString { (genre, count) -> "$genre ($count)" })
        // Each extension reads as its name, its language in brackets, a colon and its count of
        // titles, for example a name, (en): 12 titles. The language part is left out when it is
        // unknown.
        append(
            "Extensions: " + extensionUsage.topExtensions.joinToString { e ->
                "${e.extensionName}${e.lang?.let { " ($it)" }.orEmpty()}: ${e.count} titles"
            },
        )
    }
}
