package tachiyomi.data

/**
 * One sources row: a source's id with its language and name.
 */
data class Sources(
  val _id: Long,
  val lang: String,
  val name: String,
)
