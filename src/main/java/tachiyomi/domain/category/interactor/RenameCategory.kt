/*
 * Checks a new category name and renames through the repository, returning
 * CreateCategoryWithName's result values.
 */
package tachiyomi.domain.category.interactor

import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.repository.CategoryRepository

/** Renames a category, refusing a blank name or one another category has. */
class RenameCategory(
    private val categoryRepository: CategoryRepository,
) {
    suspend fun await(category: Category, name: String): CreateCategoryWithName.Result {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return CreateCategoryWithName.Result.NameEmpty
        // The category itself is left out of the check, so changing only the case of its name is
        // allowed: "Action" to "action" succeeds.
        val others = categoryRepository.getAll().filter { it.id != category.id }
        if (others.any { it.name.equals(trimmed, ignoreCase = true) }) return CreateCategoryWithName.Result.NameExists
        // The trimmed name is what gets stored.
        categoryRepository.updateName(category.id, trimmed)
        return CreateCategoryWithName.Result.Success
    }
}
