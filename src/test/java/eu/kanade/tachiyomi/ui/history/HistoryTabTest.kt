package eu.kanade.tachiyomi.ui.history

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.library.LibraryTestData
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import java.text.DateFormat
import java.util.Date
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class HistoryTabTest {
    @Test
    fun watchedEpisodeShowsOnHistoryAndCanBeRemoved() {
        val now = System.currentTimeMillis()
        val anime = LibraryTestData.anime("Watched Show")
        EpisodeTestData.seen(EpisodeTestData.episode(anime, 3, fetched = now, seen = true), now)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("History")
        val shown = screen.texts()
        screen.png(File("target/screens/HistoryTabTest.png"))
        // The bin asks first; removing the entry empties the history.
        screen.click("Delete")
        screen.click("Remove")
        val afterRemove = screen.texts()
        controller.pause().stop().destroy()

        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(now))
        assertTrue(shown.toString(), shown.containsAll(listOf("Today", "Watched Show Ep. 3 - $time")))
        assertFalse(afterRemove.toString(), afterRemove.any { "Watched Show" in it })
        assertTrue(afterRemove.toString(), "Nothing watched recently" in afterRemove)
    }
}
