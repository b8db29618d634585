/*
 * Checks that the Browse tab's source filter writes to SourcePreferences and that the sources list
 * obeys it. A FakeAnimeSite server runs for the length of the test, installStandInExtension is
 * given that server, and MainActivity is driven by label through ScreenDriver. The controller is
 * kept in a field so close() can destroy the activity and delete the disabled-source and
 * enabled-language preferences. That leaves no filter in place for later tests.
 */
package eu.kanade.presentation.browse

import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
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
import site.FakeAnimeSite
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The sources tab's filter hides a source, then its whole language; the sources list follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SourcesFilterTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        Injekt.get<SourcePreferences>().run {
            disabledSources().delete()
            enabledLanguages().delete()
        }
    }

    @Test
    fun theFilterHidesASourceAndALanguage() = FakeAnimeSite().start().use { site ->
        installStandInExtension(site)
        val preferences = Injekt.get<SourcePreferences>()
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val screen = ScreenDriver(started.get()).apply {
            settle()
            click("Browse")
            click("Filter")
        }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("English", "Anime Shelf")))

        screen.click("Anime Shelf")
        // Disabled sources are stored as id strings; here the set holds AnimeShelf's id alone.
        assertEquals(setOf(AnimeShelf().id.toString()), preferences.disabledSources().get())
        screen.click("English")
        // Turning the language off removes its code from the enabled set, and its sources leave
        // the filter list.
        assertFalse("en" in preferences.enabledLanguages().get())
        assertFalse(screen.texts().toString(), "Anime Shelf" in screen.texts())

        // Back on the sources list, the source must be gone too; the check matches substrings, so
        // any row text containing the name counts.
        screen.click("Navigate up")
        assertFalse(screen.texts().toString(), screen.texts().any { "Anime Shelf" in it })
    }
}
