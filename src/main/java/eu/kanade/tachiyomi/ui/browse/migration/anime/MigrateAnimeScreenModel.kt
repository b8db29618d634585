/*
 * Keeps the state of one source's library list: the source, set once at creation, and the anime,
 * reloaded from the database on each change.
 */
package eu.kanade.tachiyomi.ui.browse.migration.anime

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.data.Animes
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.interactor.toAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.source.model.Source
import tachiyomi.domain.source.model.StubSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** A source's library anime, by title, as they change (a migrated one leaves the list). */
class MigrateAnimeScreenModel(
    private val sourceId: Long,
    handler: DatabaseHandler = Injekt.get(),
    sourceManager: SourceManager = Injekt.get(),
) : StateScreenModel<MigrateAnimeScreenModel.State>(State()) {

    init {
        // An unknown source becomes a StubSource with an empty name and language, so the state
        // always holds a source once the model is built.
        val source = sourceManager.get(sourceId) ?: StubSource(sourceId, "", "")
        mutableState.update { it.copy(source = Source(source.id, source.lang, source.name)) }
        // subscribeToList emits the list again on each database change. Rows map to Anime and sort
        // by lowercased title, so the order ignores case.
        handler.subscribeToList { animesQueries.getFavoriteBySourceId(sourceId, ::Animes) }
            .onEach { rows ->
                mutableState.update { state -> state.copy(items = rows.map { it.toAnime() }.sortedBy { it.title.lowercase() }) }
            }
            .launchIn(screenModelScope)
    }

    data class State(
        val source: Source? = null,
        /** Null until loaded. */
        val items: List<Anime>? = null,
    ) {
        val isLoading: Boolean get() = items == null
    }
}
