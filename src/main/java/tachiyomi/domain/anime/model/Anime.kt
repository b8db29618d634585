package tachiyomi.domain.anime.model

/**
 * An anime as the app keeps it: one animes row, with the source it came from.
 */
data class Anime(
    @JvmField val id: Long,
    @JvmField val source: Long,
    val favorite: Boolean,
    val url: String,
    val title: String,
    val author: String?,
    val genre: List<String>?,
    val status: Long,
    val thumbnailUrl: String?,
    val description: String? = null,
)
