/*
 * Maps categories rows to Category values and rewrites an anime's animes_categories links. Reads
 * and most writes go through the handler's categoriesQueries. setAnimeCategories instead runs raw
 * SQL on an injected SqlDriver and notifies listeners by hand.
 */
package tachiyomi.data.category

import app.cash.sqldelight.db.SqlDriver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.repository.CategoryRepository
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The categories table through the app's database handler. */
class CategoryRepositoryImpl(
    private val handler: DatabaseHandler,
) : CategoryRepository {

    /**
     * Resolved on first use, so Injekt must hold a SqlDriver by the time setAnimeCategories first
     * runs.
     */
    private val driver: SqlDriver by lazy { Injekt.get() }

    override fun subscribeAll(): Flow<List<Category>> {
        return handler.subscribeToList { categoriesQueries.getCategories() }
            .map { rows -> rows.map { Category(it._id, it.name) } }
    }

    override suspend fun getAll(): List<Category> {
        return handler.await { categoriesQueries.getCategories().executeAsList() }.map { Category(it._id, it.name) }
    }

    override suspend fun insert(name: String) {
        handler.await(inTransaction = true) {
            // Example: sorts 0, 1 and 4 give 5, and no categories give 0. Reading and inserting
            // inside one transaction keeps the two steps together.
            val next = categoriesQueries.getCategories().executeAsList().maxOfOrNull { it.sort + 1 } ?: 0L
            categoriesQueries.insert(name, next)
        }
    }

    override suspend fun updateName(id: Long, name: String) {
        handler.await { categoriesQueries.updateName(name, id) }
    }

    override suspend fun updateOrder(ids: List<Long>) {
        handler.await(inTransaction = true) {
            // Each category's sort becomes its position in ids: [9, 3] gives category 9 sort 0 and
            // category 3 sort 1. Categories left out keep their old sort.
            ids.forEachIndexed { index, id -> categoriesQueries.updateSort(index.toLong(), id) }
        }
    }

    override suspend fun delete(id: Long) {
        handler.await(inTransaction = true) { categoriesQueries.delete(id) }
    }

    override suspend fun getCategoryIdsOfAnime(animeId: Long): List<Long> {
        return handler.await { categoriesQueries.getCategoriesByAnimeId(animeId).executeAsList() }.map { it._id }
    }

    override suspend fun setAnimeCategories(animeId: Long, categoryIds: List<Long>) {
        handler.await(inTransaction = true) {
            // All of the anime's links are removed first, so the given list replaces them. An
            // empty list leaves the anime with none.
            driver.execute(null, "DELETE FROM animes_categories WHERE anime_id = ?", 1) {
                bindLong(0, animeId)
            }
            categoryIds.forEach { categoryId ->
                driver.execute(null, "INSERT INTO animes_categories(anime_id, category_id) VALUES (?, ?)", 2) {
                    bindLong(0, animeId)
                    bindLong(1, categoryId)
                }
            }
            // driver.execute with a null identifier notifies no one, so this call is what lets
            // queries listening on animes_categories refresh.
            driver.notifyListeners("animes_categories")
        }
    }
}
