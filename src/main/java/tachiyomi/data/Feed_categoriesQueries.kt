package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class Feed_categoriesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Rows come in ascending sort order. Rows with equal sort values have no guaranteed relative
   * order.
   */
  public fun selectAll(): Query<Feed_categories> = selectAll(::Feed_categories)

  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    name: String,
    sort: Long,
  ) -> T): Query<T> {
    return Query(
      1962791877,
      arrayOf("feed_categories"),
      driver,
      "feed_categories.sq",
      "selectAll",
      "SELECT feed_categories._id, feed_categories.name, feed_categories.sort FROM feed_categories ORDER BY sort"
    ) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getLong(2)!!
      )
    }
  }

  public fun selectById(): Query<Feed_categories> = selectById(::Feed_categories)

  public fun <T : Any> selectById(mapper: (
    _id: Long,
    name: String,
    sort: Long,
  ) -> T): Query<T> = SelectByIdQuery { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public inner class SelectByIdQuery<out T : Any>(
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // The queried row id is always 1.
    public val id: Long = 1L

    /**
     * Listening is keyed on the table name, so any write to feed_categories notifies, not only
     * changes to the selected row.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("feed_categories", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("feed_categories", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      717047342,
      "SELECT feed_categories._id, feed_categories.name, feed_categories.sort FROM feed_categories WHERE _id = ?",
      mapper,
      1
    ) {
      // Index 0 fills the single ? placeholder. The 1 passed above is the parameter count.
      bindLong(0, id)
    }

    override fun toString(): String = "feed_categories.sq:selectById"
  }
}
