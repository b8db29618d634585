/*
 * Launches MainActivity under Robolectric on a phone-sized screen and on a wide one, and checks
 * the home screen's tab navigation through ScreenDriver. Each test calls start first, which builds
 * the activity through its setup lifecycle and settles the UI before any text, position or click
 * is read. The assertions read shared state on HomeScreen and on the activity's navigator, so they
 * rely on that setup having run.
 */
package eu.kanade.tachiyomi.ui.main

import android.app.Application
import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.App
import eu.kanade.tachiyomi.ui.history.HistoryTab
import eu.kanade.tachiyomi.ui.home.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class MainActivityTest {
    private fun start(): ScreenDriver {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return ScreenDriver(activity).also { it.settle() }
    }

    @Test
    fun firstScreenShowsTheTabBar() {
        val screen = start()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, Injekt.get<Application>())
        // The tab labels are the last six texts on screen, in bar order; takeLast ignores whatever
        // texts come before them.
        assertEquals(listOf("Feed", "Library", "Updates", "History", "Browse", "More"), screen.texts().takeLast(6))
        assertSame(HomeScreen.defaultTab, HomeScreen.currentTab)
        assertSame(HomeScreen, screen.activity.navigator?.lastItem)
        // A phone's bottom bar: the tabs side by side.
        assertEquals(screen.centerOf("Feed").y, screen.centerOf("More").y, 1f)
    }

    @Test
    @Config(qualifiers = "w1000dp-h700dp-mdpi")
    fun aWideScreenShowsTheTabsInARail() {
        val screen = start()
        val feed = screen.centerOf("Feed")
        val more = screen.centerOf("More")
        // The rail stacks the tabs at the start edge.
        assertEquals(feed.x, more.x, 1f)
        // Screen y grows downward, so More having the larger y puts it below Feed.
        assertTrue(more.y > feed.y)
        screen.click("History")
        assertSame(HistoryTab, HomeScreen.currentTab)
    }

    @Test
    fun pressingATabShowsIt() {
        val screen = start()
        screen.click("History")
        assertSame(HistoryTab, HomeScreen.currentTab)
        // Only the pressed tab reports as selected, so the list holds one label.
        assertEquals(listOf("History"), screen.selected())
    }
}
