/*
 * Builds the suggestion sections for an anime screen and publishes them as they arrive. It
 * refreshes affinity data, resolves a catalogue source and the library, reads a stored
 * genre-affinity map, then starts five IO coroutines that fetch candidates in parallel; the tag
 * coroutine shown here hands its results to rankSuggestions. Every coroutine shares one mutable
 * section list. rankSuggestions locks that list while it rewrites one section, rebuilds the
 * visible sections and stores them in both the screen state and the static suggestions cache.
 */
package eu.kanade.tachiyomi.ui.anime

import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.util.lang.StringSimilarity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.library.model.LibraryAnime
import kotlinx.collections.immutable.toImmutableList

/**
 * Fetches all types of anime suggestions and updates the model state.
 *
 * Spawns separate coroutine sections for each suggestion category to fetch in parallel,
 * improving loading speed.
 *
 * @param anime The anime model to fetch suggestions for.
 */
internal suspend fun CoroutineScope.fetchSuggestions(
    model: AnimeScreenModel,
    anime: Anime,
) {
    // Update affinity stats first to ensure UI has most current data.
    model.calculateUserAffinity.await()

    // Without a catalogue source the function returns before any section or coroutine is created,
    // so the screen gets no suggestions.
    val source = model.sourceManager.get(anime.source) as? AnimeCatalogueSource ?: return
    val libraryAnime = model.getLibraryAnime.await()

    // Fetch current user affinity data to use for ranking
    val affinityMap: Map<String, Float> = try {
        val prefs = model.preferences.preferenceStore
        // The preference is read as a JSON object of string keys to float values; malformed JSON
        // or a non-float value falls to the catch, and an empty map leaves the affinity multiplier
        // at 1 plus any author bonus.
        Json.parseToJsonElement(
            prefs.getString("user_affinity_map", "{}").get(),
        ).jsonObject
            .entries
            .associate { it.key to it.value.jsonPrimitive.float }
    } catch (e: Exception) {
        emptyMap()
    }

    // Initialize empty sections
    val sections = SuggestionSection.Type.entries.map { type ->
        SuggestionSection(
            // Section titles by type order
            title = when (type.ordinal) {
                // Titles are picked by ordinal, so they must follow the declaration order of
                // SuggestionSection.Type; an entry past the fifth throws here.
                0 -> "Series & Sequels"
                1 -> "Similar Media"
                2 -> "You Might Like"
                3 -> "Recommended"
                4 -> "More by Studio"
                else -> throw NoWhenBranchMatchedException()
            },
            items = persistentListOf(),
            type = type,
        )
    }.toMutableList()

    // This is the same list object, not a copy, so all coroutines read and write the sections
    // built above.
    val currentSections = sections

    launchIO {
        fetchFranchiseSuggestions(model, anime, currentSections, libraryAnime, affinityMap)
    }

    launchIO {
        fetchSimilarSuggestions(anime, source, model, currentSections, libraryAnime, affinityMap)
    }

    launchIO {
        fetchAuthorSuggestions(anime, source, model, currentSections, libraryAnime, affinityMap)
    }

    launchIO {
        fetchSourceSuggestions(model, anime, currentSections, libraryAnime, affinityMap)
    }

    // Section 5: Tag-based recommendations (by first 3 tags)
    launchIO {
        coroutineScope {
            // At most three genres are searched; an anime with no genres launches no tag fetches.
            val tags = anime.genre?.take(3) ?: emptyList()
            val tagResults = tags.map { tag ->
                async {
                    // Null results are dropped after awaitAll and the rest are flattened into one
                    // candidate list.
                    fetchResults(source, tag, model, anime)
                }
            }.awaitAll().filterNotNull().flatten()

            // With no results the Tag section stays empty, so it is filtered out of the visible
            // sections.
            if (tagResults.isNotEmpty()) {
                rankSuggestions(model, currentSections, anime, libraryAnime, affinityMap, SuggestionSection.Type.Tag, tagResults)
            }
        }
    }
}

/**
 * Ranks and updates a specific section of suggestions.
 */
internal fun rankSuggestions(
    model: AnimeScreenModel,
    currentSections: MutableList<SuggestionSection>,
    anime: Anime,
    libraryAnime: List<LibraryAnime>,
    affinityMap: Map<String, Float>,
    type: SuggestionSection.Type,
    newCandidates: List<Anime>,
) {
    // The lock serializes the read-modify-write of the shared list between the parallel fetch
    // coroutines.
    synchronized(currentSections) {
    model.mutableState.update update@{ currentState ->
        if (currentState is AnimeScreenModel.State.Loading) return@update currentState
        // Any state other than Loading or Success throws; while Loading, the new candidates are
        // discarded and the state is left unchanged.
        val state = (currentState as? AnimeScreenModel.State.Success) ?: throw NoWhenBranchMatchedException()
        // If the type has no section, nothing is ranked, but the visible sections and cache are
        // still rebuilt.
        val sectionIndex = currentSections.indexOfFirst { it.type == type }
        if (sectionIndex != -1) {
            val currentAnime = state.anime
            val currentTitle = StringSimilarity.normalize(currentAnime.title)

            val rankedCandidates = newCandidates
                .distinctBy { it.id }
                .filter { it.id != currentAnime.id }
                // Precompute normalized titles once to avoid double-normalization
                .map { candidate -> candidate to StringSimilarity.normalize(candidate.title) }
                .map { (candidate, candidateTitle) ->
                    val titleSim = StringSimilarity.similarity(currentTitle, candidateTitle)

                    // For example, a title similarity of 40.0 gives a base score of 40.3, so a
                    // zero similarity still keeps a small positive score.
                    var score = titleSim.toFloat() + 0.3f // Base score

                    // Affinity Bonus
                    score *= affinityMap.let { map ->
                        val genreAffinity =
                            candidate.genre?.fold(0f) { acc, genre -> acc + (map[genre.trim().lowercase()] ?: 0f) } ?: 0f
                        // The multiplier is 1 plus the summed affinities of the candidate's
                        // trimmed, lowercased genres, plus 2 when both authors match and are
                        // non-empty; affinities of 0.5 and 0.2 with a matching author give 3.7.
                        val authorBonus =
                            if ((candidate.author?.lowercase()?.isNotEmpty() ?: false) &&
                                candidate.author?.lowercase() == currentAnime.author?.lowercase()
                            ) {
                                2f
                            } else {
                                0f
                            }
                        1f + (genreAffinity + authorBonus)
                    }

                    // Relevance/Franchise Bonus vs Library Status Penalty
                    val isInLibrary = libraryAnime.any {
                        // A candidate counts as in the library when its normalized title scores
                        // above 85 against any library entry's title.
                        StringSimilarity.similarity(candidateTitle, StringSimilarity.normalize(it.anime.title)) > 85.0
                    }

                    score *= when {
                        // Franchise is checked first, so franchise candidates get ×3 even when
                        // already in the library; other library matches are cut to 0.4×.
                        type == SuggestionSection.Type.Franchise -> 3f
                        isInLibrary -> 0.4f
                        else -> 1f
                    }

                    candidate to score
                }.sortedByDescending { it.second }.map { it.first }

            currentSections[sectionIndex] = currentSections[sectionIndex].copy(
                items = rankedCandidates.toImmutableList(),
            )

            // Special Case: Fill Source section if it's empty
            if (type == SuggestionSection.Type.Franchise) {
                // The Source section only borrows the top ten franchise candidates while it is
                // still empty, and a later Source ranking replaces them.
                val isSourceEmpty = currentSections.firstOrNull { it.type == SuggestionSection.Type.Source }?.items.isNullOrEmpty()
                if (isSourceEmpty) {
                    val sourceIndex = currentSections.indexOfFirst { it.type == SuggestionSection.Type.Source }
                    if (sourceIndex != -1) {
                        currentSections[sourceIndex] = currentSections[sourceIndex].copy(
                            items = rankedCandidates.take(10).toImmutableList(),
                        )
                    }
                }
            }
        }

        // Empty sections are hidden and the rest are ordered by enum order, not by arrival time.
        val finalSections = currentSections.filter { it.items.isNotEmpty() }
            .sortedBy { it.type }.toImmutableList()

        // The cache entry is keyed by anime id and rewritten with a fresh timestamp each time any
        // section is ranked.
        val updatedSuccess = state.copy(
            suggestionSections = finalSections,
        )

        // Cache the results in the static cache.
        AnimeScreenModel.suggestionsCache.put(
            anime.id,
            AnimeScreenModel.CachedSuggestions(
                sections = finalSections,
                timestamp = System.currentTimeMillis(),
                seasons = state.seasons,
            ),
        )
        // This returned value becomes the new screen state.
        updatedSuccess
    }
    }
}
