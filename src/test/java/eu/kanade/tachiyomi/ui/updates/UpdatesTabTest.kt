/*
 * Drives the real main activity under Robolectric, on a fixed-size phone screen, to check what the
 * Updates tab shows. One library anime and one anime outside the library each get an episode
 * fetched now. The test opens the tab, reads its visible texts and saves a screenshot. It then
 * taps the bar's calendar button and records the navigator's top screen. Everything is captured
 * before the activity is torn down, and the assertions run last, so the teardown happens even when
 * a check fails.
 */
package eu.kanade.tachiyomi.ui.updates

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.history.EpisodeTestData
import eu.kanade.tachiyomi.ui.library.LibraryTestData
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import mihon.feature.upcoming.UpcomingScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class UpdatesTabTest {
    @Test
    fun newEpisodeOfALibraryAnimeShowsOnUpdates() {
        val now = System.currentTimeMillis()
        // Added a day before its episode's fetch time, so that episode counts as new.
        val favourite = LibraryTestData.anime("Favourite Show", favorite = true, dateAdded = now - 86_400_000L)
        EpisodeTestData.episode(favourite, 5, fetched = now, name = "The New One")
        // Not a favourite, so its episode must stay off the tab even though it was fetched at the
        // same moment.
        val browsed = LibraryTestData.anime("Browsed Show", favorite = false, dateAdded = now - 86_400_000L)
        EpisodeTestData.episode(browsed, 1, fetched = now, name = "Not Mine")

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("Updates")
        val texts = screen.texts()
        screen.png(File("target/screens/UpdatesTabTest.png"))
        // The bar's calendar opens the upcoming episodes over the home screen.
        screen.click("View upcoming updates")
        // The navigator is nullable, so top can be null, and a null top fails the is-check below.
        val top = screen.activity.navigator?.lastItem
        controller.pause().stop().destroy()

        // Passing the whole text list as the message shows what was on screen when a check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Today", "Favourite Show The New One")))
        assertFalse(texts.toString(), texts.any { "Not Mine" in it })
        assertTrue(top.toString(), top is UpcomingScreen)
    }
}
