package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CategoriesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getCategory(categoryId: Long): Query<Categories> = getCategory(categoryId, ::Categories)

  public fun <T : Any> getCategory(categoryId: Long, mapper: (
    _id: Long,
    name: String,
    sort: Long,
  ) -> T): Query<T> = GetCategoryQuery(categoryId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun getCategoriesByAnimeId(animeId: Long): Query<Categories> =
      getCategoriesByAnimeId(animeId, ::Categories)

  public fun <T : Any> getCategoriesByAnimeId(animeId: Long, mapper: (
    _id: Long,
    name: String,
    sort: Long,
  ) -> T): Query<T> = GetCategoriesByAnimeIdQuery(animeId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public inner class GetCategoryQuery<out T : Any>(
    public val categoryId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("categories", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("categories", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1266235754, """
    |SELECT categories._id, categories.name, categories.sort
    |FROM categories
    |WHERE _id = ?
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 12))

    override fun toString(): String = "categories.sq:getCategory"
  }

  /**
   * Categories the anime is in, by animes_categories, in ascending sort order.
   */
  public inner class GetCategoriesByAnimeIdQuery<out T : Any>(
    public val animeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("categories", "animes_categories", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("categories", "animes_categories", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1067272624, """
    |SELECT C._id, C.name, C.sort
    |FROM categories C
    |JOIN animes_categories AC
    |ON C._id = AC.category_id
    |WHERE AC.anime_id = ?
    |ORDER BY C.sort
    """.trimMargin(), mapper, 1, QueryParamBinder(this, 11))

    override fun toString(): String = "categories.sq:getCategoriesByAnimeId"
  }
}
