/*
 * Passes category reads straight to the repository, either as a flow that follows changes or as
 * one list.
 */
package tachiyomi.domain.category.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.repository.CategoryRepository

class GetCategories(
    private val categoryRepository: CategoryRepository,
) {
    fun subscribe(): Flow<List<Category>> = categoryRepository.subscribeAll()

    suspend fun await(): List<Category> = categoryRepository.getAll()
}
