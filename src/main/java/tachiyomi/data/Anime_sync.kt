package tachiyomi.data

/**
 * One anime_sync row: the anime's entry on a tracker (sync_id) under its remote id.
 */
data class Anime_sync(
  val _id: Long,
  val anime_id: Long,
  val sync_id: Long,
  val remote_id: Long,
  val title: String,
)
