/*
 * Sets the last seen version below the installed one and starts MainActivity. It then checks that
 * the what's-new dialog appears on launch, and that OK closes it and records the installed
 * version. lastSeen is the same preference object throughout, so its value after OK reflects what
 * the app wrote.
 */
package eu.kanade.presentation.more.settings.screen.about

import org.robolectric.RuntimeEnvironment
import app.anizen.ScreenDriver
import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.data.updater.AppUpdateChecker
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** After an update the what's-new dialog shows once; its button marks the news as seen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class WhatsNewDialogTest {
    @Test
    fun showsOnceAfterAnUpdate() {
        val lastSeen = Injekt.get<BasePreferences>().lastSeenVersion()
        // Written before the activity starts, because the dialog is expected as soon as the app
        // has settled.
        lastSeen.set("0.0.1")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("What's new") })
        screen.click("OK")
        assertFalse(screen.texts().toString(), screen.texts().any { it.startsWith("What's new") })
        // installedVersion comes from the running application, so the test fixes no version
        // number.
        assertEquals(AppUpdateChecker.installedVersion(RuntimeEnvironment.getApplication()), lastSeen.get())
        controller.pause().stop().destroy()
    }
}
