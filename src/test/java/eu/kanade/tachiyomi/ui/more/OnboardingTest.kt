/*
 * Runs MainActivity with the App class as its application, so the onboarding guide appears on a
 * first start, and walks through it. The first test finishes the guide, then starts a second
 * activity within the same test to see that the stored flag keeps the guide away. The second test
 * steps to the storage and permission pages, answers the folder picker through
 * answerDocumentRequest, and changes the install permission from outside to check that the page
 * refreshes on resume.
 */
package eu.kanade.tachiyomi.ui.more

import android.net.Uri
import app.anizen.ScreenDriver
import app.anizen.answerDocumentRequest
import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.App
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

/** The first start (the app itself, not the tests' returning user) shows the guide until it is finished. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi", application = App::class)
class OnboardingTest {

    private fun start(): ScreenDriver =
        ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }

    @Test
    fun onboardingShowsOnTheFirstStartAndNotAfterItIsFinished() {
        val first = start()
        assertTrue(first.texts().toString(), "Welcome!" in first.texts())
        first.click("Dark")
        // Three Next presses from the first page reach the page with the "Get started" button.
        repeat(3) { first.click("Next") }
        first.click("Get started")
        assertTrue(Injekt.get<BasePreferences>().shownOnboardingFlow().get())
        // After finishing, the home screen with its Library tab is shown.
        assertTrue(first.texts().toString(), "Library" in first.texts())

        val second = start()
        assertTrue(second.texts().toString(), "Welcome!" !in second.texts())
    }

    @Test
    fun thePickedFolderKeepsItsGrantAndAPermissionGrantedOutsideShowsOnReturn() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so the activity can be paused and resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("Next")
        screen.click("Select a folder")
        val folder = controller.get().answerDocumentRequest(File(app.cacheDir, "storage"))!!
        screen.settle()
        // The chosen folder's URI is held as a persisted permission, so the grant outlives this
        // activity.
        assertEquals(listOf(Uri.fromFile(folder)), app.contentResolver.persistedUriPermissions.map { it.uri })

        screen.click("Next")
        // Counted first so the drop is measured against however many Grant buttons the page shows.
        val grants = screen.texts().count { it == "Grant" }
        // The user allows installing apps in the system's page, then comes back
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Pausing and resuming replays the return from the system page, which is when the new
        // permission is picked up.
        controller.pause().resume()
        screen.settle()
        assertEquals(grants - 1, screen.texts().count { it == "Grant" })
    }
}
