/*
 * Opens the library's settings from the Filter button and checks its tabs, then checks that a sort
 * choice is stored. The texts are captured before the click and the sort preference after it. The
 * activity is destroyed before any assertion, so a failure does not leave it running.
 */
package eu.kanade.presentation.library

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.library.LibraryScreenModel
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tachiyomi.domain.library.model.LibrarySort
import tachiyomi.domain.library.service.LibraryPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class LibrarySettingsDialogTest {
    @Test
    fun theFilterButtonOpensTheTabbedSettingsWhoseSortTabSortsTheLibrary() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("Library")
        screen.click("Filter")
        val shown = screen.texts()
        screen.click("Last seen")
        // Reads the sorting mode stored under LibraryScreenModel.DEFAULT_ID.
        val sort = Injekt.get<LibraryPreferences>().sortingMode(LibraryScreenModel.DEFAULT_ID).get()
        controller.pause().stop().destroy()

        // TabbedDialog: the tab row (Sort, Display) over the sort page.
        assertTrue(shown.toString(), shown.containsAll(listOf("Sort", "Display", "Alphabetically", "Date added")))
        // Only the sort type is compared; the direction is not checked.
        assertEquals(LibrarySort.Type.LastSeen, sort.type)
    }
}
