package tachiyomi.domain.track.model

/** The entry of an anime on a tracker, with the score given there (0 when none). */
data class Track(
    val id: Long,
    val animeId: Long,
    val trackerId: Long,
    val remoteId: Long,
    val title: String,
    val score: Double,
)
