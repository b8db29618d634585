/*
 * Checks, under Robolectric, that the application has created the database file in its files
 * directory and that the DatabaseHandler from Injekt reads and writes that database. A chat
 * session is inserted and its id fetched within one call, then its title is read back by that id.
 */
package tachiyomi.data

import android.content.Context
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The database as the app opens it at start: in its files dir, handed out by Injekt. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun theApplicationOpensTheDatabaseInItsFilesDir() = runBlocking {
        val context = RuntimeEnvironment.getApplication() as Context
        assertTrue(File(context.filesDir, DatabaseOpener.FILE_NAME).exists())
        val handler = Injekt.get<DatabaseHandler>()
        // The insert and the last-inserted-id query run in the same block, so the id read back is
        // this insert's.
        val id = handler.awaitOneExecutable(true) {
            ai_chatQueries.insertSession("first", 1L)
            ai_chatQueries.selectLastInsertedRowId()
        }
        // The mapper keeps only the second column, the title.
        val title = handler.awaitOneOrNull { ai_chatQueries.getSessionById(id) { _, t, _, _, _ -> t } }
        assertEquals("first", title)
    }
}
