/*
 * Logs a tracker in against the FakeTrackers services, then logs it out from the Tracking
 * settings. The services, the activity and the TrackerManager are created as fields, so each test
 * gets a fresh set. tearDown destroys the activity before closing the services. configure is given
 * the TrackerManager before login is called.
 */
package eu.kanade.presentation.more.settings.screen

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.data.track.TrackerManager
import eu.kanade.tachiyomi.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import track.FakeTrackers
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** A logged-in tracker's row asks "Log out from NAME?" (SettingsComposableContent) and its Log out logs it out and says so. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class TrackerLogoutTest {
    private val services = FakeTrackers().start()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val trackers = Injekt.get<TrackerManager>()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        services.close()
    }

    @Test
    fun logoutDialogAsksByNameAndLogsOut() {
        services.configure(Injekt.get(), trackers)
        // runBlocking waits for the suspending login, so the tracker is already logged in when the
        // screen is opened.
        runBlocking { trackers.simkl.login("bob", "right") }
        val screen = ScreenDriver(controller.get())
        screen.settle()
        screen.click("More")
        screen.click("Settings")
        screen.click("Tracking")
        screen.click("Simkl")
        // Clicking a logged-in tracker must open the confirmation dialog that names it.
        assertTrue(screen.texts().toString(), "Log out from Simkl?" in screen.texts())

        screen.click("Log out")
        assertFalse(trackers.simkl.isLoggedIn)
        // The message is read as the latest toast from Robolectric's ShadowToast.
        assertEquals("You are now logged out", ShadowToast.getTextOfLatestToast())
    }
}
