/*
 * Walks More, About and the open source licence list to one library's page and checks its licence
 * text. The activity is started inside the test, and the controller field lets close() destroy it
 * even when an assertion fails.
 */
package eu.kanade.presentation.more.settings.screen.about

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A library of the open source licences list opens its licence. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class OpenSourceLibraryLicenseTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aLibraryOpensItsLicence() {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val screen = ScreenDriver(started.get()).apply {
            settle()
            click("More")
            click("About")
            click("Open source licenses")
            click("Voyager")
        }
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.contains("Voyager"))
        // The licence name and its link must appear together in one text entry.
        assertTrue(texts.toString(), texts.any { "MIT License" in it && "https://opensource.org/licenses/MIT" in it })
    }
}
