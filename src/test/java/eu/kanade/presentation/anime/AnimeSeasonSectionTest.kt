package eu.kanade.presentation.anime

import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.ui.anime.AnimeScreenModel
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import site.FakeAnimeSite

/** The details screen's "Series Seasons" row: the seasons DiscoverSeasons finds, the open one marked, one opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp-xhdpi")
class AnimeSeasonSectionTest {
    @Test
    fun theDetailsScreenListsTheSeriesSeasonsAndOneOpensItsDetails() {
        // Emptied first so the first opening can't read suggestions an earlier test left in this
        // cache.
        AnimeScreenModel.suggestionsCache.clear()
        FakeAnimeSite().start().use { site ->
            installStandInExtension(site)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ScreenDriver(controller.get()).also { it.settle() }
            listOf("Browse", "Anime Shelf", "Steel Horizon").forEach(screen::click)
            var shown = screen.texts()
            // The row can appear after settle returns, so the test polls at most 50 times with a
            // 50 ms sleep and a settle each time.
            for (i in 0 until 50) {
                if ("Series Seasons" in shown) break
                Thread.sleep(50)
                screen.settle()
                shown = screen.texts()
            }
            // Everything shown from the row's header on; take(4) below expects the header, its
            // subtitle and the two seasons in that order.
            val seasons = shown.dropWhile { it != "Series Seasons" }
            screen.click("Steel Horizon Zero")
            val details = screen.texts()
            // Opened again, the row comes from the cached suggestions
            listOf("Navigate up", "Navigate up", "Steel Horizon").forEach(screen::click)
            val again = screen.texts()
            controller.pause().stop().destroy()

            assertTrue(shown.toString(), seasons.take(4) == listOf("Series Seasons", "Quickly switch between seasons of this series", "Steel Horizon Current", "Steel Horizon Zero"))
            // The episode count shows that the season's own details were loaded, not just its
            // title.
            assertTrue(details.toString(), "Steel Horizon Zero" in details && "6 episodes" in details)
            assertTrue(again.toString(), "Series Seasons" in again && "Steel Horizon Current" in again)
        }
    }
}
