package tachiyomi.domain.episode.model

/** An episode of an anime: whether it was seen, its number (-1 when unknown) and upload date. */
data class Episode(
    val id: Long,
    val url: String,
    val name: String,
    val scanlator: String?,
    val bookmark: Boolean,
    val animeId: Long = 0L,
    val seen: Boolean = false,
    val episodeNumber: Double = -1.0,
    val dateUpload: Long = 0L,
    val lastSecondSeen: Long = 0L,
    val totalSeconds: Long = 0L,
    val fillermark: Boolean = false,
)
