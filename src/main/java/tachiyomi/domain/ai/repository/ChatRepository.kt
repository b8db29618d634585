/*
 * Declares suspend calls to read, create, retitle and delete chat sessions and add messages, plus
 * flows that emit whole lists of chats or messages.
 */
package tachiyomi.domain.ai.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.ai.model.ChatMessage
import tachiyomi.domain.ai.model.ChatSession

interface ChatRepository {
    suspend fun getChatById(chatId: Long): ChatSession?
    suspend fun deleteChat(chatId: Long)
    suspend fun insertChat(): Long
    suspend fun updateChatTitle(chatId: Long, newTitle: String)
    fun subscribeMessages(chatId: Long): Flow<List<ChatMessage>>
    fun subscribeChats(): Flow<List<ChatSession>>
    suspend fun insertMessage(chatId: Long, sender: String, content: String)
    /**
     * Takes a list of chat ids, where deleteChat takes a single one.
     */
    suspend fun deleteChats(chatIds: List<Long>)
}
