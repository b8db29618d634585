/*
 * Immutable row holder for one feed category, with its id, name and sort key, ordered by sort in
 * queries.
 */
package tachiyomi.data

data class Feed_categories(
  val _id: Long,
  val name: String,
  val sort: Long,
)
