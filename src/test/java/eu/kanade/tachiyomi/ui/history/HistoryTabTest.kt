/*
 * Drives MainActivity's History tab through ScreenDriver, over entries seeded with the current
 * time. Each test seeds rows, starts and settles the activity, clicks through to the tab and
 * captures what it needs. It then destroys the activity before asserting. The first test also
 * saves a screenshot and removes an entry through its confirmation dialog. The second filters with
 * the search field, and the third inspects the intent that tapping an entry starts.
 */
package eu.kanade.tachiyomi.ui.history

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.library.LibraryTestData
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import java.text.DateFormat
import java.util.Date
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class HistoryTabTest {
    @Test
    fun watchedEpisodeShowsOnHistoryAndCanBeRemoved() {
        // Using the current time puts the entry under the Today header and sets the clock time its
        // row shows.
        val now = System.currentTimeMillis()
        val anime = LibraryTestData.anime("Watched Show")
        EpisodeTestData.seen(EpisodeTestData.episode(anime, 3, fetched = now, seen = true), now)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("History")
        val shown = screen.texts()
        // The screenshot is only written to target/screens; nothing compares it.
        screen.png(File("target/screens/HistoryTabTest.png"))
        // The bin asks first; removing the entry empties the history.
        screen.click("Delete")
        screen.click("Remove")
        val afterRemove = screen.texts()
        controller.pause().stop().destroy()

        // The row shows the time in the default locale's short format, so the expected text is
        // built the same way instead of being fixed.
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(now))
        assertTrue(shown.toString(), shown.containsAll(listOf("Today", "Watched Show Ep. 3 - $time")))
        assertFalse(afterRemove.toString(), afterRemove.any { "Watched Show" in it })
        assertTrue(afterRemove.toString(), "Nothing watched recently" in afterRemove)
    }

    @Test
    fun searchListsOnlyTheAnimeWhoseTitleHoldsIt() {
        val now = System.currentTimeMillis()
        listOf("Watched Show", "Other Tale").forEach { EpisodeTestData.seen(EpisodeTestData.episode(LibraryTestData.anime(it), 1, fetched = now, seen = true), now) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("History")
        screen.click("Search")
        // The lower-case "tale" must still match "Other Tale" and nothing titled "Watched Show".
        screen.type("Search…", "tale")
        val shown = screen.texts()
        controller.pause().stop().destroy()

        assertTrue(shown.toString(), shown.any { it.startsWith("Other Tale Ep. 1") })
        assertFalse(shown.toString(), shown.any { "Watched Show" in it })
    }

    @Test
    fun anEntryResumesItsEpisodeInThePlayer() {
        val now = System.currentTimeMillis()
        val anime = LibraryTestData.anime("Watched Show")
        val episode = EpisodeTestData.episode(anime, 3, fetched = now, seen = true)
        EpisodeTestData.seen(episode, now)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("History")
        screen.click("Watched Show")
        // Robolectric records the intents the activity started; this takes the next one, or null
        // if none was started, and the !! below then turns null into a failure.
        val started = shadowOf(controller.get()).nextStartedActivity
        controller.pause().stop().destroy()

        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        // -1 is returned when the extra is missing, so a missing extra fails the comparison.
        assertEquals(anime, started.getLongExtra(PlayerActivity.EXTRA_ANIME, -1))
        assertEquals(episode, started.getLongExtra(PlayerActivity.EXTRA_EPISODE, -1))
    }
}
