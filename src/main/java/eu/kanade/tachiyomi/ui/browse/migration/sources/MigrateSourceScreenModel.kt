/*
 * Keeps the migration tab's list of sources that hold library anime, reloaded from the database
 * whenever the library changes.
 */
package eu.kanade.tachiyomi.ui.browse.migration.sources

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

/** The sources holding library anime, each with how many, by name, as the library changes. */
class MigrateSourceScreenModel(
    handler: DatabaseHandler = Injekt.get(),
    sourceManager: SourceManager = Injekt.get(),
) : StateScreenModel<MigrateSourceScreenModel.State>(State()) {

    init {
        // Each emission has one row per source id with its favorite count. Rows sort by lowercased
        // name, or by the id as text when the name is blank, so among stub sources id 12 sorts
        // before id 9.
        handler.subscribeToList { animesQueries.getSourceIdWithFavoriteCount() }
            .onEach { rows ->
                val items = rows
                    .map { row ->
                        // A source the app doesn't know keeps only its id.
                        val source = sourceManager.get(row.source) ?: StubSource(row.source, "", "")
                        Source(source.id, source.lang, source.name) to row.count
                    }
                    .sortedBy { (source, _) -> source.name.ifBlank { source.id.toString() }.lowercase() }
                mutableState.update { it.copy(items = items) }
            }
            .launchIn(screenModelScope)
    }

    data class State(
        /** Null until loaded. */
        val items: List<Pair<Source, Long>>? = null,
    ) {
        /**
         * True only before the first emission.
         */
        val isLoading: Boolean get() = items == null
    }
}
