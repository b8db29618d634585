/*
 * Stores extension repos in the extension_repos table: each method hands a query to the
 * DatabaseHandler, which runs it on the database thread, and each read turns rows into
 * ExtensionRepo through toRepo.
 */
package mihon.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mihon.domain.extensionrepo.model.ExtensionRepo
import mihon.domain.extensionrepo.repository.ExtensionRepoRepository
import tachiyomi.data.DatabaseHandler
import tachiyomi.data.Extension_repos

/** The extension_repos table through the app's database handler. */
class ExtensionRepoRepositoryImpl(
    private val handler: DatabaseHandler,
) : ExtensionRepoRepository {

    override fun subscribeAll(): Flow<List<ExtensionRepo>> {
        // Maps every row again on each list the handler emits for this query.
        return handler.subscribeToList { extensionReposQueries.findAll() }.map { rows -> rows.map(::toRepo) }
    }

    override suspend fun getRepo(baseUrl: String): ExtensionRepo? {
        // Null when no row has this base URL.
        return handler.awaitOneOrNull { extensionReposQueries.findOne(baseUrl) }?.let(::toRepo)
    }

    override suspend fun getRepoBySigningKeyFingerprint(fingerprint: String): ExtensionRepo? {
        // CreateExtensionRepo uses this to refuse a second repo signed with the same key.
        return handler.awaitOneOrNull { extensionReposQueries.findOneBySigningKeyFingerprint(fingerprint) }?.let(::toRepo)
    }

    override suspend fun insertRepo(repo: ExtensionRepo) {
        handler.await { extensionReposQueries.insert(repo.baseUrl, repo.name, repo.signingKeyFingerprint) }
    }

    override suspend fun deleteRepo(baseUrl: String) {
        handler.await { extensionReposQueries.delete(baseUrl) }
    }

    /**
     * Copies the three columns one to one.
     */
    private fun toRepo(row: Extension_repos) = ExtensionRepo(row.base_url, row.name, row.signing_key_fingerprint)
}
