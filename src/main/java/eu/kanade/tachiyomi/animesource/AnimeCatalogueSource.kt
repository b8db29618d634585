package eu.kanade.tachiyomi.animesource

import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage

/** A source that can be browsed and searched. Pages count from 1. */
interface AnimeCatalogueSource : AnimeSource {
    /** Whether the source lists its latest updates. */
    val supportsLatest: Boolean

    suspend fun getPopularAnime(page: Int): AnimesPage

    suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList): AnimesPage

    suspend fun getLatestUpdates(page: Int): AnimesPage

    fun getFilterList(): AnimeFilterList
}
