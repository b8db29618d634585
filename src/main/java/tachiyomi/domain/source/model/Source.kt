package tachiyomi.domain.source.model

/**
 * A source as the browse screens list it: whether it has a latest listing, whether the user pinned
 * it, and whether this entry is the one shown as used last.
 */
data class Source(
    val id: Long,
    val lang: String,
    val name: String,
    val supportsLatest: Boolean = false,
    val isPinned: Boolean = false,
    val isUsedLast: Boolean = false,
)
