/*
 * Keeps the screen's state: a live list of the sources that hold anime outside the library, with
 * their counts; the picked source ids; the dialog flag; and a loading flag. The list comes from a
 * database subscription started at construction. Every selection change and the deletion work on
 * this same state, and the deletion reads the selection at the moment it runs.
 */
package eu.kanade.presentation.more.settings.screen.advanced

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.source.model.Source
import tachiyomi.domain.source.model.StubSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The sources that hold anime outside the library, with how many each holds, the ones the user
 * picked, and the deletion of those sources' non-library anime.
 */
class ClearDatabaseScreenModel : StateScreenModel<ClearDatabaseScreenModel.State>(State()) {

    private val handler = Injekt.get<DatabaseHandler>()
    private val sourceManager = Injekt.get<SourceManager>()

    init {
        // Each emission of the query rebuilds the whole list, sorted case-insensitively by name,
        // or by id for a nameless source. The collection stops with screenModelScope.
        handler.subscribeToList { animesQueries.getSourceIdsWithNonLibraryAnime() }
            .onEach { rows ->
                val items = rows
                    .map { row ->
                        // A source the app doesn't know keeps only its id.
                        val source = sourceManager.get(row.source) ?: StubSource(row.source, "", "")
                        // Only id, lang and name are copied into a plain Source for the UI.
                        SourceWithCount(Source(source.id, source.lang, source.name), row.anime_count)
                    }
                    .sortedBy { it.source.name.ifBlank { it.source.id.toString() }.lowercase() }
                // Clears loading on the first emission and leaves the selection as it was.
                mutableState.update { it.copy(items = items, loading = false) }
            }
            .launchIn(screenModelScope)
    }

    /** Deletes the non-library anime of the selected sources. */
    suspend fun removeAnimeBySourceId() {
        // The selection is read at call time, so callers must delete before they clear it.
        val sourceIds = state.value.selection
        handler.await { animesQueries.deleteAnimesNotInLibraryBySourceIds(sourceIds) }
    }

    fun toggleSelection(source: Source) {
        mutableState.update {
            // Adds an absent id or removes a present one: toggling 2 in {1, 2} gives {1}.
            val selection = if (source.id in it.selection) it.selection - source.id else it.selection + source.id
            it.copy(selection = selection)
        }
    }

    fun clearSelection() {
        mutableState.update { it.copy(selection = emptySet()) }
    }

    fun selectAll() {
        mutableState.update { state -> state.copy(selection = state.items.map { it.source.id }.toSet()) }
    }

    fun invertSelection() {
        mutableState.update { state ->
            state.copy(selection = state.items.map { it.source.id }.filterNot { it in state.selection }.toSet())
        }
    }

    fun showConfirmation() {
        mutableState.update { it.copy(showConfirmation = true) }
    }

    fun hideConfirmation() {
        mutableState.update { it.copy(showConfirmation = false) }
    }

    /** A source and the number of its anime outside the library. */
    data class SourceWithCount(
        val source: Source,
        val count: Long,
    )

    data class State(
        val items: List<SourceWithCount> = emptyList(),
        val selection: Set<Long> = emptySet(),
        val showConfirmation: Boolean = false,
        val loading: Boolean = true,
    )
}
