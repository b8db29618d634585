package mihon.domain.extensionrepo.interactor

import mihon.domain.extensionrepo.model.ExtensionRepo
import mihon.domain.extensionrepo.repository.ExtensionRepoRepository

/** Puts [newRepo] in place of [oldRepo], the repo already added with the same signing key. */
class ReplaceExtensionRepo(
    private val repository: ExtensionRepoRepository,
) {
    suspend fun await(oldRepo: ExtensionRepo, newRepo: ExtensionRepo) {
        repository.deleteRepo(oldRepo.baseUrl)
        repository.insertRepo(newRepo)
    }
}
