package tachiyomi.domain.source.model

/** A source as the browse screens list it. */
data class Source(
    val id: Long,
    val lang: String,
    val name: String,
)
