package tachiyomi.domain.category.model

/** A library category. */
data class Category(
    @JvmField val id: Long,
    val name: String,
)
