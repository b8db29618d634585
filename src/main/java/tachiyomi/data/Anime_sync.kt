package tachiyomi.data

/**
 * One anime_sync row: the anime's entry on a tracker (sync_id) under its remote id, with what the
 * tracker holds for it (status, score, episodes seen of the total, start and finish dates).
 */
data class Anime_sync(
  val _id: Long,
  val anime_id: Long,
  val sync_id: Long,
  val remote_id: Long,
  val title: String,
  val library_id: Long? = null,
  val last_episode_seen: Double = 0.0,
  val total_episodes: Long = 0,
  val status: Long = 0,
  val score: Double = 0.0,
  val remote_url: String = "",
  val start_date: Long = 0,
  val finish_date: Long = 0,
)
