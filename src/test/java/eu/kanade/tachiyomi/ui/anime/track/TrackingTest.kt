/*
 * Exercises anime tracking through MainActivity against FakeTrackers, the local services the
 * trackers are configured to call. The tests cover logging in from the Tracking settings, a
 * refused log-in, searching and binding from the anime's tracking sheet, editing status, score and
 * episodes, removing a track from the app and the service, the header's episode button, and the
 * form Simkl stores updates in. JUnit builds a new instance for each test, so the services, the
 * activity and the tracker configuration are fresh each time and released in tearDown. Results are
 * checked both in the app's TrackRepository and in the services' own lists.
 */
package eu.kanade.tachiyomi.ui.anime.track

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.data.track.TrackerManager
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.ui.stats.AnimeTrackerFilter
import eu.kanade.tachiyomi.ui.stats.StatsScreenModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tachiyomi.data.Database
import tachiyomi.domain.track.repository.TrackRepository
import track.FakeTrackers
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Tracking as MainActivity runs it, against the local replacement of MyAnimeList and Simkl. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class TrackingTest {
    /**
     * The services start before the activity is set up; the init block below then points the
     * trackers at them and settles the first screen.
     */
    private val services = FakeTrackers().start()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val screen = ScreenDriver(controller.get())
    private val trackers = Injekt.get<TrackerManager>()
    private val tracks = Injekt.get<TrackRepository>()

    init {
        services.configure(Injekt.get(), trackers)
        screen.settle()
    }

    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed, so each test's activity and services
        // are released.
        controller.pause().stop().destroy()
        services.close()
    }

    private fun openTrackingSettings() {
        screen.click("More")
        screen.click("Settings")
        screen.click("Tracking")
    }

    @Test
    fun loggingInShowsTheTrackerLoggedInAndItsFlowEmitsIt() {
        openTrackingSettings()
        screen.click("MyAnimeList")
        screen.type("Email address", "alice")
        screen.type("Password", "secret")
        screen.click("Log in")

        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("MyAnimeList alice") })
        // The first value of isLoggedInFlow gives the current log-in state; only MyAnimeList is
        // expected to be logged in.
        assertTrue(runBlocking { trackers.myAnimeList.isLoggedInFlow.first() })
        assertFalse(runBlocking { trackers.simkl.isLoggedInFlow.first() })
        // Stats' tracker filter lists both anime trackers; the logged-in one is MyAnimeList.
        val listed = AnimeTrackerFilter(StatsScreenModel()).invoke() as List<*>
        assertEquals(listOf("MyAnimeList", "Simkl"), listed.map { (it as eu.kanade.tachiyomi.data.track.Tracker).name })
    }

    @Test
    fun aRefusedLogInShowsTheServicesErrorAndStaysLoggedOut() {
        // A correct log-in followed by logout leaves Simkl logged out, so the attempt below
        // differs only in its password.
        runBlocking { trackers.simkl.login("bob", "right") }
        trackers.simkl.logout()
        openTrackingSettings()
        screen.click("Simkl")
        screen.type("Email address", "bob")
        screen.type("Password", "wrong")
        screen.click("Log in")

        assertTrue(screen.texts().toString(), "Incorrect user name or password" in screen.texts())
        assertFalse(trackers.simkl.isLoggedIn)
    }

    @Test
    fun searchBindChangeAndRemoveReachTheServiceAndTheDatabase() {
        val db = Injekt.get<Database>()
        db.animesQueries.insertAnime(
            1L, "/steel", null, "Studio Kite", null, null, "Steel Horizon", 1L, null, true, null, null,
            true, 0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        val animeId = db.animesQueries.getIdByUrlAndSource(1L, "/steel").executeAsOne()
        runBlocking { trackers.myAnimeList.login("alice", "secret") }
        controller.get().navigator!!.push(AnimeScreen(animeId))
        screen.settle()

        screen.click("Tracking")
        screen.click("Add tracking")
        val results = screen.texts()
        // The result titled Second Orbit is the entry the service holds as remote id 52102, as the
        // assertions below expect.
        screen.click("Second Orbit")
        screen.click("Track")
        val bound = runBlocking { tracks.getTracksByAnimeId(animeId) }.single()
        val sheet = screen.texts()

        screen.click("Status")
        screen.click("Watching")
        screen.click("OK")
        screen.click("Score")
        screen.click("7")
        screen.click("OK")
        screen.click("Episodes")
        screen.type("Episodes", "4")
        screen.click("OK")
        val changed = runBlocking { tracks.getTracksByAnimeId(animeId) }.single()
        // The service's own record of alice's list, keyed by remote id, shows what the edits sent.
        val remote = services.list("mal", "alice").getValue(52102)

        screen.click("Remove")
        screen.click("Also remove from")
        screen.click("OK")
        // The service's delete runs on the IO dispatcher; a loaded machine may finish it late.
        for (wait in 0 until 100) if (services.list("mal", "alice")[52102] != null) Thread.sleep(50)

        // The search answers with the service's entries whose titles hold the anime's title.
        assertTrue(results.toString(), results.any { it.startsWith("Steel Horizon tv") })
        assertTrue(results.toString(), results.any { it.startsWith("Steel Horizon: Second Orbit") })
        assertEquals(52102L, bound.remoteId)
        assertTrue(sheet.toString(), "Steel Horizon: Second Orbit" in sheet && "1 tracker" in sheet)
        // Watching is stored locally as status 1 and sent to the service as "watching"; the
        // episode count 4 appears there as four watched episodes.
        assertEquals(listOf(1L, 7.0, 4.0), listOf(changed.status, changed.score, changed.lastEpisodeSeen))
        assertEquals(listOf("watching", 7, 4), listOf(remote.status, remote.score, remote.watched.size))
        assertEquals(emptyList<Any>(), runBlocking { tracks.getTracksByAnimeId(animeId) })
        assertNull(services.list("mal", "alice")[52102])
    }

    @Test
    fun theHeadersEpisodeButtonAddsOneOnTheTrackerAndALongPressTakesItOff() {
        val db = Injekt.get<Database>()
        db.animesQueries.insertAnime(
            1L, "/steel", null, "Studio Kite", null, null, "Steel Horizon", 1L, null, true, null, null,
            true, 0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        val animeId = db.animesQueries.getIdByUrlAndSource(1L, "/steel").executeAsOne()
        val mal = trackers.myAnimeList
        runBlocking {
            mal.login("alice", "secret")
            val found = mal.search("second orbit").first()
            // The track is bound with 12 total episodes, so the header button reads 0/12; copy
            // sets the anime id on the bound track before it is stored.
            tracks.insert(mal.bind(tachiyomi.domain.track.model.Track(0, animeId, mal.id, found.remoteId, found.title, 0.0, totalEpisodes = 12)).copy(animeId = animeId))
        }
        controller.get().navigator!!.push(AnimeScreen(animeId))
        screen.settle()

        // A click adds one seen episode on the tracker and a long press takes it off; the sleeps
        // give the asynchronous updates time to reach the repository and the service before they
        // are read.
        screen.click("0/12")
        Thread.sleep(300)
        screen.settle()
        val afterPress = runBlocking { tracks.getTracksByAnimeId(animeId) }.single().lastEpisodeSeen
        val remote = services.list("mal", "alice").getValue(52102).watched.size
        screen.longClick("1/12")
        Thread.sleep(300)
        screen.settle()

        assertTrue(screen.texts().toString(), "1 tracker" in screen.texts())
        assertEquals(listOf(1.0, 1), listOf(afterPress, remote))
        assertEquals(0.0, runBlocking { tracks.getTracksByAnimeId(animeId) }.single().lastEpisodeSeen, 0.0)
    }

    @Test
    fun simklKeepsWhatTheAppSendsInItsOwnForm() = runBlocking {
        val simkl = trackers.simkl
        simkl.login("carol", "pw")
        val found = simkl.search("pocket dragons")
        val track = tachiyomi.domain.track.model.Track(0, 1, simkl.id, found.first().remoteId, found.first().title, 0.0)
        val bound = simkl.bind(track, hasSeenEpisodes = true)
        val updated = simkl.update(bound.copy(lastEpisodeSeen = 3.0, score = 9.0))

        assertEquals(listOf("Pocket Dragons", "Pocket Dragons Movie"), found.map { it.title })
        // The updated track reads back as watching with 3 episodes, score 9 and 24 total episodes,
        // while the service stores the seen episodes as the set 1 to 3 under remote id 50517.
        assertEquals(listOf(simkl.getWatchingStatus(), 3.0, 9.0, 24L), listOf(updated.status, updated.lastEpisodeSeen, updated.score, updated.totalEpisodes))
        assertEquals(setOf(1L, 2L, 3L), services.list("simkl", "carol").getValue(50517).watched)
    }
}
