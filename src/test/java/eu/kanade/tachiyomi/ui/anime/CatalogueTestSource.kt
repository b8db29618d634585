/*
 * Serves a fixed list of SAnime as an AnimeCatalogueSource: searches filter the list and log each
 * query, while the popular and latest listings return the whole list and details return what they
 * were given.
 */
package eu.kanade.tachiyomi.ui.anime

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime

/** A source over a fixed catalogue: a search finds the entries whose title, author or genres hold the query. */
class CatalogueTestSource(override val id: Long, private val catalogue: List<SAnime>) : AnimeCatalogueSource {
    override val name = "Test catalogue"
    override val lang = "en"
    override val supportsLatest = true
    /**
     * Every query passed to getSearchAnime, in call order; additions lock on the list since
     * searches may run from several coroutines at once.
     */
    val queries = mutableListOf<String>()

    override suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList): AnimesPage {
        synchronized(queries) { queries += query }
        // An entry matches when the query is a case-insensitive substring of its title, author or
        // genre string, null fields skipped: "madhouse" matches an author "Madhouse". The page
        // number is ignored.
        return AnimesPage(
            catalogue.filter { entry ->
                listOfNotNull(entry.title, entry.author, entry.genre).any { it.contains(query, ignoreCase = true) }
            },
        )
    }

    override suspend fun getAnimeDetails(anime: SAnime): SAnime = anime
    override suspend fun getPopularAnime(page: Int) = AnimesPage(catalogue)
    override suspend fun getLatestUpdates(page: Int) = AnimesPage(catalogue)
    override fun getFilterList() = AnimeFilterList()

    companion object {
        // Builds an SAnime with status 1 and no thumbnail; the genres come in as one
        // comma-separated string.
        fun entry(url: String, title: String, author: String?, genre: String? = null): SAnime = object : SAnime {
            override var url = url
            override var title = title
            override var author = author
            override var genre = genre
            override var status = 1
            override var thumbnail_url: String? = null
        }
    }
}
