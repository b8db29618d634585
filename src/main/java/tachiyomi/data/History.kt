package tachiyomi.data

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

/**
 * One history row: when an episode was last seen and for how long it has been watched.
 */
data class History(
  val _id: Long,
  val episode_id: Long,
  val last_seen: Date?,
  val time_watch: Long,
) {
  public class Adapter(
    public val last_seenAdapter: ColumnAdapter<Date, Long> = DateColumnAdapter,
  )
}
