/*
 * Drives More, Settings and the settings search through ScreenDriver, types a query, then goes
 * back. Texts are matched with startsWith, so a row whose text goes on past its title still
 * counts. The controller field lets close() destroy the activity even when an assertion fails.
 */
package eu.kanade.presentation.more.settings.screen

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

/** The settings search finds a setting by its title, and its back button returns to the settings list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SettingsSearchTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun findsASettingAndGoesBack() {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val screen = ScreenDriver(started.get())
        screen.settle()
        screen.click("More")
        screen.click("Settings")
        screen.click("Search settings")
        // Types into the field found by its Search settings label; the query words need not begin
        // the setting's title.
        screen.type("Search settings", "backup frequency")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Automatic backup frequency") })

        screen.click("Navigate up")
        val texts = screen.texts()
        // Going back must drop the results and show the settings list again, which is recognised
        // by its Data and storage entry.
        assertTrue(texts.toString(), texts.none { it.startsWith("Automatic backup") } && texts.any { it.startsWith("Data and storage") })
    }
}
