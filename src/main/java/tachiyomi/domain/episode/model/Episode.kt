package tachiyomi.domain.episode.model

/** An episode of an anime. */
data class Episode(
    val id: Long,
    val url: String,
    val name: String,
    val scanlator: String?,
    val bookmark: Boolean,
)
