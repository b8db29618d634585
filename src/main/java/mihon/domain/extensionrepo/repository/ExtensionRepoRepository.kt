/*
 * Stored extension repos: a live list of all of them, lookup by base URL or by signing key
 * fingerprint, insertion, and deletion by base URL.
 */
package mihon.domain.extensionrepo.repository

import kotlinx.coroutines.flow.Flow
import mihon.domain.extensionrepo.model.ExtensionRepo

interface ExtensionRepoRepository {
    fun subscribeAll(): Flow<List<ExtensionRepo>>

    suspend fun getRepo(baseUrl: String): ExtensionRepo?

    suspend fun getRepoBySigningKeyFingerprint(fingerprint: String): ExtensionRepo?

    suspend fun insertRepo(repo: ExtensionRepo)

    suspend fun deleteRepo(baseUrl: String)
}
