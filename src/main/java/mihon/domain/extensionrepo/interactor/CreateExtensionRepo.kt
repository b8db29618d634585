package mihon.domain.extensionrepo.interactor

import mihon.domain.extensionrepo.model.ExtensionRepo
import mihon.domain.extensionrepo.repository.ExtensionRepoRepository
import mihon.domain.extensionrepo.service.ExtensionRepoService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Adds the repo whose index is at a URL ending in "index.min.json": its name and signing key come
 * from the repo.json beside that index. A repo already added, or one signed with the key of a repo
 * already added, is refused.
 */
class CreateExtensionRepo(
    private val repository: ExtensionRepoRepository,
    private val service: ExtensionRepoService,
) {
    suspend fun await(indexUrl: String): Result {
        val url = indexUrl.trim().toHttpUrlOrNull()
        if (url == null || url.pathSegments.lastOrNull() != INDEX) return Result.InvalidUrl
        val baseUrl = url.toString().removeSuffix("/$INDEX")

        if (repository.getRepo(baseUrl) != null) return Result.RepoAlreadyExists
        val repo = service.fetchRepoDetails(baseUrl) ?: return Result.Error
        repository.getRepoBySigningKeyFingerprint(repo.signingKeyFingerprint)?.let {
            return Result.DuplicateFingerprint(it, repo)
        }
        repository.insertRepo(repo)
        return Result.Success
    }

    sealed interface Result {
        data object Success : Result
        data object InvalidUrl : Result
        data object RepoAlreadyExists : Result

        /** [newRepo] is signed with the key of [oldRepo], which is already added. */
        data class DuplicateFingerprint(val oldRepo: ExtensionRepo, val newRepo: ExtensionRepo) : Result

        /** The repo.json could not be read. */
        data object Error : Result
    }

    private companion object {
        const val INDEX = "index.min.json"
    }
}
