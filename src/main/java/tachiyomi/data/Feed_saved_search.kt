/*
 * Plain row holder for one saved feed entry; only saved_search can be null.
 */
package tachiyomi.data

data class Feed_saved_search(
  val _id: Long,
  val source: Long,
  val saved_search: Long?,
  val global: Boolean,
  val feed_order: Long,
  val search_type: Long,
  val category: Long,
)
