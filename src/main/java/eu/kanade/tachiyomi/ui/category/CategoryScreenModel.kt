/*
 * Holds the category screen's state and turns its edits into calls on the category interactors.
 * The list in State is written only by the subscription started in init. Each edit runs on an IO
 * coroutine in the screen model's scope and shows up as the interactors' data flows back; the list
 * is never changed directly here. Create and rename results are kept as the error until
 * dismissError clears it.
 */
package eu.kanade.tachiyomi.ui.category

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.interactor.DeleteCategory
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.RenameCategory
import tachiyomi.domain.category.interactor.ReorderCategory
import tachiyomi.domain.category.model.Category
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The library's categories with the edits of the category screen. */
class CategoryScreenModel : StateScreenModel<CategoryScreenModel.State>(State()) {

    /**
     * The interactors are fetched from Injekt when the model is built, so they must already be
     * registered when the screen is first shown.
     */
    private val getCategories = Injekt.get<GetCategories>()
    private val createCategoryWithName = Injekt.get<CreateCategoryWithName>()
    private val renameCategory = Injekt.get<RenameCategory>()
    private val deleteCategory = Injekt.get<DeleteCategory>()
    private val reorderCategory = Injekt.get<ReorderCategory>()

    init {
        // Each emission replaces the whole list and clears loading, so the first one ends the
        // loading screen even when it is empty.
        getCategories.subscribe()
            .onEach { categories -> mutableState.update { it.copy(categories = categories.toImmutableList(), loading = false) } }
            .launchIn(screenModelScope)
    }

    /** Adds [name]; a refused name is kept in [State.error] until the next edit. */
    fun createCategory(name: String) {
        screenModelScope.launchIO { report(createCategoryWithName.await(name)) }
    }

    fun renameCategory(category: Category, name: String) {
        // Rename reports through the same path as create, so its refused results reach the same
        // error alert.
        screenModelScope.launchIO { report(renameCategory.await(category, name)) }
    }

    fun deleteCategory(category: Category) {
        // The result of a delete is not read, so deleting never sets an error.
        screenModelScope.launchIO { deleteCategory.await(category.id) }
    }

    fun moveUp(category: Category) {
        screenModelScope.launchIO { reorderCategory.await(category, up = true) }
    }

    fun moveDown(category: Category) {
        screenModelScope.launchIO { reorderCategory.await(category, up = false) }
    }

    fun sortAlphabetically() {
        screenModelScope.launchIO { reorderCategory.sortAlphabetically() }
    }

    fun dismissError() {
        mutableState.update { it.copy(error = null) }
    }

    private fun report(result: CreateCategoryWithName.Result) {
        // Success clears any earlier error, and any other result replaces it. For example, a
        // NameExists sets error to NameExists, and a later success sets it back to null.
        mutableState.update { it.copy(error = result.takeUnless { result == CreateCategoryWithName.Result.Success }) }
    }

    data class State(
        val categories: ImmutableList<Category> = persistentListOf(),
        val loading: Boolean = true,
        val error: CreateCategoryWithName.Result? = null,
    )
}
