/*
 * Checks that deleting an extension repo from ExtensionReposScreen goes through a confirmation
 * dialog. The test inserts one repo through ExtensionRepoRepository and pushes the screen onto
 * MainActivity's navigator. It then compares the repository's stored names after pressing Cancel
 * and again after pressing Delete.
 */
package eu.kanade.presentation.more.settings.screen.browse

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mihon.domain.extensionrepo.model.ExtensionRepo
import mihon.domain.extensionrepo.repository.ExtensionRepoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The repos screen asks before deleting a repo (CategoryDialogContent's ExtensionRepoConfirmDialog): Cancel keeps it, Delete deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class ExtensionRepoDeleteTest {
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
        val repos = Injekt.get<ExtensionRepoRepository>()
        // Inserted before the screen is pushed, so its first composition already lists the repo.
        runBlocking { repos.insertRepo(ExtensionRepo("https://repo.localhost", "Shelf repo", "ab12")) }
        started.get().navigator!!.push(ExtensionReposScreen())
        screen.settle()
        // Reads the repository's first emission, so each check sees stored data rather than what
        // the screen shows.
        fun names() = runBlocking { repos.subscribeAll().first().map { it.name } }

        screen.click("Delete repo")
        assertTrue(screen.texts().toString(), "Do you wish to delete the repo \"Shelf repo\"?" in screen.texts())
        screen.click("Cancel")
        assertEquals(listOf("Shelf repo"), names())

        screen.click("Delete repo")
        // The second Delete is the dialog's confirm button, pressed after the row's Delete repo
        // action opened the dialog again.
        screen.click("Delete")
        assertEquals(emptyList<String>(), names())
    }
}
