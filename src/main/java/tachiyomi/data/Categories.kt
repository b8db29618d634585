package tachiyomi.data

/**
 * One categories row. Anime join categories through animes_categories.
 */
data class Categories(
  val _id: Long,
  val name: String,
  val sort: Long,
)
