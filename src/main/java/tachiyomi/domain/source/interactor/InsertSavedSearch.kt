package tachiyomi.domain.source.interactor

import tachiyomi.domain.source.repository.SavedSearchRepository

/** Saves a search of a source under a name; a blank query is stored as no query. */
class InsertSavedSearch(
    private val repository: SavedSearchRepository,
) {
    suspend fun await(source: Long, name: String, query: String): Long =
        repository.insert(source, name, query.ifBlank { null })
}
