package tachiyomi.domain.history.model

import java.util.Date
import tachiyomi.domain.anime.model.AnimeCover

/**
 * A history entry with the episode and anime it belongs to: when the episode was last seen
 * ([seenAt]), for how long it has been watched, and what the anime's cover is loaded from.
 */
data class HistoryWithRelations(
    val id: Long,
    val episodeId: Long,
    val animeId: Long,
    val title: String,
    val episodeNumber: Double,
    val seenAt: Date?,
    val watchDuration: Long,
    val coverData: AnimeCover,
)
