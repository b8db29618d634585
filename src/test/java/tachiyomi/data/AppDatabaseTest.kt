package tachiyomi.data

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database as the app opens it: in its files dir, from inside the app's class loader. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun opensInTheAppFilesDir() = runBlocking {
        val context = RuntimeEnvironment.getApplication() as Context
        val handler = DatabaseOpener.open(context.filesDir).handler
        val id = handler.awaitOneExecutable(true) {
            ai_chatQueries.insertSession("first", 1L)
            ai_chatQueries.selectLastInsertedRowId()
        }
        val title = handler.awaitOneOrNull { ai_chatQueries.getSessionById(id) { _, t, _, _, _ -> t } }
        assertEquals("first", title)
    }
}
