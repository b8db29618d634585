/*
 * Checks the About screen's update check against a FakeReleaseFeed, whose version and pre-release
 * flag each test sets first. The about helper starts MainActivity, points the app at the feed
 * through configure, and opens About. close() destroys the activity and closes the feed. Results
 * are read from the screen texts and the latest toast, and the last test also calls
 * AppUpdateChecker.isNewVersion directly.
 */
package eu.kanade.presentation.more.settings.screen.about

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.data.updater.AppUpdateChecker
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import site.FakeReleaseFeed
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class UpdateCheckTest {
    private val feed = FakeReleaseFeed().start()
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        feed.close()
    }

    private fun about(): ScreenDriver {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        // configure runs after the activity is built and before any check is clicked.
        feed.configure(Injekt.get())
        return ScreenDriver(started.get()).also {
            it.settle()
            it.click("More")
            it.click("About")
        }
    }

    @Test
    fun aNewerReleaseShowsTheNewUpdateScreen() {
        // The feed's version is set before about(), so the check sees it.
        feed.version = "v0.2.0"
        val screen = about()
        screen.click("Check for updates")
        assertTrue(screen.texts().toString(), "New version 0.2.0" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { "Faster library updates" in it })
        // Not now closes the update screen and returns to About.
        screen.click("Not now")
        assertTrue(screen.texts().toString(), "Check for updates" in screen.texts())
    }

    @Test
    fun theSameVersionShowsNothingNew() {
        feed.version = "v0.1.0"
        val screen = about()
        screen.click("Check for updates")
        // An equal version yields only a toast, and no update screen.
        assertEquals("No new updates available", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.texts().toString(), screen.texts().any { it.startsWith("New version") })
    }

    @Test
    fun aPreReleaseIsComingAndVersionsCompareByNumber() {
        feed.version = "v0.10.0"
        // A pre-release gets its own message saying the version is on its way, instead of the
        // update screen.
        feed.preRelease = true
        val screen = about()
        screen.click("Check for updates")
        assertTrue(screen.texts().toString(), "Version 0.10.0 is on its way" in screen.texts())
        // 0.10.0 counts as newer than 0.9.9, which holds only if the parts are compared as numbers
        // and not as text.
        assertTrue(AppUpdateChecker.isNewVersion("0.9.9", "0.10.0"))
        // A missing last part and a v prefix must not make 1.2 count as newer than 1.2.0.
        assertFalse(AppUpdateChecker.isNewVersion("1.2.0", "v1.2"))
    }
}
