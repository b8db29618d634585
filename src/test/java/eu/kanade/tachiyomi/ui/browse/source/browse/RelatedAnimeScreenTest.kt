/*
 * Drives the UI from the Browse tab into AnimeShelf, opens Steel Horizon's details, then its
 * "More" menu and "Related anime". It checks the related list and then the details of the chosen
 * result. Texts are captured before the activity is torn down and asserted afterwards.
 */
package eu.kanade.tachiyomi.ui.browse.source.browse

import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import site.FakeAnimeSite

/** The details screen's menu opens the related anime, found by the model's title search of the source. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class RelatedAnimeScreenTest {
    @Test
    fun theDetailsMenuListsTheRelatedAnimeAndOneOpensItsDetails() {
        FakeAnimeSite().start().use { site ->
            installStandInExtension(site)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ScreenDriver(controller.get()).also { it.settle() }
            // Clicks in order; every label has to be on screen after the click before it.
            listOf("Browse", "Anime Shelf", "Steel Horizon", "More", "Related anime").forEach(screen::click)
            val related = screen.texts()
            screen.click("Steel Horizon Zero")
            val details = screen.texts()
            controller.pause().stop().destroy()

            // The first three texts are the group heading, the top result and the up button, so
            // Steel Horizon Zero ranks first.
            assertTrue(related.toString(), related.take(3) == listOf("Recommended Intelligence", "Steel Horizon Zero", "Navigate up"))
            // "6 episodes" shows that the picked anime's details loaded its episode list.
            assertTrue(details.toString(), "Steel Horizon Zero" in details && "6 episodes" in details)
        }
    }
}
