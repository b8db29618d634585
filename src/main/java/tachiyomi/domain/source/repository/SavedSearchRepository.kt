package tachiyomi.domain.source.repository

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.source.model.SavedSearch

/** Searches saved for sources under a name. */
interface SavedSearchRepository {
    fun subscribeAll(): Flow<List<SavedSearch>>

    /** Stores the search and returns its id. */
    suspend fun insert(source: Long, name: String, query: String?): Long
}
