package tachiyomi.domain.category.interactor

import tachiyomi.domain.category.repository.CategoryRepository

/** Adds a category after the others, refusing a blank name or one another category has. */
class CreateCategoryWithName(
    private val categoryRepository: CategoryRepository,
) {
    suspend fun await(name: String): Result {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return Result.NameEmpty
        if (categoryRepository.getAll().any { it.name.equals(trimmed, ignoreCase = true) }) return Result.NameExists
        categoryRepository.insert(trimmed)
        return Result.Success
    }

    sealed interface Result {
        data object Success : Result
        data object NameEmpty : Result
        data object NameExists : Result
    }
}
