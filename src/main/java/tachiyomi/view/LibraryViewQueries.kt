/*
 * Runs the library SELECT against the libraryView SQL view through a SqlDriver and turns each row
 * into a type the caller chooses. queryLibrary reads the 36 columns by index and decodes genre and
 * update_strategy through the Animes.Adapter. It then passes the values in column order to a
 * mapper such as LibraryViewLibraryMapper. The returned Query does not run until it is executed,
 * and it is bound to the listed tables for change notification.
 */
package tachiyomi.view

import kotlin.jvm.functions.FunctionN
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import tachiyomi.data.Animes

/**
 * TransacterImpl supplies the transaction methods over the same driver.
 */
public class LibraryViewQueries(
  driver: SqlDriver,
  private val adapter: Animes.Adapter,
) : TransacterImpl(driver) {
  /**
   * Only rows with favorite = 1 are returned, and a change to any listed table notifies this
   * query's listeners. Non-null columns are read with !!, so a NULL there throws
   * NullPointerException; genre is decoded only when not NULL. Index order must match the mapper's
   * parameter order: index 19, update_strategy, becomes the 20th argument as an
   * AnimeUpdateStrategy.
   */
  public fun <T : Any> queryLibrary(mapper: FunctionN<T>): Query<T> =
      Query(-1688986851,
      arrayOf("animes", "episodes", "history", "excluded_scanlators", "animes_categories", "merged"),
      driver, "libraryView.sq", "library", """
  |SELECT libraryView._id, libraryView.source, libraryView.url, libraryView.artist, libraryView.author, libraryView.description, libraryView.genre, libraryView.title, libraryView.status, libraryView.thumbnail_url, libraryView.favorite, libraryView.last_update, libraryView.next_update, libraryView.initialized, libraryView.viewer, libraryView.episode_flags, libraryView.cover_last_modified, libraryView.date_added, libraryView.filtered_scanlators, libraryView.update_strategy, libraryView.calculate_interval, libraryView.last_modified_at, libraryView.favorite_modified_at, libraryView.version, libraryView.is_syncing, libraryView.parent_id, libraryView.season_number, libraryView.season_order, libraryView.totalCount, libraryView.seenCount, libraryView.latestUpload, libraryView.episodeFetchedAt, libraryView.lastSeen, libraryView.bookmarkCount, libraryView.fillermarkCount, libraryView.category
  |FROM libraryView
  |WHERE libraryView.favorite = 1
  """.trimMargin()) { cursor ->
    mapper.invoke(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)?.let { adapter.genreAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getBoolean(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getLong(17)!!,
      cursor.getString(18),
      adapter.update_strategyAdapter.decode(cursor.getLong(19)!!),
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22),
      cursor.getLong(23)!!,
      cursor.getLong(24)!!,
      cursor.getLong(25),
      cursor.getDouble(26),
      cursor.getLong(27),
      cursor.getLong(28)!!,
      cursor.getDouble(29)!!,
      cursor.getLong(30)!!,
      cursor.getLong(31)!!,
      cursor.getLong(32)!!,
      cursor.getDouble(33)!!,
      cursor.getDouble(34)!!,
      cursor.getLong(35)!!,
    )
  }
}
