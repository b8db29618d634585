package tachiyomi.domain.ai.model

/**
 * One chat with the assistant; [pinnedAt] is 0 while the session is not pinned.
 */
data class ChatSession(
    val id: Long,
    val createdAt: Long,
    val lastMessageAt: Long,
    val title: String,
    val pinnedAt: Long,
)
