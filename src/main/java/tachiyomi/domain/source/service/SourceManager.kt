package tachiyomi.domain.source.service

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.AnimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The sources the app knows, by id. */
interface SourceManager {
    /** True once the installed sources have been loaded. */
    val isInitialized: StateFlow<Boolean>

    /** The source with this id, or null when none is known. */
    fun get(sourceKey: Long): AnimeSource?

    /** Every source that can be browsed, by name, again each time the sources change. */
    val catalogueSources: Flow<List<AnimeCatalogueSource>>

    /** Every source that can be browsed, by name. */
    fun getCatalogueSources(): List<AnimeCatalogueSource>
}
