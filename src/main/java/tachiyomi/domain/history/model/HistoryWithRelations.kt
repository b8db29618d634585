package tachiyomi.domain.history.model

/** A history entry with the episode and anime it belongs to. */
data class HistoryWithRelations(
    val id: Long,
    val episodeId: Long,
    val animeId: Long,
    val title: String,
)
