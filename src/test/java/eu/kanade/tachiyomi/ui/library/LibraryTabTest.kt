/*
 * Drives MainActivity's Library tab with ScreenDriver over rows from LibraryTestData. The first
 * test checks that only favourites are listed and that tapping one pushes an AnimeScreen. The
 * second picks new categories through the long-press dialog and reads the stored links back with
 * SetAnimeCategories. Each test captures what it needs and destroys the activity before asserting.
 */
package eu.kanade.tachiyomi.ui.library

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.main.MainActivity
import cafe.adriel.voyager.core.model.ScreenModelStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import tachiyomi.domain.category.interactor.SetAnimeCategories
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class LibraryTabTest {
    @Test
    fun libraryTabShowsTheFavouriteOnlyAndOpensIt() {
        LibraryTestData.anime("Favourite Show", favorite = true)
        LibraryTestData.anime("Browsed Show", favorite = false)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }

        val texts = screen.texts()
        // Pressing it opens its details screen.
        screen.click("Favourite Show")
        // The navigator's last item is the screen on top of the stack after the click.
        val opened = controller.get().navigator!!.lastItem
        // Closing the activity closes its composition, which would go on watching state otherwise.
        controller.pause().stop().destroy()
        assertTrue(texts.toString(), "Favourite Show" in texts)
        assertFalse(texts.toString(), "Browsed Show" in texts)
        assertTrue(opened.toString(), opened is AnimeScreen)
    }

    @Test
    fun theChangeCategoryDialogMovesAnAnimeBetweenCategories() {
        // Drops any LibraryTab screen model kept in Voyager's store from an earlier test, so this
        // one starts from the seeded rows; it is repeated at the end so none is left behind.
        ScreenModelStore.onDispose(LibraryTab)
        LibraryTestData.category(1, "Action", 0)
        LibraryTestData.category(2, "Drama", 1)
        val id = LibraryTestData.anime("Moving Show", categories = listOf(1L))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.longClick("Moving Show")
        screen.click("Set categories")
        // The dialog opens with Action checked; tapping it unchecks it and tapping Drama checks
        // that one, so OK stores only category 2.
        screen.click("Action")
        screen.click("Drama")
        screen.click("OK")
        // The links are read before the activity is destroyed.
        val categories = runBlocking { SetAnimeCategories(Injekt.get()).categoriesOf(id) }
        controller.pause().stop().destroy()
        ScreenModelStore.onDispose(LibraryTab)
        assertEquals(listOf(2L), categories)
    }
}
