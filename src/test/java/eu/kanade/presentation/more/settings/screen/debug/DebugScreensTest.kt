/*
 * Opens Debug info through More, Settings and Advanced in MainActivity and checks two of its
 * pages. The backup file schema page must list message definitions for Backup and BackupAnime. The
 * worker info page must list a finished manual library update. debugInfo builds the activity,
 * stores its controller for teardown and returns a driver already on Debug info.
 */
package eu.kanade.presentation.more.settings.screen.debug

import app.anizen.ScreenDriver
import app.anizen.awaitUniqueWork
import eu.kanade.tachiyomi.data.library.LibraryUpdateJob
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Debug info's backup schema and background work list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class DebugScreensTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun debugInfo(): ScreenDriver {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        return ScreenDriver(started.get()).apply {
            settle()
            click("More")
            click("Settings")
            click("Advanced")
            click("Debug info")
        }
    }

    @Test
    fun theBackupSchemaListsTheBackupMessage() {
        val screen = debugInfo()
        screen.click("Backup file schema")
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("message Backup ") })
        assertTrue(texts.toString(), texts.any { it.startsWith("message BackupAnime ") })
    }

    @Test
    fun theWorkerInfoListsAFinishedLibraryUpdate() {
        val screen = debugInfo()
        LibraryUpdateJob.start(screen.activity)
        // The job is started and awaited by its unique work name before the page opens, so its
        // final state is already recorded.
        awaitUniqueWork(screen.activity, "LibraryUpdate-manual")
        screen.click("Worker info")
        val texts = screen.texts()
        val finished = texts.indexOf("Finished")
        // Only entries after the Finished heading count, so a SUCCEEDED line listed elsewhere
        // can't satisfy the check.
        assertTrue(texts.toString(), finished >= 0 && texts.drop(finished).any { "LibraryUpdate-manual" in it && "SUCCEEDED" in it })
    }
}
