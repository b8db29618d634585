package tachiyomi.domain.history.model

import java.util.Date

/** A history entry with the episode and anime it belongs to, and when the episode was last seen. */
data class HistoryWithRelations(
    val id: Long,
    val episodeId: Long,
    val animeId: Long,
    val title: String,
    val episodeNumber: Double,
    val seenAt: Date?,
)
