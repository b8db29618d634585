package eu.kanade.tachiyomi.ui.library

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.interactor.GetLibraryAnime
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.SetAnimeCategories
import tachiyomi.core.common.preference.CheckboxState
import tachiyomi.core.common.util.lang.launchIO
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import tachiyomi.domain.library.model.LibraryAnime
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.domain.library.model.LibrarySort
import tachiyomi.domain.library.service.LibraryPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The library tab's state: the favourite anime grouped by category, each category sorted its own
 * way, narrowed by the search query, and the anime picked in selection mode.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LibraryScreenModel(
    private val getLibraryAnime: GetLibraryAnime = GetLibraryAnime(),
    private val handler: DatabaseHandler = Injekt.get(),
    val libraryPreferences: LibraryPreferences = LibraryPreferences(Injekt.get()),
    private val getCategories: GetCategories = GetCategories(Injekt.get()),
    private val setAnimeCategories: SetAnimeCategories = SetAnimeCategories(Injekt.get()),
) : StateScreenModel<LibraryScreenModel.State>(State()) {

    private val searchQuery = MutableStateFlow<String?>(null)

    init {
        getLibraryAnime.subscribe()
            .map { rows -> rows to categoriesOf(rows) }
            .flatMapLatest { (rows, categories) ->
                combine(sortsOf(categories), searchQuery) { sorts, query ->
                    group(rows, categories, sorts, query)
                }
            }
            .onEach { groups ->
                mutableState.update { state ->
                    val ids = groups.flatMap { it.items }.mapTo(HashSet()) { it.anime.id }
                    state.copy(
                        isLoading = false,
                        groups = groups,
                        selection = state.selection.filter { it.anime.id in ids },
                    )
                }
            }
            .launchIn(screenModelScope)

        combine(
            libraryPreferences.displayMode().changes(),
            libraryPreferences.categoryTabs().changes(),
            libraryPreferences.categoryNumberOfItems().changes(),
            libraryPreferences.unviewedBadge().changes(),
        ) { displayMode, tabs, count, unviewed ->
            mutableState.update {
                it.copy(
                    displayMode = displayMode,
                    showCategoryTabs = tabs,
                    showAnimeCount = count,
                    showUnviewedBadge = unviewed,
                )
            }
        }.launchIn(screenModelScope)
    }

    /**
     * The categories [rows] are listed in, in their stored order; the default category (id 0) comes
     * first and only when some anime is in it.
     */
    private suspend fun categoriesOf(rows: List<LibraryAnime>): List<StoredCategory> {
        val ids = rows.map { it.category }.distinct()
        val stored = handler.await {
            ids.filter { it != DEFAULT_ID }.mapNotNull { id ->
                categoriesQueries.getCategory(id).executeAsOneOrNull()
            }
        }.map { StoredCategory(Category(it._id, it.name), it.sort) }.sortedBy { it.order }
        val hasDefault = rows.any { row -> row.category == DEFAULT_ID || stored.none { it.category.id == row.category } }
        return if (hasDefault) listOf(StoredCategory(Category(DEFAULT_ID, ""), -1)) + stored else stored
    }

    private fun sortsOf(categories: List<StoredCategory>): Flow<Map<Long, LibrarySort>> {
        if (categories.isEmpty()) return flowOf(emptyMap())
        return combine(categories.map { libraryPreferences.sortingMode(it.category.id).changes() }) { sorts ->
            categories.indices.associate { categories[it].category.id to sorts[it] }
        }
    }

    fun search(query: String?) {
        searchQuery.value = query
        mutableState.update { it.copy(searchQuery = query) }
    }

    /** Picks [item] in selection mode, or puts it back if it was picked. */
    fun toggleSelection(item: LibraryAnime) {
        mutableState.update { state ->
            val selection = if (state.selection.any { it.anime.id == item.anime.id }) {
                state.selection.filterNot { it.anime.id == item.anime.id }
            } else {
                state.selection + item
            }
            state.copy(selection = selection)
        }
    }

    /**
     * Picks every anime of [item]'s category from the one picked last up to [item], in the order
     * the category shows them; with nothing picked yet, picks [item] alone.
     */
    fun toggleRangeSelection(item: LibraryAnime) {
        mutableState.update { state ->
            val last = state.selection.lastOrNull() ?: return@update state.copy(selection = listOf(item))
            val items = state.groups.firstOrNull { it.category.id == item.category }?.items.orEmpty()
            val from = items.indexOfFirst { it.anime.id == last.anime.id }
            val to = items.indexOfFirst { it.anime.id == item.anime.id }
            if (from < 0 || to < 0) return@update state
            val range = items.subList(minOf(from, to), maxOf(from, to) + 1)
            val picked = state.selection.mapTo(HashSet()) { it.anime.id }
            state.copy(selection = state.selection + range.filter { it.anime.id !in picked })
        }
    }

    fun clearSelection() {
        mutableState.update { it.copy(selection = emptyList()) }
    }

    /** Picks every anime shown on page [page]. */
    fun selectAll(page: Int) {
        mutableState.update { state ->
            val picked = state.selection.mapTo(HashSet()) { it.anime.id }
            state.copy(selection = state.selection + state.itemsOn(page).filter { it.anime.id !in picked })
        }
    }

    /** Picks the anime of page [page] that were not picked and puts back those that were. */
    fun invertSelection(page: Int) {
        mutableState.update { state ->
            val onPage = state.itemsOn(page)
            val pageIds = onPage.mapTo(HashSet()) { it.anime.id }
            val picked = state.selection.mapTo(HashSet()) { it.anime.id }
            state.copy(
                selection = state.selection.filter { it.anime.id !in pageIds } +
                    onPage.filter { it.anime.id !in picked },
            )
        }
    }

    /**
     * Opens the change-category dialog for the picked anime: a category all of them are in starts
     * checked, one only some are in starts excluded (left as it is), the others unchecked.
     */
    fun openChangeCategoryDialog() {
        val animeIds = state.value.selection.map { it.anime.id }
        screenModelScope.launchIO {
            val categories = getCategories.await().filterNot { it.id == DEFAULT_ID }
            val ofEach = animeIds.map { setAnimeCategories.categoriesOf(it).toSet() }
            val selection = categories.map { category ->
                val count = ofEach.count { category.id in it }
                when {
                    count == animeIds.size && count > 0 -> CheckboxState.State.Checked(category)
                    count > 0 -> CheckboxState.TriState.Exclude(category)
                    else -> CheckboxState.State.None(category)
                }
            }
            mutableState.update { it.copy(changeCategory = selection.toImmutableList()) }
        }
    }

    fun closeChangeCategoryDialog() {
        mutableState.update { it.copy(changeCategory = null) }
    }

    /** Puts the picked anime in the categories [add] and out of those of [remove]; ends the selection. */
    fun setCategories(add: List<Long>, remove: List<Long>) {
        val animeIds = state.value.selection.map { it.anime.id }
        mutableState.update { it.copy(selection = emptyList(), changeCategory = null) }
        screenModelScope.launchIO { setAnimeCategories.await(animeIds, add, remove) }
    }

    private class StoredCategory(val category: Category, val order: Long)

    /** The anime of one category, as the library shows them. */
    data class Group(val category: Category, val items: List<LibraryAnime>)

    data class State(
        val isLoading: Boolean = true,
        val groups: List<Group> = emptyList(),
        val searchQuery: String? = null,
        val selection: List<LibraryAnime> = emptyList(),
        val displayMode: LibraryDisplayMode = LibraryDisplayMode.default,
        val showCategoryTabs: Boolean = true,
        val showAnimeCount: Boolean = false,
        val showUnviewedBadge: Boolean = true,
        /** The change-category dialog's starting boxes, while it is open. */
        val changeCategory: ImmutableList<CheckboxState<Category>>? = null,
    ) {
        val categories: List<Category>
            get() = groups.map { it.category }

        val selectionMode: Boolean
            get() = selection.isNotEmpty()

        val isLibraryEmpty: Boolean
            get() = groups.isEmpty()

        fun itemsOn(page: Int): List<LibraryAnime> = groups.getOrNull(page)?.items.orEmpty()

        fun countOf(category: Category): Int? = groups.firstOrNull { it.category == category }?.items?.size
    }

    companion object {
        const val DEFAULT_ID = 0L

        /**
         * Puts each row under its category (rows of a category that is not stored go under the
         * default one), keeps those whose title holds [query] (ignoring case), and sorts each
         * category by its own [sorts] entry.
         */
        private fun group(
            rows: List<LibraryAnime>,
            categories: List<StoredCategory>,
            sorts: Map<Long, LibrarySort>,
            query: String?,
        ): List<Group> {
            val known = categories.mapTo(HashSet()) { it.category.id }
            val byCategory = rows
                .filter { query.isNullOrBlank() || it.anime.title.contains(query.trim(), ignoreCase = true) }
                .groupBy { if (it.category in known) it.category else DEFAULT_ID }
            return categories.map { stored ->
                val sort = sorts[stored.category.id] ?: LibrarySort.default
                Group(stored.category, byCategory[stored.category.id].orEmpty().sortedWith(comparator(sort)))
            }
        }

        private fun comparator(sort: LibrarySort): Comparator<LibraryAnime> {
            val byType: Comparator<LibraryAnime> = when (sort.type) {
                LibrarySort.Type.Alphabetical -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.anime.title }
                LibrarySort.Type.LastSeen -> compareBy { it.lastSeen }
                LibrarySort.Type.LatestEpisode -> compareBy { it.latestUpload }
                LibrarySort.Type.UnseenCount -> compareBy { it.unseenCount }
                LibrarySort.Type.TotalEpisodes -> compareBy { it.totalEpisodes }
                LibrarySort.Type.DateAdded -> compareBy { it.dateAdded }
            }
            val ordered = if (sort.isAscending) byType else byType.reversed()
            // Equal anime keep a steady order: by title, whichever way the sort runs.
            return ordered.thenBy(String.CASE_INSENSITIVE_ORDER) { it.anime.title }
        }
    }
}
