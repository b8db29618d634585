/*
 * Reads and inserts saved_search rows. Both selects listen on the saved_search table, and insert
 * notifies that table. selectLastInsertedRowId reads the id SQLite gave the latest insert on the
 * connection, so it belongs right after insert on the same connection.
 */
package tachiyomi.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class Saved_searchQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun selectBySource(sourceId: Long): Query<Saved_search> =
      selectBySource(sourceId, ::Saved_search)

  public fun <T : Any> selectBySource(sourceId: Long, mapper: (
    _id: Long,
    source: Long,
    name: String,
    query: String?,
  ) -> T): Query<T> = SelectBySourceQuery(sourceId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  public inner class SelectBySourceQuery<out T : Any>(
    public val sourceId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("saved_search", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("saved_search", listener = listener)
    }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite yields them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1774992132, """
    |SELECT saved_search._id, saved_search.source, saved_search.name, saved_search.query
    |FROM saved_search
    |WHERE source = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 28))

    override fun toString(): String = "saved_search.sq:selectBySource"
  }

  /**
   * Built with the library's Query factory. The array names the tables whose notifications make it
   * run again, and rows come back in _id order.
   */
  public fun selectAll(): Query<Saved_search> = Query(
    1206338493,
    arrayOf("saved_search"),
    driver,
    "saved_search.sq",
    "selectAll",
    "SELECT saved_search._id, saved_search.source, saved_search.name, saved_search.query FROM saved_search ORDER BY _id",
  ) { cursor ->
    Saved_search(cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!, cursor.getString(3))
  }

  public fun insert(source: Long, name: String, query: String?) {
    driver.execute(-1652376318, "INSERT INTO saved_search(source, name, query) VALUES (?, ?, ?)", 3) {
      bindLong(0, source)
      bindString(1, name)
      // query may be null, and then it is bound as SQL NULL.
      bindString(2, query)
    }
    notifyQueries(-1652376318) { emit -> emit("saved_search") }
  }

  /**
   * Lists no tables, so no notification ever makes it run again. last_insert_rowid() is kept per
   * connection, so calling it on another connection or after a later insert gives a different id.
   */
  public fun selectLastInsertedRowId(): ExecutableQuery<Long> = Query(
    -1035867260,
    driver,
    "saved_search.sq",
    "selectLastInsertedRowId",
    "SELECT last_insert_rowid()",
  ) { cursor -> cursor.getLong(0)!! }
}
