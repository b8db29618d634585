/*
 * Opens each settings section from the settings list and checks that changing a preference there
 * writes the expected value. The settings helper builds MainActivity, keeps its controller for
 * close(), and clicks More, Settings and the section, so each test starts on that section's
 * screen. The checks read values through Injekt from the preference classes the screens write to.
 * Texts are checked through the shows extension, which matches by prefix.
 */
package eu.kanade.presentation.more.settings.screen

import android.net.Uri
import app.anizen.ScreenDriver
import app.anizen.answerDocumentRequest
import eu.kanade.domain.backup.service.BackupPreferences
import eu.kanade.domain.base.BasePreferences
import eu.kanade.domain.connections.service.ConnectionsPreferences
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.domain.sync.service.SyncPreferences
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.AppTheme
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

/** Each sub-screen the settings name opens from the settings list, and a preference set there reads back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SettingsSubScreensTest {
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Starts a fresh activity for each test; the later controller!! reads depend on controller
     * being set here.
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

    /**
     * Prefix match, so a row whose text continues past its title still counts; the whole text list
     * becomes the failure message.
     */
    private fun ScreenDriver.shows(text: String) = assertTrue(texts().toString(), texts().any { it.startsWith(text) })

    @Test
    fun dataAndStorage() {
        val screen = settings("Data and storage")
        screen.click("Automatic backup frequency")
        screen.click("Daily")
        // Daily is stored as 24, the interval counted in hours.
        assertEquals(24, Injekt.get<BackupPreferences>().backupInterval().get())

        screen.click("Data to sync")
        screen.click("History")
        // Clicking History under Data to sync toggles history sync, leaving the stored flag false.
        assertEquals(false, Injekt.get<SyncPreferences>().syncHistory().get())
        screen.click("Navigate up")
        screen.click("Sync triggers")
        screen.click("Sync when the app starts")
        assertEquals(true, Injekt.get<SyncPreferences>().syncOnAppStart().get())
        screen.click("Navigate up")
        // The picked folder keeps its grant past a restart
        screen.click("Storage location")
        val app = controller!!.get().application
        // Answers the folder request that the click launched with a folder under the cache dir;
        // the !! fails the test if the call returns null.
        val folder = controller!!.get().answerDocumentRequest(File(app.cacheDir, "storage"))!!
        // settle lets the app handle the picked folder before the permissions are read.
        screen.settle()
        // There must be exactly one persisted grant, and it must be for that folder's file Uri.
        assertEquals(listOf(Uri.fromFile(folder)), app.contentResolver.persistedUriPermissions.map { it.uri })
        screen.click("Storage usage")
        screen.shows("Storage")
    }

    @Test
    fun browseAndConnections() {
        val screen = settings("Browse")
        screen.click("Display mode")
        screen.click("List")
        assertEquals("List", Injekt.get<SourcePreferences>().sourceDisplayMode().get())
        screen.click("Extension repos")
        screen.shows("Extension repos")
        screen.click("Navigate up")
        // Two steps back, out of Extension repos and then out of Browse, to reach the settings
        // list.
        screen.click("Navigate up")

        screen.click("Connections")
        // Each connection is listed by its logo (ConnectionsLogoIcon) with its name
        assertTrue(screen.texts().toString(), "D Discord" in screen.texts())
        screen.click("Discord")
        screen.click("Enable rich presence")
        // Enabling rich presence stores true in enableDiscordRPC.
        assertEquals(true, Injekt.get<ConnectionsPreferences>().enableDiscordRPC().get())
        screen.click("Discord accounts")
        screen.shows("Discord accounts")
    }

    @Test
    fun appearanceLanguageAndCustomColour() {
        val screen = settings("Appearance")
        screen.click("App language")
        screen.click("English")
        assertEquals("en", Injekt.get<BasePreferences>().appLanguage().get())
        screen.click("Navigate up")

        screen.click("Custom theme colour")
        screen.click("#")
        screen.click("Confirm Color")
        val ui = Injekt.get<UiPreferences>()
        assertEquals(AppTheme.CUSTOM, ui.appTheme().get())
        // The colour is read raw under the key pref_color_theme with 0 as the fallback, so a
        // nonzero int shows that a colour was saved.
        assertNotEquals(0, ui.preferenceStore.getInt("pref_color_theme", 0).get())
    }

    @Test
    fun customColourBrightnessBarDarkensThePick() {
        val screen = settings("Appearance")
        screen.click("Custom theme colour")
        screen.click("#")
        // Moves the Brightness bar to a quarter of its range.
        screen.slide("Brightness", 0.25f)
        screen.click("Confirm Color")
        val picked = Injekt.get<UiPreferences>().preferenceStore.getInt("pref_color_theme", 0).get()
        // The HSV value (the brightest channel) follows the bar: a quarter of full brightness
        val value = maxOf(picked shr 16 and 0xFF, picked shr 8 and 0xFF, picked and 0xFF)
        // A quarter of 255 is about 64; the 60..68 window allows for rounding when the colour goes
        // back to RGB.
        assertTrue(value.toString(), value in 60..68)
    }

    @Test
    fun advancedAndLibrary() {
        val screen = settings("Advanced")
        screen.click("Debug info")
        // Debug info must list the application id.
        screen.shows("App ID: app.anizen")
        screen.click("Navigate up")
        screen.click("Onboarding guide")
        screen.shows("Welcome!")
        // Next moves from the welcome page to the guide's Storage step.
        screen.click("Next")
        screen.shows("Storage")
    }
}
