/*
 * Checks that the settings widgets save the user's pick to their preferences: a theme list, a
 * multi-select dialog, a number dialog and a text field dialog. Each test opens one settings
 * section through the settings helper, which builds MainActivity and keeps its controller for
 * close(). Values are read back through Injekt. Where the row is checked, its title and value are
 * expected as one text entry.
 */
package eu.kanade.presentation.more.settings.screen

import app.anizen.ScreenDriver
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tachiyomi.domain.download.service.DownloadPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The preference widgets the lambdas draw store what the user picks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SettingsWidgetsTest {
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Starts a fresh activity for each test; close() relies on the controller set here.
     */
    private fun settings(section: String): ScreenDriver {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        return ScreenDriver(started.get()).also {
            it.settle()
            it.click("More")
            it.click("Settings")
            it.click(section)
        }
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun appThemeDialogStoresTheChosenTheme() {
        val screen = settings("Appearance")
        screen.click("App theme")
        screen.click("Nord")
        assertEquals(AppTheme.NORD, Injekt.get<UiPreferences>().appTheme().get())
        // The row shows its title and the chosen theme's name together in one text entry.
        assertTrue(screen.texts().toString(), "App theme Nord" in screen.texts())
    }

    @Test
    fun multiSelectDialogStoresTheCheckedValues() {
        val screen = settings("Browse")
        screen.click("Language")
        screen.click("English")
        screen.click("OK")
        // Checking English must store "all", not "en", as the whole enabled language set.
        assertEquals(setOf("all"), Injekt.get<SourcePreferences>().enabledLanguages().get())
        assertTrue(screen.texts().toString(), "Language Multi" in screen.texts())
    }

    @Test
    fun speedLimitIsStoredOnConfirm() {
        val screen = settings("Downloads")
        screen.click("Download speed limit")
        // The dialog's row (the download-setting body): typed, then one step up
        screen.type("Download setting", "512")
        // 512 is typed and + adds one, so 513 is stored when OK is clicked.
        screen.click("+")
        screen.click("OK")
        assertEquals(513, Injekt.get<DownloadPreferences>().downloadSpeedLimit().get())
        // The summary shows the stored value with its KiB/s unit.
        assertTrue(screen.texts().toString(), "Download speed limit 513 KiB/s" in screen.texts())
    }

    @Test
    fun editTextDialogFieldStoresTheTypedAddress() {
        val screen = settings("AI")
        screen.click("Gemini address")
        // The field is found by its current text, the default address, which is then replaced by
        // the typed one.
        screen.type("https://generativelanguage.googleapis.com", "https://gemini.example.org")
        screen.click("OK")
        assertEquals("https://gemini.example.org", Injekt.get<AiPreferences>().geminiBaseUrl().get())
    }
}
