package tachiyomi.domain.category.interactor

import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.repository.CategoryRepository

/** Moves a category one place up or down (at either end it stays where it is), or sorts them all by name. */
class ReorderCategory(
    private val categoryRepository: CategoryRepository,
) {
    suspend fun await(category: Category, up: Boolean) {
        val ids = categoryRepository.getAll().map { it.id }.toMutableList()
        val from = ids.indexOf(category.id)
        if (from < 0) return
        val to = if (up) from - 1 else from + 1
        if (to !in ids.indices) return
        ids.add(to, ids.removeAt(from))
        categoryRepository.updateOrder(ids)
    }

    /** Puts the categories in the order of their names. */
    suspend fun sortAlphabetically() {
        categoryRepository.updateOrder(categoryRepository.getAll().sortedBy { it.name.lowercase() }.map { it.id })
    }
}
