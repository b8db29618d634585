/*
 * Holds one animes row as read from the database. Its Adapter supplies converters for the two
 * columns whose Kotlin type differs from the stored one: genre as a list of strings and
 * update_strategy as an enum.
 */
package tachiyomi.data

import app.cash.sqldelight.ColumnAdapter
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy

/**
 * One animes row, in column order.
 */
data class Animes(
  val _id: Long,
  val source: Long,
  val url: String,
  val artist: String?,
  val author: String?,
  val description: String?,
  val genre: List<String>?,
  val title: String,
  val status: Long,
  val thumbnail_url: String?,
  val favorite: Boolean,
  val last_update: Long?,
  val next_update: Long?,
  val initialized: Boolean,
  val viewer: Long,
  val episode_flags: Long,
  val cover_last_modified: Long,
  val date_added: Long,
  val filtered_scanlators: String?,
  val update_strategy: AnimeUpdateStrategy,
  val calculate_interval: Long,
  val last_modified_at: Long,
  val favorite_modified_at: Long?,
  val version: Long,
  val is_syncing: Long,
  val parent_id: Long?,
  val season_number: Double?,
  val season_order: Long?,
) {
  /**
   * Both defaults point to the shared adapter objects: genre stored as one text value, update
   * strategy as its ordinal.
   */
  public class Adapter(
    public val genreAdapter: ColumnAdapter<List<String>, String> = StringListColumnAdapter,
    public val update_strategyAdapter: ColumnAdapter<AnimeUpdateStrategy, Long> =
      UpdateStrategyColumnAdapter,
  )
}
