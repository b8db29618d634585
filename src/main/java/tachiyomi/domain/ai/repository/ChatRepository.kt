package tachiyomi.domain.ai.repository

import kotlinx.coroutines.flow.Flow

/**
 * Messages and chats are typed as Any?, so callers must cast each element to the type they expect.
 */
interface ChatRepository {
    suspend fun getMessages(chatId: Long): List<Any?>
    suspend fun deleteChat(chatId: Long)
    suspend fun deleteAllChats()
    suspend fun updateChatTitle(chatId: Long, newTitle: String)
    fun subscribeMessages(chatId: Long): Flow<List<Any?>>
    fun subscribeChats(): Flow<List<Any?>>
    suspend fun insertMessage(chatId: Long, role: String, content: String): Long
    suspend fun insertMessages(messages: List<Any?>)
}
