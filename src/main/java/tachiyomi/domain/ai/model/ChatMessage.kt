package tachiyomi.domain.ai.model

/**
 * One message of a [ChatSession]; [sender] is "user" or "model".
 */
data class ChatMessage(
    val id: Long,
    val sessionId: Long,
    val sender: String,
    val content: String,
    val createdAt: Long,
)
