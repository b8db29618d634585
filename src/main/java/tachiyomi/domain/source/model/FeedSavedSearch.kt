package tachiyomi.domain.source.model

/**
 * One feed entry: a source's latest updates, its popular list or one of its saved searches, shown in
 * a feed category.
 */
data class FeedSavedSearch(
    val id: Long,
    val source: Long,
    val savedSearch: Long?,
    val global: Boolean,
    val feedOrder: Long,
    /** The search_type column: a [Type] position. */
    val type: Int,
    val category: Long,
) {
    enum class Type {
        LATEST_UPDATES,
        POPULAR,
        SAVED_SEARCH,
        ;

        companion object {
            /** The type stored as [value]; a value of no type reads as [LATEST_UPDATES]. */
            fun fromInt(value: Int): Type = entries.getOrElse(value) { LATEST_UPDATES }
        }
    }
}
