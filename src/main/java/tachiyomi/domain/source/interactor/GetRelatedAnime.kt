package tachiyomi.domain.source.interactor

import eu.kanade.tachiyomi.animesource.model.SAnime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import tachiyomi.domain.anime.model.Anime

/**
 * The lists of anime an anime's source relates to it, each under the reason the source gives.
 * [eu.kanade.tachiyomi.animesource.AnimeCatalogueSource] has no related-anime call, so no source
 * gives any list and the flow ends at once; callers then fall back to a title search.
 */
class GetRelatedAnime {
    fun subscribe(anime: Anime): Flow<Pair<String, List<SAnime>>> = emptyFlow()
}
