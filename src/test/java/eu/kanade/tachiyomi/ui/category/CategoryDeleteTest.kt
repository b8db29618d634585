/*
 * Drives the category editor through MainActivity. Categories are created with
 * CreateCategoryWithName, CategoryScreen is pushed directly, and buttons are clicked by their
 * labels. Results are read back through GetCategories.
 */
package eu.kanade.tachiyomi.ui.category

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.interactor.GetCategories
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The categories screen asks before deleting one (CategoryDialogContent's CategoryConfirmDialog): Cancel keeps it, Delete deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class CategoryDeleteTest {
    /**
     * Kept in a field so that close tears down the activity after every test, including a failing
     * one.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun deleteAsksFirst() {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val screen = ScreenDriver(started.get())
        screen.settle()
        // The category is created before the screen is pushed, so the screen's list includes it.
        runBlocking { Injekt.get<CreateCategoryWithName>().await("Shelved") }
        started.get().navigator!!.push(CategoryScreen)
        screen.settle()
        fun names() = runBlocking { Injekt.get<GetCategories>().await().map { it.name } }

        // The delete button's label carries the category name, which picks the right row.
        screen.click("Delete Shelved")
        assertTrue(screen.texts().toString(), "Do you wish to delete the category \"Shelved\"?" in screen.texts())
        // Cancel closes the dialog and the category is still stored.
        screen.click("Cancel")
        assertTrue(names().contains("Shelved"))

        screen.click("Delete Shelved")
        // The dialog's confirm button, distinct from the "Delete Shelved" row button.
        screen.click("Delete")
        assertEquals(false, names().contains("Shelved"))
    }

    @Test
    fun sortPutsTheCategoriesInTheOrderOfTheirNames() {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val screen = ScreenDriver(started.get())
        screen.settle()
        // Watching is created before Backlog, so creation order differs from name order and the
        // check below shows that sorting took place.
        runBlocking { listOf("Watching", "Backlog").forEach { Injekt.get<CreateCategoryWithName>().await(it) } }
        started.get().navigator!!.push(CategoryScreen)
        screen.settle()

        screen.click("Sort categories")
        // The sort asks for confirmation; OK applies it and stores the order by name.
        screen.click("OK")
        assertEquals(listOf("Backlog", "Watching"), runBlocking { Injekt.get<GetCategories>().await().map { it.name } })
    }
}
