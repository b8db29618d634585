/*
 * Runs the SQL statements for the feed_categories table through a shared SqlDriver. Reads return
 * Query objects that turn each cursor row into Feed_categories, or into any type a caller's mapper
 * builds. Writes run one statement and then notify listeners on "feed_categories", so observed
 * queries run again. selectAll orders rows by sort, and SelectByIdQuery binds its id each time it
 * executes.
 */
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
   * Maps each row straight into Feed_categories through its constructor reference.
   */
  public fun selectAll(): Query<Feed_categories> = selectAll(::Feed_categories)

  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    name: String,
    sort: Long,
  ) -> T): Query<T> {
    // Columns are read by index 0 to 2 in the order of the SELECT, so reordering the select list
    // breaks the mapping; the !! calls assume every column is non-null.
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

  public fun selectById(id: Long): Query<Feed_categories> = selectById(id, ::Feed_categories)

  public fun <T : Any> selectById(id: Long, mapper: (
    _id: Long,
    name: String,
    sort: Long,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  /**
   * Keeps the id so execute binds it on every run; its listeners watch the whole table, so a write
   * to any row makes it re-query.
   */
  public inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {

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
      // Index 0 is the single placeholder, matching the parameter count 1 passed above.
      bindLong(0, id)
    }

    override fun toString(): String = "feed_categories.sq:selectById"
  }

  /** Adds a category; its id is the new row id. */
  public fun insert(name: String, sort: Long) {
    driver.execute(-1183403361, "INSERT INTO feed_categories(name, sort) VALUES (?, ?)", 2) {
      bindString(0, name)
      bindLong(1, sort)
    }
    // Emitting the table name wakes listeners of selectAll and SelectByIdQuery; without it,
    // observers would keep stale rows.
    notifyQueries(-1183403361) { emit -> emit("feed_categories") }
  }

  /**
   * Arguments bind in placeholder order, name then id; an unknown id updates zero rows without
   * raising an error.
   */
  public fun updateName(name: String, id: Long) {
    driver.execute(-2098571533, "UPDATE feed_categories SET name = ? WHERE _id = ?", 2) {
      bindString(0, name)
      bindLong(1, id)
    }
    notifyQueries(-2098571533) { emit -> emit("feed_categories") }
  }

  /**
   * Rows with equal sort values come back from selectAll in no guaranteed order.
   */
  public fun updateSort(sort: Long, id: Long) {
    driver.execute(1560447318, "UPDATE feed_categories SET sort = ? WHERE _id = ?", 2) {
      bindLong(0, sort)
      bindLong(1, id)
    }
    notifyQueries(1560447318) { emit -> emit("feed_categories") }
  }

  public fun delete(id: Long) {
    driver.execute(-441623066, "DELETE FROM feed_categories WHERE _id = ?", 1) {
      bindLong(0, id)
    }
    // Listeners are notified even when no row matched the id.
    notifyQueries(-441623066) { emit -> emit("feed_categories") }
  }
}
