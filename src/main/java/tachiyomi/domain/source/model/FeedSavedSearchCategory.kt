package tachiyomi.domain.source.model

/** A tab of the feed, holding its own feed entries. */
data class FeedSavedSearchCategory(
    val id: Long,
    @JvmField val name: String,
    val order: Long,
)
