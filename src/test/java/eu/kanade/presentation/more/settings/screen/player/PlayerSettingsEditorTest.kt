/*
 * Walks the player's configuration editor through one file's life: skip.lua is created, its text
 * is edited and saved, it is renamed to intro.lua and then deleted. Each step is checked on disk
 * in the scripts folder under PlayerActivity.mpvConfigDir. Leaving with unsaved edits must raise a
 * discard prompt, and its Cancel keeps the editor open so the edit can still be saved.
 */
package eu.kanade.presentation.more.settings.screen.player

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class PlayerSettingsEditorTest {

    @Test
    fun aScriptIsCreatedEditedSavedRenamedAndDeletedInTheConfigurationFolder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenDriver(main)
        screen.settle()
        listOf("More", "Settings", "Player", "Configuration editor", "Create file").forEach(screen::click)
        screen.type("File name", "skip.lua")
        screen.click("Create")
        val scripts = File(PlayerActivity.mpvConfigDir(main), "scripts")
        // A new file starts empty.
        assertEquals("", File(scripts, "skip.lua").readText())

        screen.click("skip.lua")
        screen.type("Edit file", "mp.commandv('seek', 85)")
        // Leaving with unsaved changes asks first.
        screen.click("Navigate up")
        assertTrue(screen.texts().toString(), "You have unsaved changes. Discard them?" in screen.texts())
        screen.click("Cancel")
        // Cancel kept the editor and its text, so Save writes the edited line.
        screen.click("Save")
        assertEquals("mp.commandv('seek', 85)", File(scripts, "skip.lua").readText())
        screen.click("Navigate up")

        screen.click("More options")
        screen.click("Rename")
        screen.type("File name", "intro.lua")
        // The second Rename confirms the dialog, and the folder must then hold only the new name.
        screen.click("Rename")
        assertEquals(listOf("intro.lua"), scripts.list()!!.toList())
        screen.click("More options")
        screen.click("Delete")
        // The second Delete confirms the deletion prompt.
        screen.click("Delete")
        assertFalse(File(scripts, "intro.lua").exists())
    }
}
