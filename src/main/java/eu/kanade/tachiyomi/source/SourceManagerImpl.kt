/*
 * Keeps a map from source id to source, seeded with the given sources and, when an extension
 * manager is given, rebuilt from the given sources plus every installed extension's sources
 * whenever the installed list changes. Lookups read the map's current value; catalogue sources are
 * the catalogue-capable entries sorted by name.
 */
package eu.kanade.tachiyomi.source

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.extension.ExtensionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import tachiyomi.domain.source.service.SourceManager

/**
 * The sources handed to it and those of the installed extensions, by id; it follows the
 * extension manager as extensions come and go.
 */
class SourceManagerImpl(
    private val sources: List<AnimeSource> = emptyList(),
    extensionManager: ExtensionManager? = null,
) : SourceManager {
    /**
     * associateBy keeps the last source for a duplicate id, so an extension source sharing an id
     * with a given source replaces it.
     */
    private val sourcesMapFlow = MutableStateFlow(sources.associateBy { it.id })

    /**
     * Reports ready at once; nothing here waits for extensions.
     */
    override val isInitialized: StateFlow<Boolean> = MutableStateFlow(true)

    override val catalogueSources: Flow<List<AnimeCatalogueSource>> = sourcesMapFlow.map { catalogue(it) }

    init {
        // The StateFlow delivers its current value first, and the Unconfined dispatcher runs the
        // collector in the calling thread until it suspends, so the installed extensions' sources
        // are in the map before init returns.
        extensionManager?.installedExtensionsFlow
            ?.onEach { extensions ->
                sourcesMapFlow.value = (sources + extensions.flatMap { it.sources }).associateBy { it.id }
            }
            ?.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
    }

    override fun get(sourceKey: Long): AnimeSource? = sourcesMapFlow.value[sourceKey]

    override fun getCatalogueSources(): List<AnimeCatalogueSource> = catalogue(sourcesMapFlow.value)

    private fun catalogue(sources: Map<Long, AnimeSource>) =
        sources.values.filterIsInstance<AnimeCatalogueSource>().sortedBy { it.name }
}
