/*
 * Checks chat sessions and messages on a database that DatabaseOpener opens in a temporary folder,
 * using the handler's await, awaitOneExecutable and subscribeToList calls. One test writes a
 * session with two messages and reads them back, then deletes the session and checks that its
 * messages are gone too. The other test writes through one handle and reads through a second
 * handle opened on the same folder.
 */
package tachiyomi.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ChatDatabaseTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun sessionWithMessagesReadsBackInOrderAndIsDeleted() = runBlocking {
        val handler = DatabaseOpener.open(tmp.root).handler
        val id = handler.awaitOneExecutable(true) {
            ai_chatQueries.insertSession("", 100L)
            ai_chatQueries.selectLastInsertedRowId()
        }
        // Both messages and the session's last-message time are written in one await block.
        handler.await(true) {
            ai_chatQueries.insertMessage(id, "user", "hello", 200L)
            ai_chatQueries.insertMessage(id, "assistant", "hi", 200L)
            ai_chatQueries.updateSessionLastMessageAt(200L, id)
        }
        val messages = handler.subscribeToList {
            ai_chatQueries.getMessagesBySessionId(id) { _, _, role, content, _ -> "$role:$content" }
        }.first()
        // The two messages share a timestamp and still come back in the order they were inserted.
        assertEquals(listOf("user:hello", "assistant:hi"), messages)
        val lastAt = handler.awaitOneOrNull {
            ai_chatQueries.getSessionById(id) { _, _, _, _, last -> last }
        }
        assertEquals(200L, lastAt)

        // Only the session is deleted, yet the empty message list below shows its messages are
        // removed as well.
        handler.await { ai_chatQueries.deleteSessions(listOf(id)) }
        assertNull(handler.awaitOneOrNull { ai_chatQueries.getSessionById(id) { i, _, _, _, _ -> i } })
        val left = handler.subscribeToList {
            ai_chatQueries.getMessagesBySessionId(id) { i, _, _, _, _ -> i }
        }.first()
        assertEquals(emptyList<Long>(), left)
    }

    @Test
    fun reopenedFileKeepsItsRows() = runBlocking {
        DatabaseOpener.open(tmp.root).handler.await { ai_chatQueries.insertSession("kept", 1L) }
        // A second open of the same folder sees the row written through the first.
        val titles = DatabaseOpener.open(tmp.root).handler.subscribeToList {
            ai_chatQueries.getSessions { _, title, _, _, _ -> title }
        }.first()
        assertEquals(listOf("kept"), titles)
    }
}
