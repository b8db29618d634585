package tachiyomi.domain.category.interactor

import tachiyomi.domain.category.repository.CategoryRepository

/** Deletes a category (its anime go back to the default one) and closes the gap in the order. */
class DeleteCategory(
    private val categoryRepository: CategoryRepository,
) {
    suspend fun await(categoryId: Long) {
        categoryRepository.delete(categoryId)
        categoryRepository.updateOrder(categoryRepository.getAll().map { it.id })
    }
}
