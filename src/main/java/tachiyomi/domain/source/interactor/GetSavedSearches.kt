/*
 * Exposes every saved search as a flow taken directly from the saved search repository.
 */
package tachiyomi.domain.source.interactor

import kotlinx.coroutines.flow.Flow
import tachiyomi.domain.source.model.SavedSearch
import tachiyomi.domain.source.repository.SavedSearchRepository

class GetSavedSearches(
    private val repository: SavedSearchRepository,
) {
    fun subscribe(): Flow<List<SavedSearch>> = repository.subscribeAll()
}
