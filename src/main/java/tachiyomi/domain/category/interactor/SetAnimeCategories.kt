package tachiyomi.domain.category.interactor

import tachiyomi.domain.category.repository.CategoryRepository

/** Changes the categories of library anime, as the change-category dialog asks. */
class SetAnimeCategories(
    private val categoryRepository: CategoryRepository,
) {
    suspend fun await(animeId: Long, categoryIds: List<Long>) {
        categoryRepository.setAnimeCategories(animeId, categoryIds)
    }

    /**
     * Puts each of [animeIds] in the categories of [add] and takes it out of those of [remove]; the
     * other categories it is in stay.
     */
    suspend fun await(animeIds: List<Long>, add: List<Long>, remove: List<Long>) {
        animeIds.forEach { animeId ->
            val current = categoryRepository.getCategoryIdsOfAnime(animeId)
            val next = (current - remove.toSet() + add).distinct()
            categoryRepository.setAnimeCategories(animeId, next)
        }
    }

    suspend fun categoriesOf(animeId: Long): List<Long> = categoryRepository.getCategoryIdsOfAnime(animeId)
}
