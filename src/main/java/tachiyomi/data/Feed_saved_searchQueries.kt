/*
 * Reads and writes feed_saved_search rows. The rows form a source's own feed (global = 0) or a
 * category's global feed (global = 1), each ordered by feed_order. Each select wraps a per-query
 * class whose execute runs fixed SQL and whose listeners are keyed by table name. Each write runs
 * one statement and then calls notifyQueries with "feed_saved_search", which is how live selects
 * learn to run again. The generic overloads map a cursor row to any type; the plain ones build
 * Feed_saved_search or Saved_search.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class Feed_saved_searchQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun selectBySource(sourceId: Long): Query<Feed_saved_search> =
      selectBySource(sourceId, ::Feed_saved_search)

  /**
   * Cursor columns are read by position in the SELECT list, so the mapper's arguments must stay in
   * step with the SQL. saved_search is the only nullable column; the others use !! because the
   * schema declares them NOT NULL.
   */
  public fun <T : Any> selectBySource(sourceId: Long, mapper: (
    _id: Long,
    source: Long,
    saved_search: Long?,
    global: Boolean,
    feed_order: Long,
    search_type: Long,
    category: Long,
  ) -> T): Query<T> = SelectBySourceQuery(sourceId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2),
      cursor.getBoolean(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  public fun selectGlobalByCategory(categoryId: Long): Query<Feed_saved_search> =
      selectGlobalByCategory(categoryId, ::Feed_saved_search)

  /**
   * Same column layout and null handling as selectBySource; only the filter differs.
   */
  public fun <T : Any> selectGlobalByCategory(categoryId: Long, mapper: (
    _id: Long,
    source: Long,
    saved_search: Long?,
    global: Boolean,
    feed_order: Long,
    search_type: Long,
    category: Long,
  ) -> T): Query<T> = SelectGlobalByCategoryQuery(categoryId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2),
      cursor.getBoolean(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * Yields the joined Saved_search rows, not the feed rows, so entries whose saved_search is null
   * are dropped by the inner join.
   */
  public fun selectGlobalFeedSavedSearchByCategory(categoryId: Long): Query<Saved_search> =
      selectGlobalFeedSavedSearchByCategory(categoryId, ::Saved_search)

  public fun <T : Any> selectGlobalFeedSavedSearchByCategory(categoryId: Long, mapper: (
    _id: Long,
    source: Long,
    name: String,
    query: String?,
  ) -> T): Query<T> = SelectGlobalFeedSavedSearchByCategoryQuery(categoryId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  /**
   * The source's own feed: its entries that are not in the global feed, in feed order.
   */
  public inner class SelectBySourceQuery<out T : Any>(
    public val sourceId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on the table name means that any notifyQueries emitting "feed_saved_search", as
     * every write in this class does, marks this query as changed.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("feed_saved_search", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("feed_saved_search", listener = listener)
    }

    /**
     * Example: take the rows (source 5, global 0, order 2), (source 5, global 1, order 0) and
     * (source 5, global 0, order 1). For sourceId 5 the query returns the order-1 row, then the
     * order-2 row. Rows with equal feed_order come back in an order SQLite does not fix.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1232141245, """
    |SELECT feed_saved_search._id, feed_saved_search.source, feed_saved_search.saved_search, feed_saved_search.global, feed_saved_search.feed_order, feed_saved_search.search_type, feed_saved_search.category
    |FROM feed_saved_search
    |WHERE source = ? AND global = 0
    |ORDER BY feed_order
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 21))

    override fun toString(): String = "feed_saved_search.sq:selectBySource"
  }

  public inner class SelectGlobalByCategoryQuery<out T : Any>(
    public val categoryId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("feed_saved_search", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("feed_saved_search", listener = listener)
    }

    /**
     * Source is not filtered here, so one category's global feed can mix entries of many sources.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-543378461, """
    |SELECT feed_saved_search._id, feed_saved_search.source, feed_saved_search.saved_search, feed_saved_search.global, feed_saved_search.feed_order, feed_saved_search.search_type, feed_saved_search.category
    |FROM feed_saved_search
    |WHERE global = 1 AND category = ?
    |ORDER BY feed_order
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 22))

    override fun toString(): String = "feed_saved_search.sq:selectGlobalByCategory"
  }

  /**
   * The saved searches that the category's global feed entries point at, in feed order.
   */
  public inner class SelectGlobalFeedSavedSearchByCategoryQuery<out T : Any>(
    public val categoryId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on saved_search as well, because the joined result also depends on rows of that
     * table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("feed_saved_search", "saved_search", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("feed_saved_search", "saved_search", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1307876536, """
    |SELECT S._id, S.source, S.name, S.query
    |FROM feed_saved_search F
    |JOIN saved_search S
    |ON F.saved_search = S._id
    |WHERE F.global = 1 AND F.category = ?
    |ORDER BY F.feed_order
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 23))

    override fun toString(): String = "feed_saved_search.sq:selectGlobalFeedSavedSearchByCategory"
  }

  public fun insert(
    source: Long,
    savedSearch: Long?,
    global: Boolean,
    feedOrder: Long,
    searchType: Long,
    category: Long,
  ) {
    // global is bound with bindBoolean into an INTEGER column. feed_order is stored as given, so
    // the caller chooses where the new entry sorts.
    driver.execute(-1853108713, """
        |INSERT INTO feed_saved_search(source, saved_search, global, feed_order, search_type, category)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
      bindLong(0, source)
      bindLong(1, savedSearch)
      bindBoolean(2, global)
      bindLong(3, feedOrder)
      bindLong(4, searchType)
      bindLong(5, category)
    }
    notifyQueries(-1853108713) { emit -> emit("feed_saved_search") }
  }

  public fun deleteById(id: Long) {
    // An id that matches no row changes nothing, but listeners are still notified.
    driver.execute(1086536040, "DELETE FROM feed_saved_search WHERE _id = ?", 1) {
      bindLong(0, id)
    }
    notifyQueries(1086536040) { emit -> emit("feed_saved_search") }
  }

  public fun deleteByCategory(categoryId: Long) {
    // Removes every entry with this category, global or not.
    driver.execute(-699165011, "DELETE FROM feed_saved_search WHERE category = ?", 1) {
      bindLong(0, categoryId)
    }
    notifyQueries(-699165011) { emit -> emit("feed_saved_search") }
  }

  public fun updateSearch(searchType: Long, savedSearch: Long?, id: Long) {
    // Passing null for savedSearch clears the link. The row still shows in selectBySource and
    // selectGlobalByCategory, but no longer in selectGlobalFeedSavedSearchByCategory.
    driver.execute(309877441, "UPDATE feed_saved_search SET search_type = ?, saved_search = ? WHERE _id = ?", 3) {
      bindLong(0, searchType)
      bindLong(1, savedSearch)
      bindLong(2, id)
    }
    notifyQueries(309877441) { emit -> emit("feed_saved_search") }
  }

  public fun updateFeedOrder(feedOrder: Long, id: Long) {
    // Only this row's feed_order changes and other rows are not renumbered, so reordering a feed
    // takes one call per moved entry.
    driver.execute(-1538904542, "UPDATE feed_saved_search SET feed_order = ? WHERE _id = ?", 2) {
      bindLong(0, feedOrder)
      bindLong(1, id)
    }
    notifyQueries(-1538904542) { emit -> emit("feed_saved_search") }
  }
}
