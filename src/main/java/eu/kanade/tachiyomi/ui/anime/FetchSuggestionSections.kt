package eu.kanade.tachiyomi.ui.anime

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.Season
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.library.model.LibraryAnime

/**
 * Seasons and sequels found by [tachiyomi.domain.anime.interactor.DiscoverSeasons], stored locally
 * and ranked as the Franchise section. None found adds no section.
 */
internal suspend fun fetchFranchiseSuggestions(
    model: AnimeScreenModel,
    anime: Anime,
    currentSections: MutableList<SuggestionSection>,
    libraryAnime: List<LibraryAnime>,
    affinityMap: Map<String, Float>,
) {
    val seasons = model.discoverSeasons.await(anime)
    if (seasons.isEmpty()) return
    val stored = coroutineScope {
        seasons.map { async { model.networkToLocalAnime.await(it) } }.awaitAll()
            .mapNotNull { model.getAnime.await(it.id) }
    }
    if (stored.isNotEmpty()) {
        // The "Series Seasons" row: the seasons found and the open anime, by title.
        val seasons = (stored.filter { it.id != anime.id }.map { Season(it, current = false) } + Season(anime, current = true))
            .sortedBy { it.anime.title }.toImmutableList()
        model.mutableState.update { (it as? AnimeScreenModel.State.Success)?.copy(seasons = seasons) ?: it }
        rankSuggestions(model, currentSections, anime, libraryAnime, affinityMap, SuggestionSection.Type.Franchise, stored)
    }
}

/**
 * What the anime's source relates to it, ranked as the Source section. The source API the app has
 * offers no related-anime call, so [tachiyomi.domain.source.interactor.GetRelatedAnime] gives
 * nothing and this section is only ever filled by the Franchise results.
 */
internal suspend fun fetchSourceSuggestions(
    model: AnimeScreenModel,
    anime: Anime,
    currentSections: MutableList<SuggestionSection>,
    libraryAnime: List<LibraryAnime>,
    affinityMap: Map<String, Float>,
) {
    val related = mutableListOf<Anime>()
    model.getRelatedAnime.subscribe(anime).collect { (_, list) ->
        coroutineScope {
            list.map { async { model.networkToLocalAnime.await(it.toDomainAnime(anime.source)) } }.awaitAll()
                .mapNotNullTo(related) { model.getAnime.await(it.id) }
        }
    }
    if (related.isNotEmpty()) {
        rankSuggestions(model, currentSections, anime, libraryAnime, affinityMap, SuggestionSection.Type.Source, related)
    }
}

/**
 * The first page of a search of [source] for [query], each result stored locally; null when the
 * search fails.
 */
internal suspend fun fetchResults(
    source: AnimeCatalogueSource,
    query: String,
    model: AnimeScreenModel,
    anime: Anime,
): List<Anime>? = try {
    val page = source.getSearchAnime(1, query, source.getFilterList())
    coroutineScope {
        page.animes.map { async { model.networkToLocalAnime.await(it.toDomainAnime(source.id)) } }.awaitAll()
            .mapNotNull { model.getAnime.await(it.id) }
    }
} catch (e: Exception) {
    null
}
