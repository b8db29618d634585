package tachiyomi.data

/**
 * One saved_search row: a named search of one source. query may be null.
 */
data class Saved_search(
  val _id: Long,
  val source: Long,
  val name: String,
  val query: String?,
)
