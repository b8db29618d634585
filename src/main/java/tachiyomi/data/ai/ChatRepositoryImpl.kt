package tachiyomi.data.ai

import java.time.Instant
import kotlinx.coroutines.flow.Flow
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.ai.model.ChatMessage
import tachiyomi.domain.ai.model.ChatSession
import tachiyomi.domain.ai.repository.ChatRepository

/**
 * Maps chat sessions and messages onto the ai_chat queries through the DatabaseHandler; every
 * timestamp it writes is epoch milliseconds from Instant.now().
 */
class ChatRepositoryImpl(
    private val handler: DatabaseHandler,
) : ChatRepository {

    /**
     * Removes every session whose id is in the list with one statement. The false flag is the one
     * insertChat sets to true to get a transaction.
     */
    override suspend fun deleteChats(list: List<Long>) {
        handler.await(false) {
            ai_chatQueries.deleteSessions(list)
        }
    }

    override suspend fun deleteChat(sessionId: Long) {
        handler.await(false) {
            ai_chatQueries.deleteSession(sessionId)
        }
    }

    /**
     * Yields null when no session row has this id.
     */
    override suspend fun getChatById(id: Long): ChatSession? {
        return handler.awaitOneOrNull {
            ai_chatQueries.getSessionById(id, ::mapSession)
        }
    }

    // Inserts an empty session and returns its row id
    override suspend fun insertChat(): Long {
        return handler.awaitOneExecutable(true) {
            val now = Instant.now().toEpochMilli()
            // The new session starts with an empty title, which updateChatTitle can replace later.
            ai_chatQueries.insertSession("", now)
            // Read in the same transaction as the insert (one connection), so the id comes from it.
            ai_chatQueries.selectLastInsertedRowId()
        }
    }

    override suspend fun updateChatTitle(id: Long, title: String) {
        handler.await(false) {
            ai_chatQueries.updateSessionTitle(title, id)
        }
    }

    /**
     * Returns a Flow of lists rather than a single read, with each row built by mapMessage.
     */
    override fun subscribeMessages(sessionId: Long): Flow<List<ChatMessage>> {
        return handler.subscribeToList {
            ai_chatQueries.getMessagesBySessionId(sessionId, ::mapMessage)
        }
    }

    override fun subscribeChats(): Flow<List<ChatSession>> {
        return handler.subscribeToList {
            ai_chatQueries.getSessions(::mapSession)
        }
    }

    override suspend fun insertMessage(sessionId: Long, role: String, content: String) {
        // One timestamp is taken, so the message's created_at and the session's last_message_at
        // are identical.
        val now = Instant.now().toEpochMilli()
        // As in insertChat, the true flag runs both writes in one transaction, so they are applied
        // together.
        handler.await(true) {
            ai_chatQueries.insertMessage(sessionId, role, content, now)
            ai_chatQueries.updateSessionLastMessageAt(now, sessionId)
        }
    }

    /**
     * Parameters follow the query's column order, but ChatSession takes id, created_at,
     * last_message_at, title, is_pinned, so the arguments are reordered. is_pinned stays a Long.
     */
    private fun mapSession(
        id: Long,
        title: String,
        created_at: Long,
        is_pinned: Long,
        last_message_at: Long,
    ): ChatSession {
        return ChatSession(
            id,
            created_at,
            last_message_at,
            title,
            is_pinned,
        )
    }

    /**
     * Parameters pass straight through, in the same order ChatMessage takes them.
     */
    private fun mapMessage(
        id: Long,
        session_id: Long,
        role: String,
        content: String,
        created_at: Long,
    ): ChatMessage {
        return ChatMessage(
            id,
            session_id,
            role,
            content,
            created_at,
        )
    }
}
