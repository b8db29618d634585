package tachiyomi.domain.track.model

/**
 * The entry of an anime on a tracker: the tracker's id for it, its status and score there (0 when
 * none), the episodes seen of its total, and the start and finish dates (epoch millis, 0 when unset).
 */
data class Track(
    val id: Long,
    val animeId: Long,
    val trackerId: Long,
    val remoteId: Long,
    val title: String,
    val score: Double,
    val libraryId: Long? = null,
    val lastEpisodeSeen: Double = 0.0,
    val totalEpisodes: Long = 0,
    val status: Long = 0,
    val remoteUrl: String = "",
    val startDate: Long = 0,
    val finishDate: Long = 0,
)
