package tachiyomi.domain.source.model

/** A search saved for a source under a name; a null query searches with no text. */
data class SavedSearch(
    val id: Long,
    val source: Long,
    val name: String,
    val query: String?,
)
