package tachiyomi.data.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.repository.CategoryRepository

/** The categories table through the app's database handler. */
class CategoryRepositoryImpl(
    private val handler: DatabaseHandler,
) : CategoryRepository {

    override fun subscribeAll(): Flow<List<Category>> {
        return handler.subscribeToList { categoriesQueries.getCategories() }
            .map { rows -> rows.map { Category(it._id, it.name) } }
    }

    override suspend fun getAll(): List<Category> {
        return handler.await { categoriesQueries.getCategories().executeAsList() }.map { Category(it._id, it.name) }
    }

    override suspend fun insert(name: String) {
        handler.await(inTransaction = true) {
            val next = categoriesQueries.getCategories().executeAsList().maxOfOrNull { it.sort + 1 } ?: 0L
            categoriesQueries.insert(name, next)
        }
    }

    override suspend fun updateName(id: Long, name: String) {
        handler.await { categoriesQueries.updateName(name, id) }
    }

    override suspend fun updateOrder(ids: List<Long>) {
        handler.await(inTransaction = true) {
            ids.forEachIndexed { index, id -> categoriesQueries.updateSort(index.toLong(), id) }
        }
    }

    override suspend fun delete(id: Long) {
        handler.await(inTransaction = true) { categoriesQueries.delete(id) }
    }
}
