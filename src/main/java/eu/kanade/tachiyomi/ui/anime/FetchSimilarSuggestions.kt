/*
 * Builds a title-similarity suggestion section by searching the first page of the source for the
 * anime's normalized title. Each hit is converted to a local anime, and the non-empty list goes to
 * rankSuggestions under the Similarity type. Any exception during the search or the conversion is
 * caught, so no section is added.
 */
package eu.kanade.tachiyomi.ui.anime

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.util.lang.StringSimilarity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.library.model.LibraryAnime

internal suspend fun fetchSimilarSuggestions(
    anime: Anime,
    source: AnimeCatalogueSource,
    screenModel: AnimeScreenModel,
    resultList: MutableList<SuggestionSection>,
    suggestionList: List<LibraryAnime>,
    suggestionMap: Map<String, Float>,
) {
    coroutineScope {
        val query = StringSimilarity.normalize(anime.title)
        try {
            val page = source.getSearchAnime(1, query, source.getFilterList())
            // Conversions run concurrently, and each result is reloaded by id. Anime that cannot
            // be loaded are dropped.
            page.animes.map { async { screenModel.networkToLocalAnime.await(it.toDomainAnime(anime.source)) } }.awaitAll()
                .mapNotNull { screenModel.getAnime.await(it.id) }
                .takeIf { it.isNotEmpty() }?.let {
                    // Skipped when the search yields no loadable anime.
                    rankSuggestions(
                        screenModel,
                        resultList,
                        anime,
                        suggestionList,
                        suggestionMap,
                        SuggestionSection.Type.Similarity,
                        it,
                    )
                }
        } catch (e: Exception) {
            // A failed search adds no similarity section
        }
    }
}
