/*
 * Loads anime related to one stored anime and publishes them into screen state, grouped under a
 * reason string. On creation it reads the anime, sets the title, then collects related lists from
 * GetRelatedAnime, turning each network entry into a local Anime in parallel. Only if no non-empty
 * group was added does it search the anime's own source by normalized title. It scores those
 * results by title similarity and genre overlap and stores up to 24 under a fixed key.
 */
package eu.kanade.tachiyomi.ui.browse.source.browse

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.util.lang.StringSimilarity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import logcat.LogPriority
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.toDomainAnime
import tachiyomi.domain.source.interactor.GetRelatedAnime
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class RelatedAnimeScreenModel(
    private val animeId: Long,
) : StateScreenModel<RelatedAnimeScreenModel.State>(State()) {

    private val getRelatedAnime: GetRelatedAnime = Injekt.get()
    private val getAnime: GetAnime = Injekt.get()
    private val networkToLocalAnime: NetworkToLocalAnime = Injekt.get()
    private val sourceManager: SourceManager = Injekt.get()

    init {
        screenModelScope.launchIO {
            // An unknown id ends loading here, leaving the title empty and the map empty.
            val anime = getAnime.await(animeId) ?: return@launchIO

            mutableState.update { it.copy(title = anime.title) }

            var foundSource = false
            // Each emission puts its list under its reason, replacing any earlier list with the
            // same reason.
            getRelatedAnime.subscribe(anime).collect { (reason, list) ->
                if (list.isEmpty()) return@collect
                val mapped = coroutineScope {
                    list.map { async {
                        val networkAnime = it.toDomainAnime(anime.source)
                        val localAnime = networkToLocalAnime.await(networkAnime)
                        // Each entry is resolved to a local record and read back by id, and
                        // entries that read back as null are dropped.
                        getAnime.await(localAnime.id)
                    } }.awaitAll().filterNotNull()
                }
                mutableState.update { state ->
                    state.copy(
                        items = state.items.put(reason, mapped.toImmutableList())
                    )
                }
                foundSource = true
            }

            // foundSource is set only after a non-empty list was stored, so the search fallback
            // runs only when no related group was added.
            if (foundSource && !state.value.items.isEmpty()) return@launchIO

            val source = sourceManager.get(anime.source) as? AnimeCatalogueSource ?: return@launchIO
            val query = StringSimilarity.normalize(anime.title)
            // A title that normalizes to blank gives no usable query, so no search is made.
            if (query.isBlank()) return@launchIO
            try {
                val searchResults = source.getSearchAnime(1, query, source.getFilterList())
                val recommended = coroutineScope {
                    searchResults.animes
                        .filter { it.url != anime.url }
                        .map { async {
                            val networkAnime = it.toDomainAnime(anime.source)
                            val localAnime = networkToLocalAnime.await(networkAnime)
                            // Candidates that cannot be read back are dropped before scoring.
                            val candidate = getAnime.await(localAnime.id) ?: return@async null
                            val titleScore = StringSimilarity.similarity(anime.title, candidate.title) / 100.0
                            val genreScore = if (anime.genre.isNullOrEmpty() || candidate.genre.isNullOrEmpty()) {
                                0.0
                            } else {
                                // This is the share of this anime's genres that the candidate also
                                // has. For example, if 2 of 4 genres are shared, the score is 0.5.
                                anime.genre!!.intersect(candidate.genre!!.toSet()).size.toDouble() / anime.genre!!.size.coerceAtLeast(1)
                            }
                            // The more alike the titles are, the more the title score weighs against the genre score
                            val ratio = ((titleScore - 0.4) / 0.4).coerceIn(0.0, 1.0)
                            // The title weight runs from 0.2 up to 0.8 as titleScore goes from 0.4
                            // to 0.8. For example, titleScore 0.6 gives ratio 0.5 and equal
                            // weights of 0.5, so with genreScore 0.5 the score is 0.55.
                            val score = genreScore * (1.0 - (ratio * 0.6 + 0.2)) + titleScore * (ratio * 0.6 + 0.2)
                            // Candidates scoring below 0.25 are discarded.
                            if (score < 0.25) null else candidate to score
                        } }
                        .awaitAll()
                        .filterNotNull()
                        .sortedByDescending { it.second }
                        .map { it.first }
                        .take(24)
                }
                if (recommended.isNotEmpty()) {
                    mutableState.update { state ->
                        state.copy(
                            items = state.items.put("Recommended Intelligence", recommended.toImmutableList())
                        )
                    }
                }
            } catch (e: Exception) {
                // A failed search is only logged, and any groups already in state stay as they
                // are.
                logcat(LogPriority.ERROR, e)
            }
        }
    }

    /**
     * Holds the title, which is empty until loaded, and the related lists keyed by reason.
     */
    data class State(
        val title: String = "",
        val items: PersistentMap<String, ImmutableList<Anime>> = persistentMapOf(),
    )
}
