package eu.kanade.tachiyomi.source

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.AnimeSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tachiyomi.domain.source.service.SourceManager

/**
 * The sources handed to it, by id; initialized from the start. The app has no extension loading,
 * so it registers this with no sources.
 */
class SourceManagerImpl(sources: List<AnimeSource> = emptyList()) : SourceManager {
    private val sourcesById = sources.associateBy { it.id }

    override val isInitialized: StateFlow<Boolean> = MutableStateFlow(true)

    override fun get(sourceKey: Long): AnimeSource? = sourcesById[sourceKey]

    override fun getCatalogueSources(): List<AnimeCatalogueSource> =
        sourcesById.values.filterIsInstance<AnimeCatalogueSource>().sortedBy { it.name }
}
