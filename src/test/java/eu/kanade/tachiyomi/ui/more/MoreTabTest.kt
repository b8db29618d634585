/*
 * Drives the More tab of MainActivity through ScreenDriver, checking that its screens open and
 * that settings reach the preference stores, which are read back from Injekt. start launches the
 * activity, settles it and opens the More tab, and it keeps the controller so close can take the
 * activity down after each test. Navigation returns between sections with the "Navigate up"
 * button. The preference assertions read the stored value straight after a click, with no wait of
 * their own.
 */
package eu.kanade.tachiyomi.ui.more

import app.anizen.ScreenDriver
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.domain.base.BasePreferences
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
import tachiyomi.domain.library.service.LibraryPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class MoreTabTest {
    /**
     * Null until start runs; close uses safe calls, so a test that fails before start does not
     * throw a second time in teardown.
     */
    private var controller: ActivityController<MainActivity>? = null

    private fun start(): ScreenDriver {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        return ScreenDriver(started.get()).also {
            it.settle()
            it.click("More")
        }
    }

    // Closing the activity closes its composition, which would go on watching state otherwise.
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun moreTabOpensStatisticsAndSettingsStoreASwitch() {
        val screen = start()
        // The on-screen texts are passed as the failure message so a miss shows what was
        // displayed; the same pattern recurs below.
        assertTrue(screen.texts().toString(), "Data and storage" in screen.texts())

        screen.click("Statistics")
        val stats = screen.texts()
        assertTrue(stats.toString(), "Statistics" in stats && "In library" in stats)

        screen.click("Navigate up")
        screen.click("Categories")
        assertTrue(screen.texts().toString(), "Edit categories" in screen.texts())

        screen.click("Navigate up")
        screen.click("Settings")
        screen.click("Library")
        // Category tabs are on before the click, so the single click on the switch is shown to
        // turn the preference off.
        assertTrue(Injekt.get<LibraryPreferences>().categoryTabs().get())
        screen.click("Show category tabs")
        assertFalse(Injekt.get<LibraryPreferences>().categoryTabs().get())
    }

    @Test
    fun moreTabSwitchesWriteTheirPreferences() {
        val screen = start()
        // Counted before the click so the banner's extra text is measured against however many
        // rows already carry this label.
        val bannersBefore = screen.texts().count { it == "Incognito mode" }
        screen.click("Incognito mode")
        assertTrue(Injekt.get<BasePreferences>().incognitoMode().get())
        // Shows the click wrote only the incognito preference and left the downloaded-only switch
        // off.
        assertFalse(Injekt.get<BasePreferences>().downloadedOnly().get())
        // The incognito banner slides in over the screens.
        assertEquals(screen.texts().toString(), bannersBefore + 1, screen.texts().count { it == "Incognito mode" })
    }

    @Test
    fun upGoesBackWithinTheSettingsThenLeavesThem() {
        val screen = start()
        screen.click("Settings")
        screen.click("Player settings")
        assertTrue(screen.texts().toString(), "Internal player" in screen.texts())

        // The section pops off the settings' own navigator, back to the menu.
        screen.click("Navigate up")
        assertTrue(screen.texts().toString(), "Appearance" in screen.texts())

        // The menu is first in that navigator, so up leaves the settings for the More tab.
        screen.click("Navigate up")
        // This text joins a row's title and summary, which shows the More tab itself is back on
        // screen.
        assertTrue(screen.texts().toString(), "Downloaded only Filters all entries in your library" in screen.texts())
    }

    @Test
    fun searchFindsASettingInItsSectionAndOpensIt() {
        val screen = start()
        screen.click("Settings")
        screen.click("Search settings")
        // The query is mixed case while the expected hit reads "category tabs", so matching
        // ignores case.
        screen.type("Search settings", "CATEGORY tabs")
        val found = screen.texts()
        // A hit's text is the setting's title followed by its section path, here "Library >
        // Display".
        assertTrue(found.toString(), "Show category tabs Library > Display" in found)
        // A setting from the same section that doesn't match the query is not listed.
        assertFalse(found.toString(), found.any { it.startsWith("Show number of items") })

        screen.click("Show category tabs")
        // Opening a hit shows its whole section, so a neighbouring setting becomes visible.
        assertTrue(screen.texts().toString(), "Show number of items" in screen.texts())

        screen.click("Navigate up")
        // Up returns to the search with the query still in the field, which type finds by its
        // current text and replaces.
        screen.type("CATEGORY tabs", "no such setting")
        assertTrue(screen.texts().toString(), "No results found" in screen.texts())
    }

    @Test
    fun aiAddressIsKeptOnlyWhenItIsAnAddress() {
        val screen = start()
        val aiPreferences = Injekt.get<AiPreferences>()
        // Read first because type locates the field by the text it currently holds.
        val before = aiPreferences.groqBaseUrl().get()
        screen.click("Settings")
        screen.click("AI")

        screen.click("Groq address")
        screen.type(before, "not an address")
        screen.click("OK")
        // OK with an invalid value leaves the stored address unchanged.
        assertEquals(before, aiPreferences.groqBaseUrl().get())
        // A refused value leaves the dialog open to mend it.
        screen.type("not an address", "http://localhost:8080/openai")
        screen.click("OK")
        assertEquals("http://localhost:8080/openai", aiPreferences.groqBaseUrl().get())
        // The row's summary shows the saved address.
        assertTrue(screen.texts().toString(), "Groq address http://localhost:8080/openai" in screen.texts())
    }

    @Test
    fun aiEngineAndKeysCannotBeChangedWhileAiIsOff() {
        val screen = start()
        val aiPreferences = Injekt.get<AiPreferences>()
        // Set before the screen opens, so the AI rows start disabled.
        aiPreferences.enableAi().set(false)
        screen.click("Settings")
        screen.click("AI")

        // While AI is off its rows take no clicks.
        assertTrue(runCatching { screen.click("AI engine") }.isFailure)

        // Turning AI on enables the engine row, whose choice is then stored as the lower-case id
        // "groq".
        screen.click("Enable AI features")
        screen.click("AI engine")
        screen.click("Groq")
        assertEquals("groq", aiPreferences.aiEngine().get())
    }
}
