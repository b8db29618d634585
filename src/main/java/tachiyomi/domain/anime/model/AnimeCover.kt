package tachiyomi.domain.anime.model

/**
 * What a cover image is loaded from: the anime it belongs to, its source, and the thumbnail url.
 */
data class AnimeCover(
    @JvmField val animeId: Long,
    @JvmField val sourceId: Long,
    @JvmField val url: String?,
)
