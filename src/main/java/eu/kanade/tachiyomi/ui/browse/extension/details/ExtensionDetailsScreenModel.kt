package eu.kanade.tachiyomi.ui.browse.extension.details

import androidx.compose.runtime.Immutable
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.extension.model.Extension
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * One installed extension: its sources, each enabled unless the user hid it (a hidden source is
 * left out of the sources list and searches), and its uninstall.
 */
class ExtensionDetailsScreenModel(
    private val pkgName: String,
    private val extensionManager: ExtensionManager = Injekt.get(),
    private val preferences: SourcePreferences = Injekt.get(),
) : StateScreenModel<ExtensionDetailsScreenModel.State>(State()) {

    init {
        combine(
            extensionManager.installedExtensionsFlow,
            preferences.disabledSources().changes(),
        ) { installed, disabled ->
            val extension = installed.find { it.pkgName == pkgName }
            State(
                loading = false,
                extension = extension,
                sources = extension?.sources.orEmpty()
                    .sortedBy { it.name.lowercase() }
                    .map { ExtensionSourceItem(it, enabled = it.id.toString() !in disabled) }
                    .toImmutableList(),
            )
        }
            .onEach { new -> mutableState.update { new } }
            .launchIn(screenModelScope)
    }

    /** Hides the source with [sourceId] if it shows, or shows it again. */
    fun toggleSource(sourceId: Long) {
        val disabled = preferences.disabledSources()
        val id = sourceId.toString()
        disabled.set(if (id in disabled.get()) disabled.get() - id else disabled.get() + id)
    }

    /** Shows ([enable]) or hides every source of the extension. */
    fun toggleSources(enable: Boolean) {
        val ids = state.value.sources.map { it.source.id.toString() }.toSet()
        val disabled = preferences.disabledSources()
        disabled.set(if (enable) disabled.get() - ids else disabled.get() + ids)
    }

    fun uninstallExtension() {
        state.value.extension?.let(extensionManager::uninstallExtension)
    }

    @Immutable
    data class ExtensionSourceItem(val source: AnimeSource, val enabled: Boolean)

    @Immutable
    data class State(
        val loading: Boolean = true,
        /** Null once the extension is no longer installed. */
        val extension: Extension.Installed? = null,
        val sources: ImmutableList<ExtensionSourceItem> = persistentListOf(),
    )
}
