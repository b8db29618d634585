/*
 * Keeps the repo list and the outcome of the last add for ExtensionReposScreen. init subscribes to
 * every repo, and each emission replaces the list and clears loading. The edits run on IO through
 * launchIO inside screenModelScope, so they end with the model. Only createRepo writes result, and
 * only dismissResult and replaceRepo clear it.
 */
package eu.kanade.presentation.more.settings.screen.browse

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import mihon.domain.extensionrepo.interactor.CreateExtensionRepo
import mihon.domain.extensionrepo.interactor.DeleteExtensionRepo
import mihon.domain.extensionrepo.interactor.GetExtensionRepo
import mihon.domain.extensionrepo.interactor.ReplaceExtensionRepo
import mihon.domain.extensionrepo.model.ExtensionRepo
import tachiyomi.core.common.util.lang.launchIO
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The extension repos with the edits of the repos screen. */
class ExtensionReposScreenModel : StateScreenModel<ExtensionReposScreenModel.State>(State()) {

    private val getExtensionRepo = Injekt.get<GetExtensionRepo>()
    private val createExtensionRepo = Injekt.get<CreateExtensionRepo>()
    private val deleteExtensionRepo = Injekt.get<DeleteExtensionRepo>()
    private val replaceExtensionRepo = Injekt.get<ReplaceExtensionRepo>()

    init {
        // Runs for the model's lifetime. The list is changed only through this subscription, never
        // directly by the edits below.
        getExtensionRepo.subscribeAll()
            .onEach { repos -> mutableState.update { it.copy(repos = repos.toImmutableList(), loading = false) } }
            .launchIn(screenModelScope)
    }

    /** Adds the repo at [url]; what stops it is kept in [State.result] for the screen to tell. */
    fun createRepo(url: String) {
        screenModelScope.launchIO {
            val result = createExtensionRepo.await(url)
            // Success is stored as null, so nothing shows. Any other result, such as InvalidUrl,
            // stays until dismissed.
            mutableState.update { it.copy(result = result.takeUnless { result == CreateExtensionRepo.Result.Success }) }
        }
    }

    /**
     * The replace is started and the result cleared at once, without waiting for the replace to
     * finish, so the prompt closes immediately.
     */
    fun replaceRepo(oldRepo: ExtensionRepo, newRepo: ExtensionRepo) {
        screenModelScope.launchIO { replaceExtensionRepo.await(oldRepo, newRepo) }
        dismissResult()
    }

    fun deleteRepo(repo: ExtensionRepo) {
        // Repos are deleted by base URL.
        screenModelScope.launchIO { deleteExtensionRepo.await(repo.baseUrl) }
    }

    fun dismissResult() {
        mutableState.update { it.copy(result = null) }
    }

    /**
     * loading starts true and turns false with the first emission from the subscription.
     */
    data class State(
        val repos: ImmutableList<ExtensionRepo> = persistentListOf(),
        val loading: Boolean = true,
        val result: CreateExtensionRepo.Result? = null,
    )
}
