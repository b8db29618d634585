/*
 * Builds an author-based suggestion section for an anime by searching the source for up to two of
 * its credited authors in parallel. Each hit is turned into a local anime, and the combined
 * results go to rankSuggestions under the Author type, together with the shared resultList.
 */
package eu.kanade.tachiyomi.ui.anime

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.library.model.LibraryAnime

internal suspend fun fetchAuthorSuggestions(
    anime: Anime,
    source: AnimeCatalogueSource,
    screenModel: AnimeScreenModel,
    resultList: MutableList<SuggestionSection>,
    suggestionList: List<LibraryAnime>,
    suggestionMap: Map<String, Float>,
) {
    coroutineScope {
        // For "Studio A, Unknown, XY" only "Studio A" survives. A null author gives an empty list,
        // so nothing is searched.
        val authors = anime.author?.split(",")?.map { it.trim() }
            ?.filter { it.length > 2 && it != "Unknown" }.orEmpty()
        authors.take(2).map { author ->
            async {
                try {
                    val page = source.getSearchAnime(1, author, source.getFilterList())
                    // Hits are converted to local records concurrently and then reloaded by id.
                    // Ids that fail to load are dropped.
                    page.animes.map { async { screenModel.networkToLocalAnime.await(it.toDomainAnime(anime.source)) } }.awaitAll()
                        .mapNotNull { screenModel.getAnime.await(it.id) }
                } catch (e: Exception) {
                    // A failed search for one author contributes no results
                    emptyList()
                }
            }
        }.awaitAll().flatten()
            .takeIf { it.isNotEmpty() }?.let {
                // Runs only when at least one author search returned anime.
                rankSuggestions(
                    screenModel,
                    resultList,
                    anime,
                    suggestionList,
                    suggestionMap,
                    SuggestionSection.Type.Author,
                    it,
                )
            }
    }
}
