package eu.kanade.tachiyomi.ui.browse.source

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.presentation.browse.SourceUiModel
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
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
 * The sources tab: the installed sources of the enabled languages that the user did not hide,
 * grouped by language, after the source used last and the pinned ones.
 */
class SourcesScreenModel(
    private val sourceManager: SourceManager = Injekt.get(),
    private val sourcePreferences: SourcePreferences = Injekt.get(),
) : StateScreenModel<SourcesScreenModel.State>(State()) {

    init {
        combine(
            sourceManager.catalogueSources,
            sourcePreferences.enabledLanguages().changes(),
            sourcePreferences.disabledSources().changes(),
            sourcePreferences.pinnedSources().changes(),
            sourcePreferences.lastUsedSource().changes(),
        ) { sources, languages, disabled, pinned, lastUsed ->
            sourceItems(sources, languages, disabled, pinned, lastUsed)
        }
            .onEach { items -> mutableState.update { it.copy(isLoading = false, items = items.toImmutableList()) } }
            .launchIn(screenModelScope)
    }

    /** Pins [source] to the top of the list, or unpins it. */
    fun togglePin(source: Source) {
        val pinned = sourcePreferences.pinnedSources()
        val id = source.id.toString()
        pinned.set(if (id in pinned.get()) pinned.get() - id else pinned.get() + id)
    }

    /** Hides [source] from the list (and from the sources searched) until the user shows it again. */
    fun disable(source: Source) {
        val disabled = sourcePreferences.disabledSources()
        disabled.set(disabled.get() + source.id.toString())
    }

    data class State(
        val isLoading: Boolean = true,
        val items: ImmutableList<SourceUiModel> = persistentListOf(),
    ) {
        val isEmpty: Boolean get() = items.isEmpty()
    }

    companion object {
        const val LAST_USED_KEY = "last_used"
        const val PINNED_KEY = "pinned"

        /**
         * The rows of the list: the source used last under its own header, the pinned sources
         * under theirs, then every shown source under its language (languages by code, the local
         * source's "other" last), each group by name. A source shows when its language is enabled
         * (the local source always) and the user did not hide it; a pinned source shows both in
         * the pinned group and in its language's.
         */
        fun sourceItems(
            sources: List<AnimeCatalogueSource>,
            enabledLanguages: Set<String>,
            disabledSources: Set<String>,
            pinnedSources: Set<String>,
            lastUsedSource: Long,
        ): List<SourceUiModel> {
            val shown = sources
                .filter { (it.lang in enabledLanguages || it.id == LocalSource.ID) && it.id.toString() !in disabledSources }
                .map { Source(it.id, it.lang, it.name, it.supportsLatest, isPinned = it.id.toString() in pinnedSources) }
                .sortedBy { it.name.lowercase() }
            val items = mutableListOf<SourceUiModel>()
            shown.find { it.id == lastUsedSource }?.let {
                items += SourceUiModel.Header(LAST_USED_KEY)
                items += SourceUiModel.Item(it.copy(isUsedLast = true))
            }
            val pinned = shown.filter { it.isPinned }
            if (pinned.isNotEmpty()) {
                items += SourceUiModel.Header(PINNED_KEY)
                pinned.forEach { items += SourceUiModel.Item(it) }
            }
            shown.groupBy { it.lang }
                .toSortedMap(compareBy<String> { it == "other" }.thenBy { it })
                .forEach { (lang, group) ->
                    items += SourceUiModel.Header(lang)
                    group.forEach { items += SourceUiModel.Item(it) }
                }
            return items
        }
    }
}
