/*
 * Reads and edits categories and the animes_categories links between categories and anime. Reads
 * return Query objects that re-run when a table they listen on is notified; the by-anime read
 * listens on both tables, since either a category edit or a link change alters its rows. Writes
 * bind by position and then notify the tables they change; delete clears links before the category
 * so both tables agree when listeners fire.
 */
package tachiyomi.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CategoriesQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Uses the Categories constructor as mapper; its parameters follow the selected column order
   * _id, name, sort.
   */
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

    /**
     * An anime with no links yields no rows, and categories sharing a sort value have no fixed
     * order between them.
     */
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

  /** Every category in its stored order. */
  public fun getCategories(): Query<Categories> = Query(
    -1405364925,
    arrayOf("categories"),
    driver,
    "categories.sq",
    "getCategories",
    "SELECT categories._id, categories.name, categories.sort FROM categories ORDER BY sort"
  ) { cursor ->
    Categories(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getLong(2)!!)
  }

  /** Adds a category; its id is the new row id. */
  public fun insert(name: String, sort: Long) {
    // sort is stored as given; getCategories orders by it, so a new category with sort 0 lists
    // ahead of one with sort 1.
    driver.execute(-1328740113, "INSERT INTO categories(name, sort) VALUES (?, ?)", 2) {
      bindString(0, name)
      bindLong(1, sort)
    }
    notifyQueries(-1328740113) { emit -> emit("categories") }
  }

  /**
   * Renames in place; the id, and with it each anime's link to this category, stays the same.
   */
  public fun updateName(name: String, id: Long) {
    driver.execute(1083715339, "UPDATE categories SET name = ? WHERE _id = ?", 2) {
      bindString(0, name)
      bindLong(1, id)
    }
    notifyQueries(1083715339) { emit -> emit("categories") }
  }

  /**
   * Moves one category only; swapping the categories at sort 1 and 2 takes two calls.
   */
  public fun updateSort(sort: Long, id: Long) {
    driver.execute(-1611962214, "UPDATE categories SET sort = ? WHERE _id = ?", 2) {
      bindLong(0, sort)
      bindLong(1, id)
    }
    notifyQueries(-1611962214) { emit -> emit("categories") }
  }

  /** Removes a category and its anime's links to it, which leaves those anime in the default category. */
  public fun delete(id: Long) {
    // Links go first so no animes_categories row is left pointing at a removed category id.
    driver.execute(1549624010, "DELETE FROM animes_categories WHERE category_id = ?", 1) {
      bindLong(0, id)
    }
    driver.execute(-2007171730, "DELETE FROM categories WHERE _id = ?", 1) {
      bindLong(0, id)
    }
    // One notification after both deletes, so no listener runs between them.
    notifyQueries(-2007171730) { emit ->
      emit("animes_categories")
      emit("categories")
    }
  }
}
