/*
 * Looks up one sources row by primary key and maps it to Sources or through a caller's mapper. It
 * runs again whenever the sources table is notified.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class SourcesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun findOne(id: Long): Query<Sources> = findOne(id, ::Sources)

  public fun <T : Any> findOne(id: Long, mapper: (
    _id: Long,
    lang: String,
    name: String,
  ) -> T): Query<T> = FindOneQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public inner class FindOneQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("sources", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("sources", listener = listener)
    }

    /**
     * The filter is on the primary key, so the result has zero or one row. lang and name use !!
     * because the schema declares them NOT NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1874348857, """
    |SELECT sources._id, sources.lang, sources.name
    |FROM sources
    |WHERE _id = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 29))

    override fun toString(): String = "sources.sq:findOne"
  }
}
