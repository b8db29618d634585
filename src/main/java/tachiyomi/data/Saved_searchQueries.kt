package tachiyomi.data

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

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1774992132, """
    |SELECT saved_search._id, saved_search.source, saved_search.name, saved_search.query
    |FROM saved_search
    |WHERE source = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 28))

    override fun toString(): String = "saved_search.sq:selectBySource"
  }
}
