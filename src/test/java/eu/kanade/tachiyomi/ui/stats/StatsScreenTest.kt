/*
 * Tests the statistics screen and its screen model against library rows written straight into the
 * database. The first test fills the app's own database through its SQL driver, opens StatsScreen
 * in MainActivity, and reads the figures and the AI analysis from the shown texts. The other tests
 * open a fresh database in a temporary folder, build a StatsScreenModel over it with the AI off,
 * and poll its state until figures arrive. The helpers anime, episodes and category write the
 * rows, so database and driver must be set first, either by the first test or by openDatabase.
 */
package eu.kanade.tachiyomi.ui.stats

import ai.FakeAiEngine
import android.content.Context
import app.anizen.ScreenDriver
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.presentation.more.stats.StatsScreenState
import eu.kanade.presentation.more.stats.data.StatsData
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.data.ai.AiManager
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tachiyomi.core.common.preference.AndroidPreferenceStore
import tachiyomi.data.DatabaseOpener
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
// Tall enough for every section of the list at once
@Config(qualifiers = "w400dp-h2400dp-mdpi")
class StatsScreenTest {
    /**
     * Holds the database files of openDatabase; JUnit removes the folder after each test.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Started with each test instance and closed in tearDown; only the first test configures it.
     */
    private val engine = FakeAiEngine().start()
    /**
     * Fixed once per test so every inserted timestamp and day offset counts from the same instant.
     */
    private val now = System.currentTimeMillis()
    private val day = TimeUnit.DAYS.toMillis(1)

    /**
     * Kept only so tearDown can dispose the first test's composition; the other tests leave it
     * null.
     */
    private var screen: ScreenDriver? = null

    @After
    fun tearDown() {
        // The screen's scene observes state changes of every thread: it goes with its test.
        screen?.view?.disposeComposition()
        engine.close()
    }

    @Test
    fun screenShowsTheLibraryFiguresAndItsAnalysis() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        engine.configure(Injekt.get())
        database = Injekt.get()
        driver = Injekt.get()
        // Source 7 gets a sources row named AnimeSrc, while Planetes uses source 9, which has no
        // row.
        val source = 7L
        driver.execute(null, "INSERT INTO sources(_id, lang, name) VALUES (?, ?, ?)", 3) {
            bindLong(0, source)
            bindString(1, "en")
            bindString(2, "AnimeSrc")
        }
        // Seen to the end, in two categories (one library title all the same)
        val bebop = anime("Cowboy Bebop", source, listOf("Action", "Sci-Fi", "Space"))
        episodes(bebop, total = 3, seen = 3, bookmarked = 1, watchedAt = eveningOf(1), minutes = 20)
        category(bebop, 1)
        category(bebop, 2)
        // Part seen this week: ongoing
        val trigun = anime("Trigun", source, listOf("Action", "Sci-Fi", "Western"))
        episodes(trigun, total = 4, seen = 1, watchedAt = eveningOf(2), minutes = 20)
        // Nothing seen, from a source the app doesn't know: planned
        val planetes = anime("Planetes", 9L, listOf("Sci-Fi", "Drama"))
        episodes(planetes, total = 2, seen = 0)
        // Not in the library
        val browsed = anime("Akira", source, listOf("Action"), favorite = false)
        episodes(browsed, total = 1, seen = 1, watchedAt = eveningOf(1), minutes = 120)

        val screen = ScreenDriver(activity).also { screen = it }
        activity.navigator!!.push(StatsScreen())
        screen.settle()
        val texts = screen.texts()
        // Three library titles, with Akira left out. Watch time is Bebop's 3 × 20 min plus
        // Trigun's 1 × 20 min = 80 min, shown as 1h 20m, so Akira's 120 minutes are not counted.
        assertEquals(
            listOf("3", "In library", "1", "Completed", "1h 20m", "Watch time"),
            texts.after("Overview", 6),
        )
        // 9 episodes = 3 + 4 + 2 from the library titles only; 4 seen = 3 + 1.
        assertEquals(listOf("9", "Episodes", "4", "Seen", "1", "Bookmarked"), texts.after("Episodes", 6))
        assertEquals(
            listOf("Completed", "1", "Ongoing", "1", "On Hold", "0", "Dropped", "0", "Planned", "1"),
            texts.after("Status", 10),
        )
        assertEquals(
            listOf("Preferred Cycle", "Evening", "Intensity", "1.0 sessions/week", "Peak Focus (24h)", "21:00",
                "Dominant Series (30d)", "Cowboy Bebop"),
            texts.after("Watch habits", 8),
        )
        // Both library titles of source 7 count under AnimeSrc; source 9 has no row and is shown
        // by its id, with no language.
        assertEquals(listOf("1.", "AnimeSrc", "en", "2 titles", "2.", "9", "1 titles"), screen.texts().after("Top extensions", 7))

        screen.click("Analyze")
        screen.settle()
        assertTrue(screen.texts().contains("Analytical Summary"))
        val summary = screen.texts().single { it.contains("Generate a 'System Behavioral Profile'") }
        assertTrue(summary, summary.contains("Library: 3 anime, 1 completed"))
        // Genres are counted over the three library titles only: Sci-Fi is in all three, and
        // Action is in Bebop and Trigun but Akira is not counted. The genres tied at 1 come in
        // alphabetical order.
        assertTrue(summary, summary.contains("Top genres: Sci-Fi (3), Action (2), Drama (1), Space (1), Western (1)"))
    }

    @Test
    fun statusFollowsWatchProgressAndTheLastWatch() {
        openDatabase()
        // A title with every episode seen is completed, even when it was watched 200 days ago.
        episodes(anime("Completed", 1L, emptyList()), total = 2, seen = 2, watchedAt = now - 200 * day)
        // The next three titles differ only in how long ago their one seen episode was watched:
        // 10, 60 and 120 days give ongoing, on hold and dropped.
        episodes(anime("Ongoing", 1L, emptyList()), total = 3, seen = 1, watchedAt = now - 10 * day)
        episodes(anime("On hold", 1L, emptyList()), total = 3, seen = 1, watchedAt = now - 60 * day)
        episodes(anime("Dropped", 1L, emptyList()), total = 3, seen = 1, watchedAt = now - 120 * day)
        // Seen without any history entry: never watched here, so long idle
        episodes(anime("Marked seen", 1L, emptyList()), total = 3, seen = 0)
        // Adds a fourth episode that is marked seen but has no history row.
        database.episodesQueries.insertEpisode(
            getId("Marked seen"), "/extra", "Extra", null, true, false, false, 0L, 0L, 9.0, 9L, now, now, 0L,
        )
        anime("No episodes", 1L, emptyList())
        // Dropped counts both the 120-day title and the marked-seen one; the title without
        // episodes is the planned one.
        assertEquals(StatsData.StatusBreakdown(completed = 1, ongoing = 1, dropped = 2, onHold = 1, planned = 1), model().loaded().statusBreakdown)
    }

    @Test
    fun habitsReadTheWholeHistoryButIntensityAndDominantSeriesOnlyRecentWeeks() {
        openDatabase()
        // 40 days ago at 9 in the morning; the minutes keep their current value.
        val longAgo = Calendar.getInstance().apply {
            timeInMillis = now - 40 * day
            set(Calendar.HOUR_OF_DAY, 9)
        }.timeInMillis
        val recent = Calendar.getInstance().apply {
            timeInMillis = now - 3 * day
            set(Calendar.HOUR_OF_DAY, 23)
        }.timeInMillis
        episodes(anime("Binged", 1L, emptyList()), total = 5, seen = 5, watchedAt = longAgo)
        episodes(anime("Current", 1L, emptyList()), total = 2, seen = 2, watchedAt = recent)
        // Preferred time and peak hour follow the five morning entries across the whole history.
        // Intensity and the dominant series see only the two recent entries of Current.
        assertEquals(
            StatsData.WatchHabits(
                preferredTime = "Morning",
                consistencyScore = 0.5,
                peakFocusTime = "09:00",
                dominantSeriesTitle = "Current",
            ),
            model().loaded().watchHabits,
        )
    }

    @Test
    fun emptyLibraryHasNoHabitsAndAnAnalysisWithTheAiOffEndsWithoutText() {
        openDatabase()
        val model = model()
        val state = model.loaded()
        // An empty database yields zero counts and No data habits rather than an error.
        assertEquals(StatsData.AnimeOverview(0, 0, 0L), state.overview)
        assertEquals(StatsData.WatchHabits("No data", 0.0, null, null), state.watchHabits)
        assertTrue(state.genreAffinity.sortedGenres.isEmpty() && state.extensionUsage.topExtensions.isEmpty())

        model.analyze()
        // Waits up to 500 rounds of 10 ms; once isAnalyzing is false, each remaining round returns
        // at once without sleeping.
        repeat(500) {
            if (!model.loaded().isAnalyzing) return@repeat
            Thread.sleep(10)
        }
        assertFalse(model.loaded().isAnalyzing)
        assertNull(model.loaded().aiAnalysis)
    }

    /**
     * Rebuilds the URL the way anime does, but for source 1 only, which is the source the status
     * test uses.
     */
    private fun getId(title: String) =
        database.animesQueries.getIdByUrlAndSource(1L, "/anime/${title.lowercase().replace(' ', '-')}").executeAsOne()

    /** The [count] texts after the first one equal to [label]. */
    private fun List<String>.after(label: String, count: Int) = drop(indexOf(label) + 1).take(count)

    /**
     * Set by the first test from the app's injection or by openDatabase; the helpers fail if
     * neither has run.
     */
    private lateinit var database: Database
    private lateinit var driver: SqlDriver

    /**
     * Set only by openDatabase, and model() reads its handler, so openDatabase must run first.
     */
    private lateinit var opener: DatabaseOpener

    private fun openDatabase() {
        opener = DatabaseOpener.open(tmp.root)
        database = opener.database
        driver = opener.driver
    }

    /** A screen model over the database of [openDatabase], with the AI off. */
    private fun model(): StatsScreenModel {
        val app = RuntimeEnvironment.getApplication() as Context
        val prefs = AiPreferences(AndroidPreferenceStore(app, app.getSharedPreferences("stats", Context.MODE_PRIVATE)))
        return StatsScreenModel(opener.handler, AiManager(prefs, NetworkHelper()))
    }

    private fun StatsScreenModel.loaded(): StatsScreenState.SuccessAnime {
        // Polls the state up to 500 times at 10 ms, about five seconds, and returns the first
        // success state, passing over loading states.
        repeat(500) {
            (state.value as? StatsScreenState.SuccessAnime)?.let { return it }
            Thread.sleep(10)
        }
        error("The figures never came")
    }

    private fun anime(title: String, source: Long, genres: List<String>, favorite: Boolean = true): Long {
        // For example, Cowboy Bebop becomes /anime/cowboy-bebop; getId relies on the same rule.
        val url = "/anime/${title.lowercase().replace(' ', '-')}"
        // Stores the genres and the favorite flag, and the flag decides whether the title counts
        // as in the library.
        database.animesQueries.insertAnime(
            source, url, null, null, null, genres, title, 0L, null, favorite, null, null, true, 0L, 0L, 0L,
            now - 60 * day, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        return database.animesQueries.getIdByUrlAndSource(source, url).executeAsOne()
    }

    /** Inserts [total] episodes; the first [seen] are seen, each with a history entry at [watchedAt]. */
    private fun episodes(
        animeId: Long,
        total: Int,
        seen: Int,
        bookmarked: Int = 0,
        watchedAt: Long = 0L,
        minutes: Long = 0L,
    ) {
        // Episode i (counted from 0) is numbered i + 1. It is seen when i < seen and,
        // independently, bookmarked when i < bookmarked; for example, total 4 with seen 1 marks
        // only the first.
        repeat(total) { i ->
            val url = "/episode/$animeId/$i"
            database.episodesQueries.insertEpisode(
                animeId, url, "Episode ${i + 1}", null, i < seen, i < bookmarked, false, 0L, 0L,
                (i + 1).toDouble(), i.toLong(), now, now, 0L,
            )
            // Only seen episodes get a history row, so watch time and habits count only them.
            if (i < seen) {
                val episodeId = database.episodesQueries.getEpisodeByUrlAndAnimeId(url, animeId).executeAsOne()._id
                // time_watch stores the minutes as milliseconds, so 20 min becomes 1,200,000.
                driver.execute(null, "INSERT INTO history(episode_id, last_seen, time_watch) VALUES (?, ?, ?)", 3) {
                    bindLong(0, episodeId)
                    bindLong(1, watchedAt)
                    bindLong(2, TimeUnit.MINUTES.toMillis(minutes))
                }
            }
        }
    }

    /**
     * Creates the category, with its id as both sort order and name suffix, then links the anime
     * to it; each call inserts a category row.
     */
    private fun category(animeId: Long, categoryId: Long) {
        driver.execute(null, "INSERT INTO categories(_id, name, sort) VALUES (?, ?, ?)", 3) {
            bindLong(0, categoryId)
            bindString(1, "Category $categoryId")
            bindLong(2, categoryId)
        }
        driver.execute(null, "INSERT INTO animes_categories(anime_id, category_id) VALUES (?, ?)", 2) {
            bindLong(0, animeId)
            bindLong(1, categoryId)
        }
    }

    /** 21:00 local time, [daysAgo] days ago. */
    private fun eveningOf(daysAgo: Int): Long = Calendar.getInstance().apply {
        // Only the hour and minute are fixed; seconds and milliseconds keep their current values.
        timeInMillis = now - daysAgo * day
        set(Calendar.HOUR_OF_DAY, 21)
        set(Calendar.MINUTE, 0)
    }.timeInMillis
}
