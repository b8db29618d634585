package tachiyomi.domain.category.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.category.model.Category

/** The library's categories, kept in the order the user gave them. */
interface CategoryRepository {

    /** Every category, in order, as it changes. */
    fun subscribeAll(): Flow<List<Category>>

    /** Every category, in order. */
    suspend fun getAll(): List<Category>

    /** Adds a category after the last one. */
    suspend fun insert(name: String)

    suspend fun updateName(id: Long, name: String)

    /** Stores [ids] as the new order: the first id first. */
    suspend fun updateOrder(ids: List<Long>)

    suspend fun delete(id: Long)

    /** The ids of the categories [animeId] is in. */
    suspend fun getCategoryIdsOfAnime(animeId: Long): List<Long>

    /** Puts [animeId] in exactly the categories [categoryIds]. */
    suspend fun setAnimeCategories(animeId: Long, categoryIds: List<Long>)
}
