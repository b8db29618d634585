/*
 * Lists saved searches as a flow of domain objects and inserts new ones, returning the new row's
 * id.
 */
package tachiyomi.data.source

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.source.model.SavedSearch
import tachiyomi.domain.source.repository.SavedSearchRepository

class SavedSearchRepositoryImpl(
    private val handler: DatabaseHandler,
) : SavedSearchRepository {

    override fun subscribeAll(): Flow<List<SavedSearch>> {
        return handler.subscribeToList { saved_searchQueries.selectAll() }
            .map { rows -> rows.map { mapSavedSearch(it._id, it.source, it.name, it.query) } }
    }

    override suspend fun insert(source: Long, name: String, query: String?): Long {
        return handler.awaitOneExecutable(inTransaction = true) {
            // The insert and selectLastInsertedRowId run in one transaction, so the id read back
            // belongs to this insert.
            saved_searchQueries.insert(source, name, query)
            saved_searchQueries.selectLastInsertedRowId()
        }
    }
}
