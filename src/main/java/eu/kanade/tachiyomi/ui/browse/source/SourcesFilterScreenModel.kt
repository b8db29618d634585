package eu.kanade.tachiyomi.ui.browse.source

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.source.service.SourcePreferences
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.domain.source.model.Source
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.source.local.LocalSource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The sources tab's filter: the languages of the installed sources, each switched on or off, and
 * each source of an enabled language shown or hidden. It writes the same settings the sources
 * list reads (enabled languages, disabled sources).
 */
class SourcesFilterScreenModel(
    private val preferences: SourcePreferences = Injekt.get(),
    sourceManager: SourceManager = Injekt.get(),
) : StateScreenModel<SourcesFilterScreenModel.State>(State.Loading) {

    init {
        combine(
            sourceManager.catalogueSources,
            preferences.enabledLanguages().changes(),
            preferences.disabledSources().changes(),
        ) { sources, languages, disabled ->
            val items = sources
                .filter { it.id != LocalSource.ID }
                .map { Source(it.id, it.lang, it.name, it.supportsLatest) }
                .sortedBy { it.name.lowercase() }
                .groupBy { it.lang }
                .toSortedMap(compareBy<String> { it != "all" }.thenBy { it == "other" }.thenBy { it })
            State.Success(items, languages, disabled)
        }
            .onEach { new -> mutableState.update { new } }
            .launchIn(screenModelScope)
    }

    /** Shows the sources in [language], or hides them. */
    fun toggleLanguage(language: String) {
        val enabled = preferences.enabledLanguages()
        enabled.set(if (language in enabled.get()) enabled.get() - language else enabled.get() + language)
    }

    /** Hides [source] from the sources list, or shows it again. */
    fun toggleSource(source: Source) {
        val disabled = preferences.disabledSources()
        val id = source.id.toString()
        disabled.set(if (id in disabled.get()) disabled.get() - id else disabled.get() + id)
    }

    sealed interface State {
        data object Loading : State

        /** [items]: the sources of each language; a source whose id is in [disabledSources] is hidden. */
        data class Success(
            val items: Map<String, List<Source>>,
            val enabledLanguages: Set<String>,
            val disabledSources: Set<String>,
        ) : State {
            val isEmpty: Boolean get() = items.isEmpty()
        }
    }
}
