/*
 * Exercises backup creation and restore end to end through the Data and storage settings of
 * MainActivity, and checks that BackupRestorer refuses a file that is not a backup. Library rows
 * are seeded with LibraryTestData before the activity starts. The create flow is answered by
 * answerDocumentRequest with a directory under the cache dir, and the restore flow is answered
 * with the file written there. libraryTitles and emptyDatabase go straight to the SqlDriver, so
 * these checks don't depend on the UI.
 */
package eu.kanade.presentation.more.settings.screen.data

import app.anizen.ScreenDriver
import app.anizen.answerDocumentRequest
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.data.backup.restore.BackupRestorer
import eu.kanade.tachiyomi.ui.library.LibraryTestData
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class BackupTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Maps each row's title into a list. ORDER BY title fixes the expected order, for example Moon
     * Garden before Steel Ballad.
     */
    private fun libraryTitles(): List<String> = Injekt.get<SqlDriver>().executeQuery(
        null,
        "SELECT title FROM animes WHERE favorite = 1 ORDER BY title",
        { cursor ->
            val titles = ArrayList<String>()
            while (cursor.next().value) titles += cursor.getString(0)!!
            app.cash.sqldelight.db.QueryResult.Value(titles)
        },
        0,
    ).value

    private fun emptyDatabase() {
        val driver = Injekt.get<SqlDriver>()
        // Link rows and episodes are deleted before the anime and categories they point at, and
        // the category with _id 0 is kept.
        listOf("animes_categories", "episodes", "animes", "categories WHERE _id != 0").forEach {
            driver.execute(null, "DELETE FROM $it", 0)
        }
    }

    @Test
    fun backupOfTwoAnimeAndACategoryRestoresIntoAnEmptyDatabase() {
        LibraryTestData.category(5, "Watching", 1)
        LibraryTestData.anime("Steel Ballad", categories = listOf(5))
        LibraryTestData.anime("Moon Garden")
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val dir = File(started.get().cacheDir, "picked")
        val screen = ScreenDriver(started.get()).apply {
            settle()
            click("More")
            click("Settings")
            click("Data and storage")
            click("Create backup")
            click("Create")
        }
        // The helper answers the activity's document request with dir, and the backup file is then
        // written into that directory.
        assertNotNull(started.get().answerDocumentRequest(dir))
        screen.settle()
        assertEquals("Backup created", ShadowToast.getTextOfLatestToast())
        // single fails if the backup produced no file or more than one.
        val backup = dir.listFiles()!!.single()
        assertTrue(backup.name.endsWith(".tachibk"))

        emptyDatabase()
        // Confirms the wipe before restoring, so any titles read afterwards can only come from the
        // backup.
        assertEquals(emptyList<String>(), libraryTitles())
        screen.click("Restore backup")
        screen.click("Restore")
        started.get().answerDocumentRequest(dir, backup)
        screen.settle()

        assertEquals(listOf("Moon Garden", "Steel Ballad"), libraryTitles())
        val db = Injekt.get<Database>()
        val steel = db.animesQueries.getIdByUrlAndSource(1L, "/Steel Ballad").executeAsOne()
        // The anime's link to its category must survive the round trip, not only the category row
        // itself.
        assertEquals(listOf("Watching"), db.categoriesQueries.getCategoriesByAnimeId(steel).executeAsList().map { it.name })
    }

    @Test
    fun aBackupWithoutCategoriesLeavesThemOut() {
        LibraryTestData.category(5, "Watching", 1)
        LibraryTestData.anime("Steel Ballad", categories = listOf(5))
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val dir = File(started.get().cacheDir, "picked-without-categories")
        val screen = ScreenDriver(started.get()).apply {
            settle()
            click("More")
            click("Settings")
            click("Data and storage")
            click("Create backup")
            // Clicking Categories turns that option off before Create, so neither the category
            // list nor the anime's category ids are written.
            click("Categories")
            click("Create")
        }
        assertNotNull(started.get().answerDocumentRequest(dir))
        screen.settle()
        val file = dir.listFiles()!!.single()
        // read parses the file without restoring it, so the backup's contents can be checked
        // directly.
        val backup = BackupRestorer(started.get()).read(android.net.Uri.fromFile(file))
        assertEquals(listOf("Steel Ballad"), backup.backupAnime.map { it.title })
        assertEquals(emptyList<Any>(), backup.backupCategories + backup.backupAnime.single().categories)
    }

    @Test
    fun aFileThatIsNoBackupIsRefused() {
        val file = File.createTempFile("not-a-backup", ".tachibk").apply { writeText("hello") }
        val restorer = BackupRestorer(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // A plain text file with the backup extension must make restore throw, and runCatching
        // turns that into a failed Result.
        assertTrue(runCatching { restorer.restore(android.net.Uri.fromFile(file)) }.isFailure)
    }
}
