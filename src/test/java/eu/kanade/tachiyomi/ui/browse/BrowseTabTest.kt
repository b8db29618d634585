/*
 * Drives MainActivity through the Browse tab with ScreenDriver, clicking visible labels and
 * reading the rendered texts. It checks that the tab's overflow menu reaches both the AI assistant
 * screen and the category editor, judged by the navigator's top item.
 */
package eu.kanade.tachiyomi.ui.browse

import app.anizen.ScreenDriver
import eu.kanade.presentation.more.settings.screen.ai.AiAssistantScreen
import eu.kanade.tachiyomi.ui.category.CategoryScreen
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class BrowseTabTest {
    /**
     * Runs MainActivity through its full Robolectric lifecycle and settles the screen before
     * returning, so the first click finds rendered labels.
     */
    private fun start(): ScreenDriver {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return ScreenDriver(activity).also { it.settle() }
    }

    @Test
    fun browseMenuOpensTheAssistantAndCategories() {
        val screen = start()
        screen.click("Browse")
        // With no extension installed, the sources tab lists the local source alone.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Local source") })

        screen.click("More options")
        screen.click("AI Assistant")
        assertTrue(screen.activity.navigator?.lastItem is AiAssistantScreen)
        // Returning to the Browse tab makes "More options" reachable again for the second menu
        // entry.
        screen.click("Back")

        screen.click("More options")
        screen.click("Edit categories")
        // assertSame rather than a type check, because CategoryScreen is pushed as a single
        // object, so the top item must be that instance.
        assertSame(CategoryScreen, screen.activity.navigator?.lastItem)
    }
}
