package tachiyomi.data

/**
 * One merged row: links the anime anime_id (found by anime_url and anime_source) into the merged
 * entry merge_id.
 */
data class Merged(
  val _id: Long,
  val info_anime: Boolean,
  val get_episode_updates: Boolean,
  val episode_sort_mode: Long,
  val episode_priority: Long,
  val download_episodes: Boolean,
  val merge_id: Long,
  val merge_url: String,
  val anime_id: Long?,
  val anime_url: String,
  val anime_source: Long,
)
