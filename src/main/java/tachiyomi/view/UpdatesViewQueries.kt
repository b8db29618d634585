package tachiyomi.view

import m8.c_2
import m8.d_2
import m8.h_2
import p8.e_2
import q8.a_2
import q8.f_2

/**
 * Both queries select the same sixteen updatesView columns in the same order, so their mappers
 * read cursors identically.
 */
public class UpdatesViewQueries public constructor(
  driver: f_2,
) : h_2(driver) {
  /**
   * Returns only unseen rows with dateUpload strictly greater than the argument, at most limit
   * rows.
   */
  public fun <T : Any> getUpdatesBySeenStatus(
    dateUpload: Long,
    mapper: (
      animeId: Long,
      animeTitle: String,
      episodeId: Long,
      episodeName: String,
      scanlator: String?,
      seen: Boolean,
      bookmark: Boolean,
      fillermark: Boolean,
      last_second_seen: Long,
      totalSeconds: Long,
      source: Long,
      favorite: Boolean,
      thumbnailUrl: String?,
      coverLastModified: Long,
      dateUpload: Long,
      datefetch: Long,
    ) -> T,
  ): d_2<T> = GetUpdatesBySeenStatusQuery(dateUpload) { cursor ->
    mapper(
      cursor.c(0)!!,
      cursor.d(1)!!,
      cursor.c(2)!!,
      cursor.d(3)!!,
      cursor.d(4),
      cursor.a(5)!!,
      cursor.a(6)!!,
      cursor.a(7)!!,
      cursor.c(8)!!,
      cursor.c(9)!!,
      cursor.c(10)!!,
      cursor.a(11)!!,
      cursor.d(12),
      cursor.c(13)!!,
      cursor.c(14)!!,
      cursor.c(15)!!,
    )
  }

  /**
   * Same rows as getUpdatesBySeenStatus without the seen filter. Only scanlator and thumbnailUrl
   * may be null; any other null column throws on the non-null assertion.
   */
  public fun <T : Any> getRecentUpdates(
    dateUpload: Long,
    mapper: (
      animeId: Long,
      animeTitle: String,
      episodeId: Long,
      episodeName: String,
      scanlator: String?,
      seen: Boolean,
      bookmark: Boolean,
      fillermark: Boolean,
      last_second_seen: Long,
      totalSeconds: Long,
      source: Long,
      favorite: Boolean,
      thumbnailUrl: String?,
      coverLastModified: Long,
      dateUpload: Long,
      datefetch: Long,
    ) -> T,
  ): d_2<T> = GetRecentUpdatesQuery(dateUpload) { cursor ->
    mapper(
      cursor.c(0)!!,
      cursor.d(1)!!,
      cursor.c(2)!!,
      cursor.d(3)!!,
      cursor.d(4),
      cursor.a(5)!!,
      cursor.a(6)!!,
      cursor.a(7)!!,
      cursor.c(8)!!,
      cursor.c(9)!!,
      cursor.c(10)!!,
      cursor.a(11)!!,
      cursor.d(12),
      cursor.c(13)!!,
      cursor.c(14)!!,
      cursor.c(15)!!,
    )
  }

  public inner class GetUpdatesBySeenStatusQuery<out T : Any>(
    public val dateUpload: Long,
    mapper: (a_2) -> T,
  ) : d_2<T>(mapper) {
    /**
     * Fixed cap bound as the last parameter; rows past 500 are not returned.
     */
    public val limit: Long = 500

    /**
     * These listener hooks name the same three tables; keep them in step so changes to tables
     * behind updatesView reach listeners.
     */
    override fun c(listener: o8.a_2) {
      (this@UpdatesViewQueries.b as f_2).b(arrayOf("animes", "episodes", "merged"), listener)
    }

    override fun d(listener: c_2) {
      (this@UpdatesViewQueries.b as f_2).n(arrayOf("animes", "episodes", "merged"), listener)
    }

    override fun <R> a(mapper: (a_2) -> e_2<R>): e_2<R> =
        (this@UpdatesViewQueries.b as f_2).f(
      -1064890907,
      """
          |SELECT updatesView.animeId, updatesView.animeTitle, updatesView.episodeId, updatesView.episodeName, updatesView.scanlator, updatesView.seen, updatesView.bookmark, updatesView.fillermark, updatesView.last_second_seen, updatesView.totalSeconds, updatesView.source, updatesView.favorite, updatesView.thumbnailUrl, updatesView.coverLastModified, updatesView.dateUpload, updatesView.datefetch
          |FROM updatesView
          |WHERE seen = ?
          |AND dateUpload > ?
          |LIMIT ?
          """.trimMargin(),
      mapper,
      3,
    ) {
      // Bind indices are zero-based and follow the order of the question marks; the 3 above must
      // equal the count.
      f(0, false)
      a(1, dateUpload)
      a(2, limit)
    }

    override fun toString(): String = "updatesView.sq:getUpdatesBySeenStatus"
  }

  /**
   * Binds two parameters, dateUpload then limit, so the count passed to the driver is 2.
   */
  public inner class GetRecentUpdatesQuery<out T : Any>(
    public val dateUpload: Long,
    mapper: (a_2) -> T,
  ) : d_2<T>(mapper) {
    public val limit: Long = 500

    override fun c(listener: o8.a_2) {
      (this@UpdatesViewQueries.b as f_2).b(arrayOf("animes", "episodes", "merged"), listener)
    }

    override fun d(listener: c_2) {
      (this@UpdatesViewQueries.b as f_2).n(arrayOf("animes", "episodes", "merged"), listener)
    }

    override fun <R> a(mapper: (a_2) -> e_2<R>): e_2<R> =
        (this@UpdatesViewQueries.b as f_2).f(
      573471014,
      """
          |SELECT updatesView.animeId, updatesView.animeTitle, updatesView.episodeId, updatesView.episodeName, updatesView.scanlator, updatesView.seen, updatesView.bookmark, updatesView.fillermark, updatesView.last_second_seen, updatesView.totalSeconds, updatesView.source, updatesView.favorite, updatesView.thumbnailUrl, updatesView.coverLastModified, updatesView.dateUpload, updatesView.datefetch
          |FROM updatesView
          |WHERE dateUpload > ?
          |LIMIT ?
          """.trimMargin(),
      mapper,
      2,
    ) {
      a(0, dateUpload)
      a(1, limit)
    }

    override fun toString(): String = "updatesView.sq:getRecentUpdates"
  }
}
